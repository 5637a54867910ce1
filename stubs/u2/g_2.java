// Stand-in for Google Play Billing PurchasesResponseListener: an outside service that cannot be had here (see README).
package u2;

import java.util.List;

public interface g_2 {
    void b(f_2 result, List list);
}
