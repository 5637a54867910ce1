// Stand-in for Google Mobile Ads video options parcel: an outside service that cannot be had here (see README).
package com.google.android.gms.ads.internal.client;

public class zzff {
    public zzff(b7.q videoOptions) {
    }
}
