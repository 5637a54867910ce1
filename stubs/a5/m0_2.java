// Stand-in for ExoPlayer's internal player implementation: library internals that no public API reaches (see README).
package a5;

public class m0_2 {
    /** Playlist metadata. */
    public Object O;

    public static class b_2 {
        public m0_2 this$0;
    }
}
