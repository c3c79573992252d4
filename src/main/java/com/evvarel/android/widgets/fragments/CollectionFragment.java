/*
 * Base fragment that shows a CollectionBaseAdapter in a RecyclerView, with optional
 * pull-to-refresh and a progress spinner. onCreateView inflates the layout through the subclass.
 * Then, only while the fragment is added and its activity isn't finishing, it runs setup in a
 * fixed order: data source, adapter, list, progress views, then remaining views. The adapter is
 * initialized in onViewCreated and destroyed in onDestroyView. As the adapter's delegate, the
 * fragment shows the spinner on reload and hides it on update or error.
 */
package com.evvarel.android.widgets.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvarel.android.R;
import com.evvarel.android.widgets.adapters.CollectionAdapterDelegate;
import com.evvarel.android.widgets.adapters.CollectionBaseAdapter;
import com.evvarel.android.widgets.datasource.CollectionDataSource;

public abstract class CollectionFragment extends ZoomerFragment implements CollectionAdapterDelegate {


    private CollectionDataSource mDataSource;
    private CollectionBaseAdapter mAdapter;
    private RecyclerView mList;

    private ProgressBar mProgressView;
    private SwipeRefreshLayout mPullToRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final View root = inflateNewView(inflater, parent);

        // When setup is skipped the adapter stays null, and onViewCreated and onDestroyView check
        // for that.
        if (isAdded() && !getActivity().isFinishing()) {
            setupDataSource(root);
            // setupAdapter must run before setupListView, because the list is bound to
            // getAdapter() at that point.
            setupAdapter(root);
            setupListView(root);
            setupProgressViews(root);
            setupRemainingViews(root);
        }

        return root;
    }

    protected abstract View inflateNewView(LayoutInflater inflater, ViewGroup parent);
    protected abstract void setupDataSource(View view);
    protected abstract void setupAdapter(View view);

    protected void setupRemainingViews(View root) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getAdapter() != null) {
            getAdapter().initialize();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (getAdapter() != null) {
            getAdapter().destroy();
        }
    }




    protected void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
        int scroll = 0;
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            // Uses the top offset of the first attached child. Pull-to-refresh is enabled when
            // that offset is not negative, and also when the list is null or has no children.
            scroll = recyclerView.getChildAt(0).getTop();
        }

        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setEnabled(scroll >= 0);
        }
    }

    protected void setupListView(View view) {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The inflated layout must contain a RecyclerView with the id android.R.id.list, or the
        // next line fails.
        RecyclerView list = view.findViewById(android.R.id.list);
        list.setLayoutManager(manager);

        list.setHasFixedSize(false);
        list.setAdapter(getAdapter());

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                // Forwards scroll events to the fragment's overridable onScrolled, so subclasses
                // can change the pull-to-refresh rule.
                CollectionFragment.this.onScrolled(recyclerView, dx, dy);
            }
        });

        mList = list;
    }


    private void setupProgressViews(View view) {
        // Both progress views are optional. A layout without them leaves these fields null, and
        // the spinner methods skip null views.
        mPullToRefreshLayout = view.findViewById(R.id.ptr_layout);

        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pulling asks the adapter to reload its source; the delegate callbacks below
                    // then drive the spinner state.
                    reload();
                }
            });
        }

        mProgressView = view.findViewById(R.id.progress_view);
    }


    private void reload() {
        getAdapter().reload();
    }


    public void showSpinner() {
        // The full progress bar appears only while the adapter has no items; with items present
        // only the pull-to-refresh indicator spins. An adapter must be set.
        if (getAdapter().getItemCount() <= 0) {
            if (mProgressView != null) {
                mProgressView.setVisibility(ProgressBar.VISIBLE);
            }
        }

        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshing(true);
        }
    }

    public void hideSpinner() {
        // Hides both indicators whatever the item count.
        if (mProgressView != null) {
            mProgressView.setVisibility(ProgressBar.GONE);
        }

        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshing(false);
        }
    }

    public CollectionDataSource getDataSource() {
        return mDataSource;
    }

    public void setDataSource(CollectionDataSource mDataSource) {
        this.mDataSource = mDataSource;
    }

    public CollectionBaseAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CollectionBaseAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public RecyclerView getCollectionView() {
        return mList;
    }

    @Override
    public void onCollectionAdapterUpdated() {
        hideSpinner();
    }

    @Override
    public void onCollectionAdapterReload() {
        showSpinner();
    }

    @Override
    public void onCollectionAdapterMethodError(String type, String name, int code, Exception exception) {
        hideSpinner();
    }

    @Override
    public void onCollectionItemLongPressed(int position) {

    }

    @Override
    public void onCollectionItemTapped(int position) {

    }

}
