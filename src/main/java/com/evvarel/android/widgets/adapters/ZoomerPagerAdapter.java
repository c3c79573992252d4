/*
 * Pager adapter over a list of items that can loop without end. With infinite scroll on and a
 * non-empty list, getCount reports Integer.MAX_VALUE and getItem maps any position back into the
 * list with a modulo. Page views are not created here; destroyItem and isViewFromObject treat each
 * page's key object as its View.
 */
package com.evvarel.android.widgets.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ZoomerPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected List<? extends T> items;
    protected boolean infiniteScroll;

    public ZoomerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setInfiniteScroll(boolean infiniteScroll) {
        this.infiniteScroll = infiniteScroll;
    }

    public void setItems(List<?extends T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        if (infiniteScroll && this.items != null && !this.items.isEmpty()) {
            // Example: with 3 items, position 7 becomes 7 % 3 = 1. The empty check rules out a
            // modulo by zero.
            position = position % getItemCount();
        }
        if (position >= 0 && position < getItemCount()) {
            return this.items.get(position);
        }
        // A null list, or a position that is still out of range, returns null. This includes a
        // negative position, since Java's % keeps the sign.
        return null;
    }

    @Override
    public int getCount() {
        int total = getItemCount();
        if (infiniteScroll && total > 0) {
            return Integer.MAX_VALUE;
        }
        else {
            return total;
        }
    }

    private int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
