// Stand-in for Facebook Audience Network: an outside service that cannot be had here (see README).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike Audience Network, which starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
