// Stand-in for Google Mobile Ads InitializationStatus: an outside service that cannot be had here (see README).
package adinit;

import java.util.Map;

public class InitStatus {
    public final Map<String, AdapterState> adapters;

    public InitStatus(Map<String, AdapterState> adapters) {
        this.adapters = adapters;
    }

    public Map<String, AdapterState> getAdapterStatusMap() {
        return adapters;
    }
}
