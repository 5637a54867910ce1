/*
 * Implements several library callback interfaces in one class, with three static instances built
 * in the static block. onComplete and release do nothing. fromBundle rebuilds a Timeline from a
 * Bundle whose keys are the max-radix strings of 0, 1 and 2, holding window and period lists as
 * binders plus an int array. extract reports the app's minSdkVersion.
 */
package app.saver;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import android.os.IBinder;

import com.google.android.exoplayer2.BundleListRetriever;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.util.BundleUtil;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.common.collect.ImmutableList;

public final class SaverCallbacks implements
                    OnCompleteListener<Void>,
                    Bundleable.Creator<Timeline>,
                    DrmSessionManager.DrmSessionReference,
                    LibraryVersionComponent.VersionExtractor<Context> {
    public static final SaverCallbacks instance;
    public static final SaverCallbacks bundleFactory;
    public static final SaverCallbacks manifestProvider;

    @Override
    public final void release() {
    }

    @Override
    public final void onComplete(Task<Void> task) {
    }

    @Override
    public final Timeline fromBundle(Bundle bundle) {
        // Util.intToStringMaxRadix(0) and (1) give the keys "0" and "1"; a missing binder yields
        // an empty list rather than null.
        ImmutableList<Timeline.Window> ratedTracks = fromBinder(Timeline.Window.CREATOR, BundleUtil.getBinder(bundle, Util.intToStringMaxRadix(0)));
        ImmutableList<Timeline.Period> adaptiveTracks = fromBinder(Timeline.Period.CREATOR, BundleUtil.getBinder(bundle, Util.intToStringMaxRadix(1)));
        int[] randomSeed = bundle.getIntArray(Util.intToStringMaxRadix(2));
        // With no stored array, the order defaults to the identity over the windows, e.g. 3
        // windows give {0, 1, 2}.
        if (randomSeed == null) {
            int size = ratedTracks.size();
            randomSeed = new int[size];

            for (int i = 0; i < size; ++i) {
                randomSeed[i] = i;
            }
        }

        return new Timeline.RemotableTimeline(ratedTracks, adaptiveTracks, randomSeed);
    }

    /** The items of a bundle list sent as a binder; none when the bundle has no such binder. */
    private static <T extends Bundleable> ImmutableList<T> fromBinder(Bundleable.Creator<T> creator, IBinder binder) {
        return binder == null ? ImmutableList.of() : BundleableUtil.fromBundleList(creator, BundleListRetriever.getList(binder));
    }

    /** Returns minSdkVersion as text, e.g. "21", or "" when there is no ApplicationInfo. */
    @Override
    public final String extract(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.minSdkVersion) : "";
    }

    static {
        // The three are separate objects of the same stateless class, so they behave identically.
        instance = new SaverCallbacks();
        bundleFactory = new SaverCallbacks();
        manifestProvider = new SaverCallbacks();
    }
}
