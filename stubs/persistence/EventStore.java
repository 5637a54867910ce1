// Stand-in for the data transport's event store: library internals that no public API reaches (see README).
package persistence;

import metrics.DropRecord;

import java.util.ArrayList;

public class EventStore {
    public final ArrayList<String> dropped = new ArrayList<>();

    public interface Function {
        Object apply(Object value);
    }

    public void recordDropped(int count, DropRecord.Reason reason, String logSource) {
        dropped.add(logSource + ":" + count + ":" + reason);
    }
}
