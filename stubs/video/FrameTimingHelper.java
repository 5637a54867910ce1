// Stand-in for ExoPlayer's video frame release helper: library internals that no public API reaches (see README).
package video;

import android.view.Display;

public class FrameTimingHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public static class DisplayHelper {
        public interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
