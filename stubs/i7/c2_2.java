// Stand-in for Google Mobile Ads AdRequest builder data: an outside service that cannot be had here (see README).
package i7;

import java.util.HashSet;
import java.util.Set;

public class c2_2 {
    public final Set<String> d = new HashSet<>();
}
