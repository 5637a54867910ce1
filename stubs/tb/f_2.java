// Stand-in for Firebase library-version component: an outside service that cannot be had here (see README).
package tb;

public class f_2 {
    /** Extracts a version string from a context. */
    public interface a_2 {
        String b(Object context);
    }
}
