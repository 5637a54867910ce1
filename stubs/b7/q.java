// Stand-in for Google Mobile Ads VideoOptions: an outside service that cannot be had here (see README).
package b7;

public class q {
    public final boolean startMuted;

    public q(a_2 builder) {
        this.startMuted = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
