// Stand-in for Google Mobile Ads AdListener: an outside service that cannot be had here (see README).
package b7;

public abstract class c_2 {
    public void b() {
    }

    /** Failed to load. */
    public void c(k_2 error) {
    }

    /** Loaded. */
    public void e() {
    }

    public void f() {
    }

    public void x() {
    }
}
