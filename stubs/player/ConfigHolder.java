// Stand-in for ExoPlayer's internal player state holder: library internals that no public API reaches (see README).
package player;

public class ConfigHolder {
    public boolean enabled;
    public Selection selection = new Selection();

    public static class Selection {
        public Object info;
    }
}
