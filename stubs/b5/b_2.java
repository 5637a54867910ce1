// Stand-in for ExoPlayer's AnalyticsListener: library internals that no public API reaches (see README).
package b5;

public interface b_2 {
    void V();

    void M();
}
