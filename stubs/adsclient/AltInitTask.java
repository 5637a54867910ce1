// Stand-in for Google Mobile Ads alternative init: an outside service that cannot be had here (see README).
package adsclient;

import adinit.InitCompleteListener;
import android.content.Context;

public class AltInitTask extends BackgroundInitTask {
    public AltInitTask(AdsSettingManager manager, Context context, InitCompleteListener listener) {
        super(manager, context, listener);
    }
}
