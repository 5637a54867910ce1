// Stand-in for Play Core update component holder: an outside service that cannot be had here (see README).
package x9;

public class d_2 {
    public static e_2 s;
}
