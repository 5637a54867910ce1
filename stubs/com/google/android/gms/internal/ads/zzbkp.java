// Stand-in for Google Mobile Ads native ad options: an outside service that cannot be had here (see README).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzff;

public class zzbkp {
    public zzbkp(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
                 int adChoicesPlacement, zzff videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
