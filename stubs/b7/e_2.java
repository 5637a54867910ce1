// Stand-in for Google Mobile Ads AdRequest: an outside service that cannot be had here (see README).
package b7;

public class e_2 {
    public final i7.d2_2 a;

    /**
     * Ignores the builder, unlike the real AdRequest.
     */
    public e_2(a_2 builder) {
        this.a = new i7.d2_2(new i7.c2_2());
    }

    public static class a_2 {
    }
}
