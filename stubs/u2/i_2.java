// Stand-in for Google Play Billing SkuDetailsParams: an outside service that cannot be had here (see README).
package u2;

import java.util.List;

public class i_2 {
    /** Product type ("subs"). */
    public String a;
    /** Product ids. */
    public List<String> b;
}
