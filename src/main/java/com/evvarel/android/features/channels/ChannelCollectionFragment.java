/*
 * Shows channels in a RecyclerView with pull-to-refresh, fed by a ChannelViewModel shared across
 * the host activity. onViewCreated observes the view model's channel LiveData, and each list it
 * receives sets the adapter items, the spinner and the refresh animation. A pull checks the
 * network and then asks the view model to refresh after one second; the new list comes back
 * through the same observer. The host must implement Navigator, and item taps pass from the
 * adapter to the view model to that navigator.
 */
package com.evvarel.android.features.channels;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import java.util.List;

import javax.inject.Inject;

public class ChannelCollectionFragment
        extends ZoomerCollectionFragment<Channel>
        implements SwipeRefreshLayout.OnRefreshListener {
    // -----------------------------------------------------------------
    //  Injections
    // -----------------------------------------------------------------
    @Inject
    ChannelViewModelFactory viewModelFactory;
    /**
     * onAttach and onViewCreated dereference this and setupAdapter hands it to the adapter, so
     * setupViewModel must have run before them.
     */
    private ChannelViewModel viewModel;

    // -----------------------------------------------------------------
    //  Properties
    // -----------------------------------------------------------------
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void setupViewModel() {
        // Scoped to the activity, so fragments there share one instance and it outlives this
        // fragment's view; the factory is used only when the activity holds no ChannelViewModel
        // yet.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ChannelViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        setAdapter(new ChannelCollectionAdapter(viewModel));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_channels, container, false);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_channel_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so the observer goes with the view and a recreated view
        // registers a fresh one, which LiveData feeds the latest list at once.
        viewModel.getChannels().observe(getViewLifecycleOwner(), this::setChannels);
    }

    private void setChannels(List<Channel> channels) {
        // The adapter gets the list even when null; null shows the spinner, while any other list,
        // empty included, hides it and ends a pull's refresh animation.
        getAdapter().setItems(channels);
        if (channels == null) {
            showSpinner();
        } else {
            hideSpinner();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void setupRecyclerView(View view) {
        super.setupRecyclerView(view);
        // Landscape gets a two-column grid; otherwise the layout manager set by the base class
        // stays.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            getRecyclerView().setLayoutManager(manager);
        }
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                ChannelCollectionFragment.this.getContext(),
                DividerItemDecoration.VERTICAL);
        getRecyclerView().addItemDecoration(itemDecoration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Navigator or attaching throws; viewModel must already be set
        // once super.onAttach returns.
        if (context instanceof Navigator) {
            viewModel.setNavigator((Navigator) context);
        } else {
            throw new RuntimeException(GeneralUtils.versionName() + ":"
                    + context.toString()
                    + "must implement ChannelCollectionFragment.Navigator");
        }
    }

    @Override
    public void onDetach() {
        // Nothing to release, as the view model holds the navigator only weakly.
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        loadRecyclerViewData();
    }

    // ----------------------------------------
    //
    //  Data Loading
    //
    // ----------------------------------------

    /**
     * Asks the ChannelViewModel to reload the data from the API after a short delay,
     * or shows a warning when there is no network connection.
     */
    private void loadRecyclerViewData() {
        boolean isNetworkConnected = GeneralUtils.isNetworkConnected(getActivity());

        // Offline, only a warning is shown and no reload is requested.
        if (!isNetworkConnected) {
            GeneralUtils.openWarningDialogView(getActivity(),
                    this.getResources().getString(R.string.error),
                    this.getResources().getString(R.string.internet_connection_require),
                    mSwipeRefreshLayout);
        } else {
            // The swipe indicator keeps spinning until setChannels receives the reloaded list.
            hideSpinner();

            // Posts to the main thread's looper: a pull at time t calls refresh at about t + 1000
            // ms, which marks the repository dirty and loads again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewModel.refresh();
                }
            }, 1000);
        }
    }

    // *****************************************
    // (region) ChannelCollectionFragment.Navigator
    // *****************************************
    public interface Navigator {
        void navigateToChannel(Long id);
    }
    // *****************************************
    // (end region) ChannelCollectionFragment.Navigator
    // *****************************************

    // *****************************************
    // (region) the ChannelCollectionAdapter
    // *****************************************
    public static class ChannelCollectionAdapter extends ZoomerCollectionAdapter<Channel> {
        private ChannelViewModel viewModel;

        ChannelCollectionAdapter(ChannelViewModel viewModel) {
            super();
            this.viewModel = viewModel;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // Create cell view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_image, parent, false);

            return new ChannelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder builds only ChannelViewHolder instances.
            ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
            Channel item = getItem(position);

            // On a recycled ImageView, Glide replaces the load started for its previous item.
            Glide.with(viewHolder.image.getContext())
                    .load(item.getImageUrl())
                    .into(viewHolder.image);

            // Captures the item bound now; rebinding replaces the listener, so a tap reports the
            // current item's id.
            viewHolder.root.setOnClickListener(view ->
                    this.viewModel.navigateToChannel(item.getId()));
        }

        private class ChannelViewHolder extends RecyclerView.ViewHolder {
            View root;
            ImageView image;

            ChannelViewHolder(View v) {
                super(v);
                root = v;
                // The cell layout must contain a view with id image, or binding fails.
                image = v.findViewById(R.id.image);
            }
        }
    }
    // *****************************************
    // (end region) the ChannelCollectionAdapter
    // *****************************************
}
