// Stand-in for Google Mobile Ads MobileAdsSettingManager: an outside service that cannot be had here (see README).
package adsclient;

import adinit.InitCompleteListener;
import adinit.InitStatus;
import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;

public class AdsSettingManager {
    private static AdsSettingManager instance;
    public final Object lock = new Object();
    public final Object clientLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<InitCompleteListener> listeners = new ArrayList<>();
    public Client client;
    public final Object config = new Object();

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    /** No adapters exist here: the status map is empty. */
    public InitStatus getStatus() {
        return new InitStatus(new HashMap<>());
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new Client();
        }
    }

    /** Finishes init at once and completes the queued listeners. */
    public void initOnCallingThread(Context context) {
        // Only the flags change here; the real manager initializes the mediation adapters before
        // reporting.
        ArrayList<InitCompleteListener> queued;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            queued = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitCompleteListener listener : queued) {
            listener.onInitializationComplete(getStatus());
        }
    }

    public static class Client {
        public void addInitListener(SettingManagerListener listener) throws RemoteException {
        }

        public void setAdapterCreator(adsinternal.AdapterCreator creator) throws RemoteException {
        }
    }
}
