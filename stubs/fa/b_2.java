// Stand-in for Play Core ReviewManager: an outside service that cannot be had here (see README).
package fa;

public interface b_2 {
}
