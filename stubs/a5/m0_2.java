// Stand-in for ExoPlayer's internal player implementation: library internals that no public API reaches (see README).
package a5;

import com.google.android.exoplayer2.MediaMetadata;

public class m0_2 {
    public MediaMetadata playlistMetadata;

    public static class b_2 {
        public m0_2 this$0;
    }
}
