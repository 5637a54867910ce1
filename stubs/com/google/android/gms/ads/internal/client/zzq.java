// Stand-in for Google Mobile Ads ad size parcel: an outside service that cannot be had here (see README).
package com.google.android.gms.ads.internal.client;

public class zzq {
    public static zzq v() {
        return new zzq();
    }
}
