/*
 * Base for fragments that list items of type T in a RecyclerView with a progress view and
 * pull-to-refresh. Subclasses build their view model and adapter in setupViewModel and
 * setupAdapter, which run at attach before any view exists, so setAdapter must be called there for
 * setupRecyclerView to bind it. When the view is created, the list is bound to android.R.id.list
 * and the progress and refresh views are found by overridable ids. showSpinner and hideSpinner
 * drive both views, and onScrolled allows pull-to-refresh only at the top of the list.
 */
package com.evvarel.android.widgets.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvarel.android.R;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;

public abstract class ZoomerCollectionFragment<T> extends ZoomerFragment {

    private RecyclerView recyclerView;
    private ZoomerCollectionAdapter<T> adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressView;

    @CallSuper
    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        setupViewModel();
        setupAdapter();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips view setup when the fragment is no longer attached.
        if (!this.isAdded()) {
            return;
        }

        setupRecyclerView(view);
        setupProgressViews(view);
    }

    protected void setupRecyclerView(final View view) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        // The layout must contain a RecyclerView with android.R.id.list, since the result is used
        // without a null check.
        final RecyclerView recyclerView = view.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                ZoomerCollectionFragment.this.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        this.recyclerView = recyclerView;
    }

    private void setupProgressViews(final View view) {
        setupProgressView(view);
        setupSwipeRefreshLayout(view);
    }

    private void setupProgressView(final View view) {
        // Null when the layout lacks the id; showSpinner and hideSpinner check for that.
        this.progressView = view.findViewById(getProgressViewResId());
    }

    private void setupSwipeRefreshLayout(final View view) {
        this.swipeRefreshLayout = view.findViewById(getSwipeRefreshLayoutResId());
        if (this.swipeRefreshLayout == null) {
            return;
        }
        this.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    public void showSpinner() {


        // The centre progress view appears only for an empty list, e.g. 0 items; once items are
        // loaded only the refresh indicator spins.
        if (this.getAdapter().getItemCount() <= 0) {
            if (this.progressView != null) {
                this.progressView.setVisibility(View.VISIBLE);
            }

        }

        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void hideSpinner() {

        if (this.progressView != null) {
            this.progressView.setVisibility(View.GONE);
        }

        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Called by the pull-to-refresh gesture and does nothing unless a subclass overrides it.
     */
    protected void onRefresh() {

    }

    protected void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {

        // Refresh is allowed only while the first visible child's top is 0 or more, e.g. a top of
        // -40 after scrolling down disables it; an empty list or a null view counts as 0.
        final int topRowVerticalPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
        }

    }

    protected abstract void setupViewModel();

    protected abstract void setupAdapter();

    public ZoomerCollectionAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(ZoomerCollectionAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public RecyclerView getRecyclerView() {

        return recyclerView;
    }

    @IdRes
    protected int getProgressViewResId() {

        return R.id.progress_view;
    }

    @IdRes
    protected int getSwipeRefreshLayoutResId() {

        return R.id.ptr_layout;
    }

}
