package app.saver;

import a5.m2_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import ka.q0_2;
import ka.w_2;

public final class SaverCallbacks implements
                    ia.a_2,
                    a5.h.a_2,
                    com.google.android.exoplayer2.drm.f_2.b_2,
                    tb.f_2.a_2 {
    /**
     * Three separate instances of one class, one per field. Each is created once in the static
     * block.
     */
    public static final SaverCallbacks instance;
    public static final SaverCallbacks bundleFactory;
    public static final SaverCallbacks manifestProvider;

    @Override
    public final void a() {
    }

    @Override
    public final void c(ia.o task) {
    }

    @Override
    public final a5.h e(Bundle bundle) {
        // Builds the result from the bundle. When the int array is absent, it is filled with
        // 0..size-1, e.g. size 3 gives {0, 1, 2}.
        w_2 ratedTracks = m2_2.a(m2_2.d_2.M, androidx.savedstate.d_2.a(bundle, m2_2.s(0)));
        w_2 adaptiveTracks = m2_2.a(m2_2.b_2.z, androidx.savedstate.d_2.a(bundle, m2_2.s(1)));
        int[] randomSeed = bundle.getIntArray(m2_2.s(2));
        if (randomSeed == null) {
            int size = ((q0_2) ratedTracks).v;
            randomSeed = new int[size];

            for (int i = 0; i < size; ++i) {
                randomSeed[i] = i;
            }
        }

        return new m2_2.c_2(ratedTracks, adaptiveTracks, randomSeed);
    }

    /**
     * receiver must be a Context, or the cast throws. Returns minSdkVersion as text, e.g. "21", or
     * "" when there is no ApplicationInfo.
     */
    @Override
    public final String b(Object receiver) {
        Context context = (Context) receiver;
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.minSdkVersion) : "";
    }

    static {
        instance = new SaverCallbacks();
        bundleFactory = new SaverCallbacks();
        manifestProvider = new SaverCallbacks();
    }
}
