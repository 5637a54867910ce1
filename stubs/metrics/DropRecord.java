// Stand-in for the data transport's dropped-event record: library internals that no public API reaches (see README).
package metrics;

public class DropRecord {
    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
