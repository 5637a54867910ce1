// Stand-in for Play Core OnFailureListener: an outside service that cannot be had here (see README).
package ia;

public interface b_2 {
    void a(Exception e);
}
