package com.evvarel.android.widgets.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of items; a null list shows nothing.
 */
public abstract class ZoomerCollectionAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<? extends T> items;

    public void setItems(List<? extends T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
