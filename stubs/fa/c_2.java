// Stand-in for Play Core review request: an outside service that cannot be had here (see README).
package fa;

public class c_2 implements Runnable {
    public c_2(d_2 service, ia.k_2 source, ia.k_2 result) {
    }

    @Override
    public void run() {
    }
}
