// Stand-in for Play Core TaskCompletionSource: an outside service that cannot be had here (see README).
package ia;

public class k_2 {
    public o a = new o(null, new IllegalStateException("not completed"));
}
