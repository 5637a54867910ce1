// Stand-in for Google Mobile Ads background init: an outside service that cannot be had here (see README).
package adsclient;

import adinit.InitCompleteListener;
import android.content.Context;

public class BackgroundInitTask implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;

    public BackgroundInitTask(AdsSettingManager manager, Context context, InitCompleteListener listener) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initOnCallingThread(context);
    }
}
