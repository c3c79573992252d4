package com.evvarel.android.widgets.datasource;

/**
 * A source of list items that tells its delegate when it reloads, updates or fails.
 */
public interface CollectionDataSource {

    void setDelegate(CollectionDataSourceDelegate delegate);

    int getCount();

    Object getItem(int position);

    void reload();

    void initialize();

    boolean isInitialized();

    void reset();

    void destroy();
}
