// Stand-in for Google Mobile Ads client flags: an outside service that cannot be had here (see README).
package adsclient;

import java.util.HashMap;

public class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();
    public final HashMap<String, Object> flags = new HashMap<>();

    private ClientSingletons() {
        flags.put(adsinternal.AdFlags.INIT_OFF_MAIN_THREAD, Boolean.FALSE);
    }
}
