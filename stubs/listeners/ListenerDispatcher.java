// Stand-in for ExoPlayer's internal listener dispatch: library internals that no public API reaches (see README).
package listeners;

public class ListenerDispatcher {
    public interface Action {
        void updateState(Object state);
    }
}
