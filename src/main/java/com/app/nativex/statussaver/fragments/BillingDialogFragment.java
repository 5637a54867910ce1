/*
 * Full-screen dialog that lists SKUs in a RecyclerView and remembers the one the user last tapped
 * in selectedSku. It wires the close icon and the upgrade button to handlers that receive this
 * fragment. When the view is built, the SKU list is taken from the application singleton,
 * replacing any list passed to the constructor.
 */
package com.app.nativex.statussaver.fragments;

import app.screens.UpgradeClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.listeners.RecyclerTouchListener;
import app.statussaver.ui.BillingAdapter;

import com.android.billingclient.api.SkuDetails;
import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;

import java.util.ArrayList;

public class BillingDialogFragment extends DialogFragment {
    public static final int MAX_SKUS_VIEW_TYPE = 0;
    public ArrayList<SkuDetails> skus;
    public Activity activity;
    public SkuDetails selectedSku;
    public RecyclerView recyclerView;
    public LinearLayout upgradeLayout;
    public u2.c_2 purchaseListener;
    /**
     * The framework uses this no-argument constructor when it recreates the fragment. In that case
     * activity and purchaseListener are left null, while skus is still filled in onCreateView.
     */
    public BillingDialogFragment(){

    }

    public BillingDialogFragment(ArrayList<SkuDetails> skus, Activity activity, u2.c_2 purchaseListener){
        this.skus = skus;
        this.activity = activity;
        this.purchaseListener = purchaseListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, because DialogFragment applies it later, when it
        // builds the dialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.layout_subscription, container, false);
        recyclerView = v.findViewById(R.id.rv_skus);
        upgradeLayout = v.findViewById(R.id.ll_upgrade);
        ImageView close = v.findViewById(R.id.iv_close);
        close.setOnClickListener(new CancelClickListener(this, 0));
        try {
            // This overwrites the constructor's list, so the items shown and the items selected
            // both come from the singleton.
            skus = MyApp.instance.skuDetailsList;
            // Tap and long press both set selectedSku from skus at the touched position. They read
            // the field at touch time, so they use the list assigned just above.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.OnItemActionListener() {
                @Override
                public final void onClick(int position) {
                    selectedSku = skus.get(position);
                }

                @Override
                public final void onLongClick(int position) {
                    selectedSku = skus.get(position);
                }
            }));
            upgradeLayout.setOnClickListener(new UpgradeClickListener(this, 0));
            // If the list is null, no adapter is attached and the list stays empty. An exception
            // anywhere in the block is printed, and the inflated view is still returned.
            if (skus != null) {
                BillingAdapter adapter = new BillingAdapter(getActivity(), skus);
                recyclerView.setAdapter(adapter);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }
}
