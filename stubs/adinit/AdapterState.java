// Stand-in for Google Mobile Ads AdapterStatus: an outside service that cannot be had here (see README).
package adinit;

/**
 * Lacks AdapterStatus's initialization state.
 */
public class AdapterState {
    public final String description;
    public final int latency;

    public AdapterState(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
