// Stand-in for Play Core Tasks: an outside service that cannot be had here (see README).
package q2;

public class x_2 {
    /** A task that failed with the exception. */
    public static ia.o j(Exception e) {
        return new ia.o(null, e);
    }
}
