/*
 * Connects a CollectionDataSource to a RecyclerView. The adapter registers itself as the source's
 * delegate, takes its item count from the source, and passes view creation and binding to a
 * ViewFactory. When the source reports a reload, update or method error, the adapter forwards the
 * event to its CollectionAdapterDelegate. For update and error it first refreshes the list through
 * notifyDataSetChangedHook. The lifecycle calls initialize, reload, reset and destroy go straight
 * to the current source.
 */
package com.evvarel.android.widgets.adapters;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.datasource.CollectionDataSource;
import com.evvarel.android.widgets.datasource.CollectionDataSourceDelegate;
import com.evvarel.android.widgets.viewfactory.ViewFactory;

import org.joda.time.DateTime;

public abstract class CollectionBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CollectionDataSourceDelegate {
    protected CollectionAdapterDelegate mListener;
    protected LayoutInflater mInflater;
    protected CollectionDataSource mDataSource;
    protected Context mContext;

    protected ViewFactory mViewFactory;

    /**
     * Set to the current time on each handleDataSourceUpdated call; null until the first update.
     */
    protected DateTime mLastDataSourceUpdated;

    /**
     * The source may be null. In that case no delegate is registered and getItemCount reports zero
     * until setCollectionSource supplies one.
     */
    public CollectionBaseAdapter(Context context, CollectionDataSource source, CollectionAdapterDelegate delegate) {
        mInflater = LayoutInflater.from(context);
        mListener = delegate;
        mDataSource = source;
        mContext = context;
        if(source!=null) {
            source.setDelegate(this);
        }
    }

    public CollectionDataSource getCollectionSource() {
        return mDataSource;
    }

    /**
     * Must be called on the main thread; otherwise ensureRunningOnUIThread throws before any field
     * changes. The list is refreshed even when the new source is null.
     */
    public synchronized void setCollectionSource(CollectionDataSource source) {
        ensureRunningOnUIThread();
        mDataSource = source;
        if (source != null) {
            source.setDelegate(this);
        }
        notifyDataSetChangedHook();
    }

    private void ensureRunningOnUIThread() {
        // Compares the main looper's thread with the calling thread. The exception message is
        // prefixed with the app version name from GeneralUtils.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new RuntimeException(GeneralUtils.versionName() + ":Not on main thread, this modification will cause a crash later");
        }
    }

    public DateTime getLastDataSourceUpdated() {
        return mLastDataSourceUpdated;
    }

    @Override
    public int getItemCount() {
        // Without a source the list is empty.
        return getCollectionSource() != null ? getCollectionSource().getCount() : 0;
    }

    /**
     * Unlike getItemCount, initialize and destroy, this method and reload, isInitialized and reset
     * call the source without a null check, so they require a source to be set.
     */
    public Object getItem(int position) {
        return getCollectionSource().getItem(position);
    }

    public void reload() {
        getCollectionSource().reload();
    }

    public void initialize() {
        if(getCollectionSource()!=null) {
            getCollectionSource().initialize();
        }
    }

    public boolean isInitialized() {
        return getCollectionSource().isInitialized();
    }

    public void reset() {
        getCollectionSource().reset();
    }

    public void destroy() {
        if(getCollectionSource()!=null) {
            getCollectionSource().destroy();
        }
    }

    @Override
    public void handleDataSourceReload() {
        // A reload only notifies the delegate and does not refresh the list; refreshing happens in
        // the update and error handlers.
        mListener.onCollectionAdapterReload();
    }

    @Override
    public void handleDataSourceUpdated() {
        // The list is refreshed before the delegate is told, and the timestamp is recorded after
        // both.
        notifyDataSetChangedHook();
        mListener.onCollectionAdapterUpdated();
        mLastDataSourceUpdated = new DateTime();
    }

    @Override
    public void handleDataSourceMethodError(String type, String name, int code, Exception exception) {
        // The list is refreshed on error too, so it shows whatever the source holds after the
        // failed call.
        notifyDataSetChangedHook();
        mListener.onCollectionAdapterMethodError(type, name, code, exception);
    }

    // ViewFactory

    public ViewFactory getViewFactory() {
        return mViewFactory;
    }

    public void setViewFactory(ViewFactory mViewFactory) {
        this.mViewFactory = mViewFactory;
    }


    // View Holder



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Reads the item straight from the source at this position. Both holder callbacks go to
        // the ViewFactory without a null check, so one must be set before RecyclerView binds or
        // creates holders.
        Object object = getCollectionSource().getItem(position);
        getViewFactory().onBindViewHolder(holder, position, object);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return getViewFactory().onCreateViewHolder(parent, viewType);
    }

    /**
     * Default implementation of notifyDataSetChanged Hook...
     */
    protected void notifyDataSetChangedHook() {
        // setCollectionSource and the update and error handlers all refresh through this hook, so
        // overriding it changes how every refresh is reported.
        notifyDataSetChanged();
    }

    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Each item spans one column by default; subclasses can override this to give items more
        // width in a grid.
        return 1;
    }


}
