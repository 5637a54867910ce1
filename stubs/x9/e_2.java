// Stand-in for Play Core update component: an outside service that cannot be had here (see README).
package x9;

public class e_2 {
    public final Provider b = new Provider();

    public e_2(i_2 module) {
    }

    public static class Provider {
        private final b_2 manager = new b_2();

        public Object zza_4() {
            return manager;
        }
    }
}
