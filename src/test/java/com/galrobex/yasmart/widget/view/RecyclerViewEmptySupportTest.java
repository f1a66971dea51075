/*
 * Checks that RecyclerViewEmptySupport switches visibility with its empty view as the adapter goes
 * from empty to one item and back to empty. Both notifyDataSetChanged and notifyItemRemoved are
 * used. Every assert follows its notify with no looper idle, so the switch is expected at notify
 * time. The adapter is minimal: blank views, no binding, and a count taken from its list.
 */
package com.galrobex.yasmart.widget.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewEmptySupportTest {

    private static class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Mutable, so the test can change the items directly and then notify.
         */
        final List<String> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void emptyViewShowsWhileTheAdapterIsEmpty() {
        RecyclerViewEmptySupport recyclerView =
                new RecyclerViewEmptySupport(RuntimeEnvironment.getApplication());
        View emptyView = new View(RuntimeEnvironment.getApplication());
        ListAdapter adapter = new ListAdapter();

        // the app sets the empty view before the adapter
        recyclerView.setEmptyView(emptyView);
        // The list is still empty here, so setting the adapter alone must already show the empty
        // view and hide the list.
        recyclerView.setAdapter(adapter);
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals(View.GONE, recyclerView.getVisibility());

        adapter.items.add("record");
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, emptyView.getVisibility());
        assertEquals(View.VISIBLE, recyclerView.getVisibility());

        adapter.items.clear();
        // After the clear the count is 0, so this removal notice must bring the empty view back.
        adapter.notifyItemRemoved(0);
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals(View.GONE, recyclerView.getVisibility());
    }
}
