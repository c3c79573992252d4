/*
 * Shows the home screen as a vertical list built from the mixed objects the HomeViewModel
 * publishes: the Feed at position 0 becomes an auto-advancing featured pager, other Feeds become
 * titled horizontal media rows, ShowCategory items become tappable images and Strings become
 * description text. The fragment observes the view model's home list on the view lifecycle and
 * hands each list to the adapter, keeping the progress indicators up while the list is null.
 * Swipe-to-refresh checks connectivity and asks the view model to refresh after a one-second
 * delay, or shows a warning dialog when offline. Media rows observe per-item watch history to draw
 * progress bars, and taps go to the view model's navigation methods.
 */
package com.evvarel.android.features.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.adapters.ZoomerPagerAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Inject;

/**
 * A placeholder fragment containing HomeView.
 */
public class HomeFragment extends ZoomerCollectionFragment<Object> implements SwipeRefreshLayout.OnRefreshListener {
    Context context;
    ProgressBar home_progress_view;
    private HomeViewModel viewModel;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Must be injected before setupViewModel runs, since it is handed to the ViewModelProvider
     * there.
     */
    @Inject HomeViewModelFactory viewModelFactory;

    /**
     * Picks one of four row types from each item's runtime class and position; onBindViewHolder
     * casts the holder by the item's class, so it must stay in step with getItemViewType.
     */
    public static class FeedCollectionAdapter extends ZoomerCollectionAdapter<Object> {
        /**
         * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; each
         * value must be distinct.
         */
        final static private int TYPE_FEED_FEATURED = 0;
        final static private int TYPE_FEED_ITEM = 1;
        final static private int TYPE_SHOW_CATEGORY = 2;
        final static private int TYPE_DESCRIPTION = 3;
        /**
         * Captured by each MediaCollectionAdapter made in onCreateViewHolder, so rows only see the
         * owner held at their creation; HomeFragment swaps in the view lifecycle owner in
         * onViewCreated.
         */
        private LifecycleOwner lifecycleOwner;
        private HomeViewModel viewModel;

        FeedCollectionAdapter(LifecycleOwner lifecycleOwner, HomeViewModel viewModel) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;

            switch (viewType) {
                case TYPE_FEED_FEATURED:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_feed_featured, parent, false);

                    ViewPager pager = v.findViewById(R.id.featured_list);
                    // Each featured row gets its own pager adapter; its feed arrives later in
                    // onBindViewHolder.
                    pager.setAdapter(new MediaPagerAdapter(v.getContext(), viewModel));

                    return new FeaturedFeedViewHolder(v);

                case TYPE_FEED_ITEM:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_feed, parent, false);

                    LinearLayoutManager linearLayoutManagerForPager = new LinearLayoutManager(
                            v.getContext(), LinearLayoutManager.HORIZONTAL, false
                    );

                    RecyclerView recyclerView = v.findViewById(android.R.id.list);
                    recyclerView.setLayoutManager(linearLayoutManagerForPager);
                    // Each feed row gets its own media adapter, which receives the feed's playlist
                    // in onBindViewHolder.
                    recyclerView.setAdapter(new MediaCollectionAdapter(lifecycleOwner, viewModel));

                    return new FeedViewHolder(v);

                case TYPE_SHOW_CATEGORY:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_image, parent, false);
                    return new ShowCategoryViewHolder(v);

                case TYPE_DESCRIPTION:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_description, parent, false);
                    TextView descriptionView = v.findViewById(R.id.description);
                    // Description rows use 18sp text, set once at creation rather than on each
                    // bind.
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                    return new DescriptionViewHolder(v);

                default:
                    // Any code other than the four constants fails with the app version prefixed
                    // to the message.
                    throw new RuntimeException(GeneralUtils.versionName() + ":Unknown view type: " + viewType);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object obj = getItem(position);

            if (obj instanceof Feed) {
                Feed feed = (Feed) obj;

                // The holder's class, fixed by getItemViewType from the position, decides whether
                // this Feed fills the featured pager or a titled row.
                if (holder instanceof FeaturedFeedViewHolder) {
                    // The pager's adapter was set to a MediaPagerAdapter in onCreateViewHolder,
                    // which keeps the cast below valid.
                    FeaturedFeedViewHolder feedHolder = (FeaturedFeedViewHolder) holder;
                    ((MediaPagerAdapter) feedHolder.pager.getAdapter()).setFeed(feed);
                } else if (holder instanceof FeedViewHolder) {
                    FeedViewHolder feedHolder = (FeedViewHolder) holder;

                    feedHolder.title.setText(feed.getTitle());
                    feedHolder.description.setText(feed.getDescription());
                    ((MediaCollectionAdapter) feedHolder.list.getAdapter()).setFeed(feed);
                }

            } else if (obj instanceof ShowCategory){
                ShowCategory showCategory = (ShowCategory) obj;
                // The cast holds because getItemViewType gave every ShowCategory item
                // TYPE_SHOW_CATEGORY.
                ShowCategoryViewHolder showCategoryHolder = (ShowCategoryViewHolder) holder;

                Glide.with(showCategoryHolder.image.getContext()).load(showCategory.getImageUrl()).into(showCategoryHolder.image);

                // The listener is replaced on each bind, so a reused holder navigates to the
                // category it now shows.
                showCategoryHolder.root.setOnClickListener(view -> viewModel.navigateToShowsByCategory(showCategory));
            } else if (obj instanceof String){
                String description = (String) obj;
                // The cast holds because getItemViewType gave every String item TYPE_DESCRIPTION.
                DescriptionViewHolder descriptionHolder = (DescriptionViewHolder) holder;

                descriptionHolder.description.setText(description);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            // Auto-advance runs only while the featured row is on screen; onViewDetachedFromWindow
            // removes the same runnable, so the pager stops moving once scrolled away.
            if (holder instanceof FeaturedFeedViewHolder) {
                FeaturedFeedViewHolder featuredFeedHolder = (FeaturedFeedViewHolder) holder;

                // First advance comes five seconds after the row is attached.
                int delayMillis = 5000;

                featuredFeedHolder.handler.postDelayed(featuredFeedHolder.runnable, delayMillis);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (holder instanceof FeaturedFeedViewHolder) {
                FeaturedFeedViewHolder featuredFeedHolder = (FeaturedFeedViewHolder) holder;

                // Removes any pending post of the runnable, which also ends its self-reposting
                // chain.
                featuredFeedHolder.handler.removeCallbacks(featuredFeedHolder.runnable);
            }
        }

        /**
         * A Feed at position 0 is featured and any other Feed is a plain row; for example the list
         * [Feed, ShowCategory, Feed, "text"] gives types 0, 2, 1, 3.
         */
        @Override
        public int getItemViewType(int position) {
            Object obj = getItem(position);

            boolean isFeed = obj instanceof Feed;

            if (isFeed && isPositionHeader(position)) {
                return TYPE_FEED_FEATURED;
            }

            if (isFeed) {
                return TYPE_FEED_ITEM;
            }

            if (obj instanceof ShowCategory) {
                return TYPE_SHOW_CATEGORY;
            }

            if (obj instanceof String) {
                return TYPE_DESCRIPTION;
            }

            // Items of any other class fail here, before a holder is created.
            throw new RuntimeException(GeneralUtils.versionName() + ":Unknown home feed type");
        }

        private boolean isPositionHeader(int position) {
            return position == 0;
        }

        private class FeaturedFeedViewHolder extends RecyclerView.ViewHolder{
            View root;
            ViewPager pager;
            Handler handler;
            Runnable runnable;

            public FeaturedFeedViewHolder(View v) {
                super(v);

                root = v;
                pager = itemView.findViewById(R.id.featured_list);
                // The no-argument Handler uses the looper of the thread creating the holder, so
                // the runnable runs on that thread.
                handler = new Handler();
                // Auto-advances the featured pager, wrapping to the first page
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // With a count of 3, item 2 becomes 3 and wraps to 0; with no adapter the
                        // current position is reused unchanged.
                        PagerAdapter adapter = pager.getAdapter();
                        int position = pager.getCurrentItem();
                        if (adapter != null) {
                            position++;
                            if (position >= adapter.getCount()) {
                                position = 0;
                            }
                        }

                        pager.setCurrentItem(position, true);

                        int delayMillis = 5000;

                        // Reposts itself every five seconds until onViewDetachedFromWindow removes
                        // it.
                        handler.postDelayed(this, delayMillis);
                    }
                };
            }
        }

        private class FeedViewHolder extends RecyclerView.ViewHolder{
            View root;
            TextView title;
            TextView description;
            RecyclerView list;

            FeedViewHolder(View v) {
                super(v);

                root = v;
                title = itemView.findViewById(R.id.feed_title);
                description = itemView.findViewById(R.id.feed_description);
                list = itemView.findViewById(android.R.id.list);
            }
        }

        private class ShowCategoryViewHolder extends RecyclerView.ViewHolder{
            View root;
            ImageView image;

            ShowCategoryViewHolder(View v) {
                super(v);

                root = v;
                image = itemView.findViewById(R.id.image);
            }
        }

        private class DescriptionViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView description;

            public DescriptionViewHolder(View v) {
                super(v);

                root = v;
                description = itemView.findViewById(R.id.description);
            }
        }
    }

    /**
     * Fills one horizontal row with the playlist of a single feed, showing each item's image,
     * title and watch progress.
     */
    public static class MediaCollectionAdapter extends ZoomerCollectionAdapter<Media> {
        private Feed feed;
        private LifecycleOwner lifecycleOwner;
        private HomeViewModel viewModel;

        MediaCollectionAdapter(LifecycleOwner lifecycleOwner, HomeViewModel viewModel) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
        }

        public void setFeed(Feed feed) {
            this.feed = feed;
            // Expects a non-null feed, since its playlist is read straight away.
            setItems(feed.getPlaylist());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_media, parent, false);

            return new MediaViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;
            Media media = getItem(position);

            Glide.with(mediaHolder.image.getContext()).load(media.getImageUrl()).into(mediaHolder.image);

            mediaHolder.title.setText(media.getTitle());

            // A reused holder drops the previous item's progress and history observer first.
            mediaHolder.progress.setProgress(0);
            if (mediaHolder.historyLiveData != null) {
                mediaHolder.historyLiveData.removeObservers(lifecycleOwner);
            }
            // A fresh LiveData per bind is kept on the holder so the next rebind can remove
            // exactly its observers.
            mediaHolder.historyLiveData = viewModel.getMediaWatchHistory(media.getId());
            mediaHolder.historyLiveData.observe(lifecycleOwner, value -> {
                if (value != null) {
                    // Progress is the watched share as a percentage: timestamp 30 of length 120
                    // gives 25; a length of zero gives infinity or NaN, which the int cast turns
                    // into Integer.MAX_VALUE or 0.
                    float calc = value.getTimestamp();
                    float total = value.getMediaLength();

                    float result = (calc / total) * 100;

                    mediaHolder.progress.setProgress((int) result);
                }
            });

            // Sends the media's feed id and its position within this row to the view model.
            mediaHolder.root.setOnClickListener(view -> viewModel.navigateToFeed(media.getFeedId(), position));
        }

        private class MediaViewHolder extends RecyclerView.ViewHolder{
            View root;
            ImageView image;
            TextView title;
            ProgressBar progress;
            /**
             * Holds the history stream this holder currently observes, or null before its first
             * bind.
             */
            LiveData<MediaWatchHistory> historyLiveData;

            MediaViewHolder(View v) {
                super(v);

                root = v;
                image = itemView.findViewById(R.id.media_image);
                title = itemView.findViewById(R.id.media_title);
                progress = itemView.findViewById(R.id.media_progress);
            }
        }
    }

    /**
     * Feeds the featured pager from a feed's playlist, with the base adapter's infinite-scroll
     * mode turned on.
     */
    public static class MediaPagerAdapter extends ZoomerPagerAdapter<Media> {
        private Feed feed;
        private HomeViewModel viewModel;

        public MediaPagerAdapter(Context context, HomeViewModel viewModel) {
            super(context);

            setInfiniteScroll(true);

            this.viewModel = viewModel;
        }

        public void setFeed(Feed feed) {
            this.feed = feed;
            // A null feed hands null items to the base adapter instead of failing.
            setItems(feed != null ? feed.getPlaylist() : null);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Media media = getItem(position);

            // Inflated without attaching, then added to the container below and returned as the
            // page's key, as PagerAdapter requires.
            View v = LayoutInflater.from(context).inflate(R.layout.view_item_media_featured, container, false);

            ImageView image = v.findViewById(R.id.media_image);
            TextView title = v.findViewById(R.id.media_title);

            Glide.with(context).load(media.getImageUrl()).into(image);

            title.setText(media.getTitle());

            // The page position, not a row index, is passed to navigateToFeed.
            v.setOnClickListener(view -> viewModel.navigateToFeed(media.getFeedId(), position));

            container.addView(v);

            return v;
        }
    }

    /**
     * Runs on swipe-to-refresh; when online the refresh is posted one second later, otherwise a
     * warning dialog is shown with the swipe layout passed along.
     */
    private void loadRecyclerViewData() {
        if (GeneralUtils.isNetworkConnected(getActivity())) {
            hideSpinner();
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            // Logs the size of the view model's video list at error level just
                            // before refreshing.
                            Log.e("======list-size", "==" + viewModel.videoLinkList.size());
                            viewModel.refresh();
                        }
                    }, 1000);


        }
        else  {
            GeneralUtils.openWarningDialogView(getActivity(), getResources().getString(R.string.error),
                     getResources().getString(R.string.internet_connection_require), mSwipeRefreshLayout);
        }

    }

    @Override
    protected void setupViewModel() {
        // Throws if the fragment has no activity when this runs.
        FragmentActivity activity = Preconditions.checkNotNull(getActivity());

        // Scoped to the activity, so fragments of the same activity asking for HomeViewModel get
        // the same instance.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(HomeViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        // The fragment is the lifecycle owner here; onViewCreated replaces it with the view
        // lifecycle owner.
        setAdapter(new FeedCollectionAdapter(this, viewModel));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof HomeViewModel.Navigator) {
            // Reads viewModel, so setupViewModel must have run before attachment; the host
            // activity becomes the navigator.
            viewModel.setNavigator((HomeViewModel.Navigator) context);
        } else {
            // Host activities that do not implement HomeViewModel.Navigator cannot attach this
            // fragment.
            throw new RuntimeException(GeneralUtils.versionName() + ":" + context.toString() +
                    "must implement HomeViewModel.Navigator");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = container.getContext();
        View root =  inflater.inflate(R.layout.fragment_home, container, false);
        home_progress_view = root.findViewById(R.id.home_progress_view);
        mSwipeRefreshLayout = root.findViewById(R.id.swipe_container);
        // A swipe calls onRefresh on this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);

        // Indicators stay up until updateFeeds receives the first non-null list.
        showSpinner();
        home_progress_view.setVisibility(View.VISIBLE);


        // Bound to the view lifecycle, so the observer is dropped with the view and registered
        // once per view creation. The rows' history observers end with the view too.
        ((FeedCollectionAdapter) getAdapter()).lifecycleOwner = getViewLifecycleOwner();
        viewModel.getHomeScreenFeed().observe(getViewLifecycleOwner(), this::updateFeeds);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateFeeds(List<Object> objects) {
        // Items are handed over even when null, before the indicators are adjusted.
        getAdapter().setItems(objects);

        // A null list means nothing is loaded yet, so the progress view and refresh animation stay
        // on; any list, even empty, turns both off.
        if(objects == null) {

            home_progress_view.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);

        } else {

            home_progress_view.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);

        }

    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }


    @Override
    public void onRefresh() {
        // Every swipe goes through the connectivity check in loadRecyclerViewData.
        loadRecyclerViewData();

    }
}
