// Stand-in for Google Mobile Ads AdView delegate: an outside service that cannot be had here (see README).
package i7;

public class f2_2 {
    public j0_2 i;
}
