// Stand-in for Google Mobile Ads app-open orientation parcel: an outside service that cannot be had here (see README).
package com.google.android.gms.ads.internal.client;

public class zzw {
    public zzw(int orientation) {
    }
}
