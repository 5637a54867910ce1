/*
 * Works like CustomRecyclerView, except that when the adapter has no items it also sets the empty
 * view's message to the "no result found" string. The observer decides visibility from the item
 * count each time onChanged runs.
 */
package com.app.nativex.statussaver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nativex.statussaver.R;

public class CustomRecyclerViewSaved extends RecyclerView {
    /**
     * A single instance, moved from one adapter to the next in setAdapter.
     */
    public RecyclerView.AdapterDataObserver dataObserver;

    public View emptyView;

    public CustomRecyclerViewSaved(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        dataObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                RecyclerView.Adapter adapter = getAdapter();
                // Nothing changes until both an adapter and an empty view are present, and
                // setEmptyView does not trigger a check itself.
                if (adapter != null && emptyView != null) {
                    if (adapter.getItemCount() == 0) {
                        // The empty view must contain a TextView with id tv_message_empty; the
                        // message is written on each empty change.
                        emptyView.setVisibility(View.VISIBLE);
                        ((TextView) emptyView.findViewById(R.id.tv_message_empty)).setText(R.string.no_result_found);
                        setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer leaves the adapter it watched, so it is registered once at a time.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // The immediate call syncs visibility and the message with the new adapter's current
        // count.
        dataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

}
