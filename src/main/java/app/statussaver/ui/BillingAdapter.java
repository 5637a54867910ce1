/*
 * Lists subscription SKUs as tappable rows and keeps track of one chosen row. Each bind reads the
 * price, description and billing period strings from the SKU by key, turns known ISO 8601 period
 * codes into localized labels, and marks the row selected when its position equals
 * selectedPosition. A tap moves selectedPosition to that row and rebinds both the old and the new
 * row. When nothing has been chosen yet, binding row 0 makes it the default choice.
 */
package app.statussaver.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.app.nativex.statussaver.R;

import java.util.ArrayList;

public final class BillingAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<SkuDetails> items;
    public LayoutInflater inflater;
    /**
     * Index into items of the chosen SKU; -1 means none yet, and the first bind of row 0 replaces
     * it with 0.
     */
    public int selectedPosition = -1;

    @Override
    public final int getItemCount() {
        // A null list shows as no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public BillingAdapter(Activity activity, ArrayList<SkuDetails> items) {
        this.activity = activity;
        this.items = items;
    }


    public final class BillingViewHolder extends RecyclerView.ViewHolder {
        public TextView priceView;
        public TextView descriptionView;
        public TextView periodView;
        public LinearLayout mainLayout;

        public BillingViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_total_price);
            periodView = itemView.findViewById(R.id.tv_subscription_period);
            ImageView checkView = itemView.findViewById(R.id.iv_check);
            mainLayout = itemView.findViewById(R.id.ll_main);
            descriptionView = itemView.findViewById(R.id.tv_descr);

            mainLayout.setOnClickListener(v -> {
                int oldSelectedPosition = selectedPosition;
                // getAdapterPosition gives the row's current place at tap time, not the position
                // it had when it was bound.
                selectedPosition = getAdapterPosition();
                // refresh the previously and the newly selected rows
                BillingAdapter.this.notifyItemChanged(oldSelectedPosition);
                BillingAdapter.this.notifyItemChanged(selectedPosition);
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.item_billing, parent, false);
        return new BillingViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillingViewHolder billingViewHolder = (BillingViewHolder) holder;
        SkuDetails item = items.get(position);
        item.b.optString("price_currency_code");
        String price = item.b.optString("price");
        String description = item.b.optString("description");
        // Period codes not matched below are shown unchanged as the raw code.
        String subscriptionPeriod = item.b.optString("subscriptionPeriod");



        if (subscriptionPeriod.equals("P1M")) {
            subscriptionPeriod= activity.getResources().getString(R.string.billed_monthly);
        } else if (subscriptionPeriod.equals("P3M")) {
            subscriptionPeriod= activity.getResources().getString(R.string.billed_three_months);
        } else if (subscriptionPeriod.equals("P1Y")) {
            subscriptionPeriod= activity.getResources().getString(R.string.billed_yearly);
        } else if (subscriptionPeriod.equals("P1W")) {
            subscriptionPeriod= activity.getResources().getString(R.string.billed_weekly);
        } else if (subscriptionPeriod.equals("P6M")) {
            subscriptionPeriod= activity.getResources().getString(R.string.billed_six_months);
        }
        billingViewHolder.priceView.setText(price);
        billingViewHolder.descriptionView.setText(description);
        billingViewHolder.periodView.setText(subscriptionPeriod + "");

        // With no selection yet, binding position 0 selects it directly without a notify call,
        // because that row is being bound now; other rows are not touched in this branch.
        if (selectedPosition == -1) {
            if (position == 0) {
                selectedPosition = 0;
                billingViewHolder.mainLayout.setSelected(true);
            }
        } else {
            // Once a selection exists, every bound row sets its selected state explicitly, so a
            // recycled view drops an earlier highlight.
            if (position == selectedPosition) {
                billingViewHolder.mainLayout.setSelected(true);
            } else {
                billingViewHolder.mainLayout.setSelected(false);
            }
        }
    }
}
