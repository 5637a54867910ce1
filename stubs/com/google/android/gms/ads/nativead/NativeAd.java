// Stand-in for Google Mobile Ads NativeAd: an outside service that cannot be had here (see README).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public String a() {
        return null;
    }

    public String b() {
        return null;
    }

    public String c() {
        return null;
    }

    public Object d() {
        return null;
    }

    public String e() {
        return null;
    }

    public Double f() {
        return null;
    }

    public String g() {
        return null;
    }
}
