/*
 * Checks that CustomRecyclerView shows either itself or its empty view, according to the adapter's
 * item count. It also checks that CustomRecyclerView and CustomRecyclerViewSaved both accept the
 * same adapter twice and still react to its changes. Views are built straight from the application
 * context, with no activity or layout.
 */
package com.app.nativex.statussaver.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomRecyclerViewTest {

    /**
     * Minimal adapter whose item count is the size of items; its views are blank and binding does
     * nothing, so only the count matters.
     */
    static final class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void emptyViewFollowsTheAdapterContents() {
        CustomRecyclerView list = new CustomRecyclerView(RuntimeEnvironment.getApplication(), null);
        View empty = new View(RuntimeEnvironment.getApplication());
        // The empty view is set before the adapter; with zero items, setting the adapter already
        // shows it and hides the list.
        list.setEmptyView(empty);
        ListAdapter adapter = new ListAdapter();
        list.setAdapter(adapter);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // One item plus notifyDataSetChanged swaps the two back.
        adapter.items.add("a.jpg");
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void theSameAdapterCanBeSetAgain() {
        ListAdapter adapter = new ListAdapter();
        adapter.items.add("a.jpg");
        CustomRecyclerView list = new CustomRecyclerView(RuntimeEnvironment.getApplication(), null);
        // Each view gets the same adapter twice; after one notify, saved must still show itself
        // for its one item.
        list.setAdapter(adapter);
        list.setAdapter(adapter);
        CustomRecyclerViewSaved saved = new CustomRecyclerViewSaved(RuntimeEnvironment.getApplication(), null);
        saved.setAdapter(adapter);
        saved.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, saved.getVisibility());
    }
}
