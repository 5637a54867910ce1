// Stand-in for Google Mobile Ads client singletons: an outside service that cannot be had here (see README).
package i7;

public class n_2 {
    public static final n_2 f = new n_2();
    public final l_2 b = new l_2();
}
