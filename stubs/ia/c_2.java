// Stand-in for Play Core OnSuccessListener: an outside service that cannot be had here (see README).
package ia;

public interface c_2 {
    void b(Object result);
}
