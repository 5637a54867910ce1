// Stand-in for Google Mobile Ads AdRequest data: an outside service that cannot be had here (see README).
package i7;

public class d2_2 {
    public final c2_2 builder;

    public d2_2(c2_2 builder) {
        this.builder = builder;
    }
}
