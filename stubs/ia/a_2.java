// Stand-in for Play Core OnCompleteListener: an outside service that cannot be had here (see README).
package ia;

public interface a_2 {
    void c(o task);
}
