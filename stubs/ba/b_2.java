// Stand-in for Play Core InstallStateUpdatedListener: an outside service that cannot be had here (see README).
package ba;

public interface b_2 {
    void a(Object state);
}
