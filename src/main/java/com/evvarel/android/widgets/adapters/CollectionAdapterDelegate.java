package com.evvarel.android.widgets.adapters;

/**
 * Receives the events of a CollectionBaseAdapter and its items.
 */
public interface CollectionAdapterDelegate {

    void onCollectionAdapterUpdated();

    void onCollectionAdapterReload();

    void onCollectionAdapterMethodError(String type, String name, int code, Exception exception);

    void onCollectionItemLongPressed(int position);

    void onCollectionItemTapped(int position);
}
