/*
 * A RecyclerView that swaps visibility with a separate empty view: when the adapter has no items
 * the empty view is shown and the list is hidden, and otherwise the reverse. One observer is
 * created per view and moved between adapters.
 */
package com.app.nativex.statussaver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    /**
     * Created in the constructor and reused for every adapter this view is given.
     */
    public RecyclerView.AdapterDataObserver dataObserver;

    public View emptyView;

    public CustomRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        dataObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                RecyclerView.Adapter adapter = getAdapter();
                // With no adapter or no empty view, visibility stays unchanged. setEmptyView does
                // not re-run this check, so an empty view set after setAdapter only takes effect
                // on the next onChanged.
                if (adapter != null && emptyView != null) {
                    if (adapter.getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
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
        // Only onChanged() is overridden, so item-range notifications don't toggle visibility.
        // The observer leaves the adapter it watched, so it is registered once at a time.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Runs the check once right away, so the initial visibility matches the new adapter's item
        // count.
        dataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

}
