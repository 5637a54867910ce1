// Stand-in for ExoPlayer's internal listener-state builder: library internals that no public API reaches (see README).
package player;

public class ConfigSource {
    public static class Builder {
        public int changes;
        public boolean enabled;
        public Object info;

        public void onChanged() {
            changes++;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setInfo(Object info) {
            this.info = info;
        }
    }
}
