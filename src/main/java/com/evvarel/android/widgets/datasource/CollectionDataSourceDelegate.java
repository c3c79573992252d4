package com.evvarel.android.widgets.datasource;

/**
 * Receives the events of a CollectionDataSource.
 */
public interface CollectionDataSourceDelegate {

    void handleDataSourceReload();

    void handleDataSourceUpdated();

    void handleDataSourceMethodError(String type, String name, int code, Exception exception);
}
