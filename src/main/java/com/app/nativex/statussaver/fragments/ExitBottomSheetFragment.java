/*
 * Bottom sheet with ok and cancel buttons that can also show a native ad. When both the ad and its
 * view were passed in, each asset view is found by id and registered on the ad view. Each one is
 * then filled from the ad, or hidden when its value is null. After that the ad is bound to the
 * view and the view is moved into the placeholder. The dialog can be cancelled by touching outside
 * it, and a show listener is attached when the dialog is created.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.nativex.statussaver.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import h8.i00;
import h8.x50;

import i7.q2_2;

public class ExitBottomSheetFragment extends BottomSheetDialogFragment {
    public static final int MAX_AD_VIEW_TYPE = 0;
    public TextView okButton;
    public TextView cancelButton;
    public NativeAd nativeAd;
    public NativeAdView nativeAdView;
    public FrameLayout adContainer;
    public Activity activity;

    /**
     * The framework uses this no-argument constructor on recreation. activity, nativeAd and
     * nativeAdView are then null, so the ad block below is skipped.
     */
    public ExitBottomSheetFragment(){

    }

    public ExitBottomSheetFragment(Activity activity, NativeAd nativeAd, NativeAdView nativeAdView){
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.exit_sheet_fragment, container, false);
        adContainer = v.findViewById(R.id.fl_adplaceholder);
        okButton = v.findViewById(R.id.tv_okay);
        cancelButton = v.findViewById(R.id.tv_cancel);
        okButton.setOnClickListener(new ExitConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this, 1));
        // Both the ad and the ad view must be non-null; otherwise the placeholder keeps whatever
        // state the layout gives it.
        if(nativeAd != null && nativeAdView != null) {
            // These setters map child views of the ad layout onto the ad view's asset slots. The
            // getters used below return these same views, so registration has to come first.
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

            // The headline comes from the ad's internal delegate; a remote failure leaves it empty.
            i00 adImpl = (i00) nativeAd;
            String headline;
            try {
                headline = adImpl.a.s();
            } catch (RemoteException e) {
                // The error is logged and headline stays null, so setText below shows an empty
                // headline rather than failing.
                x50.e("", e);
                headline = null;
            }
            ((TextView) nativeAdView.getHeadlineView()).setText(headline);
            ((MediaView) nativeAdView.getMediaView()).setMediaContent(nativeAd.d());

            // A missing text asset is made INVISIBLE, which keeps its space in the layout. A
            // missing icon below is made GONE instead, which removes its space.
            if (nativeAd.b() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.b());
            }

            if (nativeAd.c() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.c());
            }

            // Unlike the other assets, presence of the icon is checked through field c of the cast
            // ad object rather than through a getter on the ad.
            if (adImpl.c == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                        adImpl.c.b);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.e() == null) {
                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.e());
            }

            if (nativeAd.g() == null) {
                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.g());
            }

            // The rating view takes the value from f() converted to a float, and it is made
            // visible only after the rating is set.
            if (nativeAd.f() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView())
                        .setRating(nativeAd.f().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.a() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.a());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Assign native ad object to the native view.
            nativeAdView.setNativeAd(nativeAd);

            // Get the video controller for the ad.
            VideoController vc = ((q2_2) nativeAd.d()).a();

            // Register lifecycle callbacks only when the ad has video content.
            boolean hasVideoContent;
            // The field is read while holding the monitor of vc.a. The result is copied to a
            // local, so the branch below runs outside the lock.
            synchronized (vc.a) {
                hasVideoContent = vc.b != null;
            }
            if (hasVideoContent) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public final void a() {
                    }
                });
            }
            // removeAllViews before addView clears the placeholder, so it ends up holding exactly
            // this one ad view.
            adContainer.setVisibility(View.VISIBLE);
            adContainer.removeAllViews();
            adContainer.addView(nativeAdView);
        }
        // onCreateDialog has already built the dialog by the time onCreateView runs, so getDialog
        // returns it here when the fragment is shown as a dialog.
        getDialog().setCanceledOnTouchOutside(true);
        return v;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds a BottomSheetDialog, so the cast holds. The show listener is
        // attached before the dialog is returned, so it is in place for the first display.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SheetShowListener(dialog));
        return dialog;
    }
}
