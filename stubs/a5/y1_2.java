// Stand-in for ExoPlayer's Player: library internals that no public API reaches (see README).
package a5;

public class y1_2 {
    /** Player.Listener */
    public interface c_2 {
        /** Playlist metadata changed. */
        void H(Object metadata);
    }
}
