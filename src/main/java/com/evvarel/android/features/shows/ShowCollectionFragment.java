/*
 * Shows a scrollable list of shows for one category, or for all categories when no category is
 * given, and lets each row open its show or act on its links. newInstance stores the category in
 * the arguments, and onCreate reads it back and hands it to ShowViewModel. The view model's shows
 * LiveData then drives updateShows, which fills the adapter and toggles the pull-to-refresh
 * indicator. The view model comes from the host activity's ViewModelProvider, so this fragment,
 * its adapter and any other fragment of that activity asking for ShowViewModel share one instance.
 * The host activity must implement Navigator and is handed to the view model, while row taps call
 * the view model's navigateToShow or navigateToPodcast.
 */
package com.evvarel.android.features.shows;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Show;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import dagger.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass for the main shows collection.
 */
public class ShowCollectionFragment extends ZoomerCollectionFragment<Show> implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Argument key under which newInstance stores the category and onCreate reads it back.
     */
    private static final String PARAM_CATEGORY = "show_category";
    /**
     * Activity-scoped view model, assigned in setupViewModel; onAttach, onCreate, onViewCreated
     * and the adapter all call it, so it must be non-null before any of them runs.
     */
    private ShowViewModel viewModel;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar show_progress_view;
    /**
     * Category this list was made for; null means all shows and puts the shows_all string in the
     * title. A refresh re-sends this same value to the view model.
     */
    public String category;

    /**
     * Set by ShowCollectionFragment_MembersInjector, and must be in place before setupViewModel
     * passes it to ViewModelProvider.
     */
    @Inject
    ShowViewModelFactory viewModelFactory;

    /**
     * Kept public and empty so the system can recreate the fragment; the category travels in the
     * arguments rather than through a constructor.
     */
    public ShowCollectionFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a fragment for one category; a null category is stored as it is and later means all
     * shows.
     */
    public static ShowCollectionFragment newInstance(String category) {
        ShowCollectionFragment fragment = new ShowCollectionFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scopes the view model to the host activity, so every fragment there that asks for
     * ShowViewModel gets the same instance; checkNotNull throws if the fragment has no activity
     * yet.
     */
    @Override
    protected void setupViewModel() {
        FragmentActivity activity = Preconditions.checkNotNull(getActivity());
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(ShowViewModel.class);
    }

    /**
     * The adapter gets the same view model so row taps can start navigation and read
     * category_type.
     */
    @Override
    protected void setupAdapter() {
        setAdapter(new ShowCollectionAdapter(viewModel));
    }

    /**
     * Reads the category back and makes it active in the view model; missing arguments count as
     * all shows. viewModel must already be assigned here, or the call throws a
     * NullPointerException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        category = (args != null) ? args.getString(PARAM_CATEGORY) : null;
        viewModel.setActiveCategory(category);
    }

    /**
     * Sets the title from the category and wires pull-to-refresh to this fragment's onRefresh; the
     * four colors cycle on the refresh spinner.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shows, container, false);

        TextView title = view.findViewById(R.id.title);
        title.setText((category == null) ? getString(R.string.shows_all) : category);

        show_progress_view = view.findViewById(R.id.show_progress_view);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_collection_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        return view;
    }

    /**
     * Observing with the view lifecycle owner stops updates when the view is destroyed, and a
     * recreated view gets one fresh observer instead of stacking them.
     */
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        viewModel.getShows().observe(getViewLifecycleOwner(),this::updateShows);
    }

    /**
     * The adapter receives the list first, null included. A null list is taken as still loading
     * and keeps the refresh indicator spinning, while any list, even an empty one, stops it.
     */
    private void updateShows(List<Show> shows) {
        getAdapter().setItems(shows);
        if (shows == null){
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Adds a vertical divider between rows on top of the base recycler setup.
     */
    @Override
    protected void setupRecyclerView(View view) {
        super.setupRecyclerView(view);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        getRecyclerView().addItemDecoration(itemDecoration);
    }


    /**
     * Throws unless the host activity implements Navigator, then passes it to the view model;
     * viewModel must already be assigned when this runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wire the view model navigator to the activity
        if (!(context instanceof Navigator)){
            throw new RuntimeException(GeneralUtils.versionName() + ":" +context.toString() + "must implement ShowCollectionFragment.Navigator");
        }
        Navigator navigator = (Navigator) context;
        viewModel.setNavigator(navigator);
    }

    /**
     * Called by SwipeRefreshLayout when the user pulls the list down.
     */
    @Override
    public void onRefresh() {
        loadRecyclerViewData();
    }

    /**
     * When offline, shows a warning dialog and returns without re-requesting anything. When
     * online, it hides the base spinner and, 1000 ms later on the current thread's Looper,
     * re-sends the same category to the view model.
     */
    private void loadRecyclerViewData() {
        if (!GeneralUtils.isNetworkConnected(getActivity())) {
            GeneralUtils.openWarningDialogView(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.internet_connection_require), mSwipeRefreshLayout);
            return;
        }
        hideSpinner();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                viewModel.setActiveCategory(category);
            }
        }, 1000);

    }

    /**
     * Binds each Show to a view_item_program row, with tap-to-open navigation and per-row panels
     * for sharing, subscribe links and going back to the main buttons.
     */
    public static class ShowCollectionAdapter extends ZoomerCollectionAdapter<Show> {
        private ShowViewModel viewModel;

        /**
         * Holds the fragment's view model, used for navigation and for reading category_type.
         */
        ShowCollectionAdapter(ShowViewModel viewModel){
            this.viewModel = viewModel;
        }

        /**
         * Hides the start time and progress views of the shared program layout, which a show row
         * does not use.
         */
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_program, parent, false);
            view.findViewById(R.id.program_startTime).setVisibility(View.GONE);
            view.findViewById(R.id.program_progress).setVisibility(View.GONE);
            return new ShowViewHolder(view);
        }

        /**
         * Every listener is rebound on each bind, so a recycled row acts on the show now at its
         * position and not on the one it showed before.
         */
        @Override
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
            ShowViewHolder vh = (ShowViewHolder) holder;
            Show show = getItem(position);
            Glide.with(vh.root.getContext())
                    .load(show.getImageUrl())
                    .into(vh.image);
            vh.title.setText(show.getName());
            vh.description.setText(show.getDescription());

            vh.root.setOnClickListener(v -> handleShowNavigation(show));

            showMoreButtons(vh,show);
        }

        // Create buttons at bottom of the show item
        private void showMoreButtons(ShowViewHolder vh, Show show) {
            // A reused row starts without the share and RSS panels of the show it showed before.
            vh.linear_share.setVisibility(View.GONE);
            vh.linear_rss.setVisibility(View.GONE);

            // When the view model's category_type is All, ignoring case, the main panel is hidden
            // and the method returns before any link visibility or click listener is set;
            // category_type must be non-null here.
            if (viewModel.category_type.equalsIgnoreCase("All")){
                vh.linear_main.setVisibility(View.GONE);
                return;
            }

            // Only the exact, case-sensitive category Podcasts shows the main panel; a null
            // category hides it.
            if (show.getCategory()!=null && show.getCategory().equals("Podcasts")){
                vh.linear_main.setVisibility(View.VISIBLE);
            } else {
                vh.linear_main.setVisibility(View.GONE);
            }

            // The RSS toggle is made INVISIBLE, keeping its space, only when all six link URLs are
            // null; unlike the checks below, an empty string counts as present here.
            if (show.getShow_aPodcastUrl() == null && show.getShow_gPodcastUrl() == null && show.getShow_spotifyUrl() == null && show.getShow_stitcherUrl() == null && show.getShow_tuneinUrl() == null && show.getShow_rssUrl() == null) {
                vh.linear_img_rss.setVisibility(View.INVISIBLE);
            } else {
                vh.linear_img_rss.setVisibility(View.VISIBLE);
            }

            // Each of the five link buttons checked below is GONE when its URL is null or empty. A
            // show whose only non-empty URL is Spotify shows just the Spotify button among these
            // five.
            if (show.getShow_gPodcastUrl() == null || show.getShow_gPodcastUrl().equals("")){
                vh.linear_google_podcast.setVisibility(View.GONE);
            } else {
                vh.linear_google_podcast.setVisibility(View.VISIBLE);
            }

            if (show.getShow_spotifyUrl() == null || show.getShow_spotifyUrl().equals("")){
                vh.linear_spotify.setVisibility(View.GONE);
            } else {
                vh.linear_spotify.setVisibility(View.VISIBLE);
            }

            if (show.getShow_stitcherUrl() == null || show.getShow_stitcherUrl().equals("")){
                vh.linear_stitcher.setVisibility(View.GONE);
            } else {
                vh.linear_stitcher.setVisibility(View.VISIBLE);
            }

            if (show.getShow_tuneinUrl() == null || show.getShow_tuneinUrl().equals("")){
                vh.linear_tuneln.setVisibility(View.GONE);
            } else {
                vh.linear_tuneln.setVisibility(View.VISIBLE);
            }

            if (show.getShow_rssUrl() == null || show.getShow_rssUrl().equals("")){
                vh.linear_rss_rss.setVisibility(View.GONE);
            } else {
                vh.linear_rss_rss.setVisibility(View.VISIBLE);
            }

            // Toggle taps switch which panel is visible through showItem, and both remove buttons
            // bring back the main panel.
            vh.linear_img_share.setOnClickListener(view -> {showItem("share",vh);});
            vh.linear_img_rss.setOnClickListener(view -> {showItem("rss",vh);});
            vh.linear_remove.setOnClickListener(view -> {showItem("remove",vh);});
            vh.linear_remove1.setOnClickListener(view -> {showItem("remove",vh);});
            // Google Podcasts and TuneIn open through their apps by package name, while Spotify,
            // Apple Podcasts, Stitcher and RSS go to navigateToUrl with the key subscribe.
            vh.linear_google_podcast.setOnClickListener(view -> {openNativeApp(show.getShow_gPodcastUrl(),"google",vh.linear_google_podcast);});
            vh.linear_tuneln.setOnClickListener(view -> {openNativeApp(show.getShow_tuneinUrl(),"tunein",vh.linear_tuneln);});
            vh.linear_spotify.setOnClickListener(view -> {openWeb(show.getShow_spotifyUrl(),"subscribe",vh.linear_spotify);});
            vh.linear_apple_podcast.setOnClickListener(view -> {openWeb(show.getShow_aPodcastUrl(),"subscribe",vh.linear_apple_podcast);});
            vh.linear_stitcher.setOnClickListener(view -> {openWeb(show.getShow_stitcherUrl(),"subscribe",vh.linear_stitcher);});
            vh.linear_rss_rss.setOnClickListener(view -> {openWeb(show.getShow_rssUrl(),"subscribe",vh.linear_rss_rss);});

            // The social buttons share the show's name and feed URL, and copy link sends the feed
            // and image URLs through the system share sheet.
            vh.linear_facebook.setOnClickListener(view -> {openSocialWeb(show,"share_facebook",vh.linear_facebook);});
            vh.linear_twitter.setOnClickListener(view -> {openSocialWeb(show,"share_twitter",vh.linear_twitter);});
            vh.linear_copylink.setOnClickListener(view -> {shareData(show,vh.linear_copylink);});

        }

        // Open apps with url in list view
        private void openNativeApp(String url, String flag, View currentView) {
            // The flag picks the package to open; any flag other than google or tunein leaves
            // packageName at its initial value.
            String packageName = "";
            if (flag.equals("google")) {
                packageName = "com.google.android.apps.podcasts";
            }
            if (flag.equals("tunein")) {
                packageName = "tunein.player";
            }

            String finalPackageName = packageName;

            // The row blinks first, and the deep link opens 600 ms later on this thread's Looper;
            // MainActivity.shared must be set by the time the delay ends.
            GeneralUtils.blinkItem(currentView);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    GeneralUtils.openDeepLinkApp(MainActivity.shared, finalPackageName, url, "");
                }
            }, 600);
        }

        // Share list item on another apps
        private void shareData(Show show, View currentView) {
            // A null URL appears as the text null in the shared message, because string
            // concatenation turns null into that word.
            String imageUrl = show.getImageUrl();
            String feedUrl = show.getFeedUrl();
            Log.e("=======episode--3", imageUrl + "==" + feedUrl);

            GeneralUtils.blinkItem(currentView);
            // The shared text is the feed URL, a line break, then the image URL; for feed a and
            // image b it reads a, newline, b.
            String finalUrl = feedUrl+"\n"+imageUrl;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share Data");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, finalUrl);
                    MainActivity.shared.startActivity(Intent.createChooser(sharingIntent, "Share Data"));
                }
            }, 600);
        }

        // Share item to social apps
        private void openSocialWeb(Show show, String flag, View currentView) {
            // The flag picks the package to look for; any other flag leaves it at its initial
            // value, and then neither branch in openSocialApp matches.
            String name = show.getName();
            String url = show.getFeedUrl();
            String packageName = "";
            if (flag.equals("share_twitter")) {
                packageName = "com.twitter.android";
            }
            if (flag.equals("share_facebook")) {
                packageName = "com.facebook.katana";
            }

            String finalPackageName = packageName;

            GeneralUtils.blinkItem(currentView);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Open Social App
                    openSocialApp(MainActivity.shared, finalPackageName,url,name,flag);

                }
            }, 600);
        }

        // Open social apps
        private void openSocialApp(Context context, String packageName, String feedUrl, String showName, String flag) {

            // getLaunchIntentForPackage returns null when the package is not installed.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

            // For Twitter, if the app is installed the tweet intent URL is sent as ACTION_VIEW and
            // the system picks the handler. If the app is missing, the raw feed URL goes to
            // navigateToUrl with the share_twitter key instead.
            if (flag.equals("share_twitter")) {
                // Both parameters are encoded. Example: showName "My Show" gives
                // "text=Listen%20to%20the%20My%20Show%20at&url=" followed by the encoded feed URL.
                String url = "https://twitter.com/intent/tweet?text=" + Uri.encode("Listen to the " + showName + " at") + "&url=" + Uri.encode(feedUrl);

                Log.e("========tw-url",""+url);

                if (launchIntent == null){
                    MainActivity.shared.navigateToUrl(feedUrl, flag);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                }
            } else if (flag.equals("share_facebook")) {

                // For Facebook the launch intent is not consulted; the SDK ShareDialog is used,
                // and nothing happens when canShow returns false.
                Log.e("========fb-url1",""+feedUrl);

                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setQuote(showName)
                        .setContentUrl(Uri.parse(feedUrl))
                        .build();

                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareDialog shareDialog = new ShareDialog(MainActivity.shared);
                    shareDialog.show(content);
                }
            }
        }

        // Open apps with url in list view
        private void openWeb(String url, String webKey, View currentView) {

            // Blinks the tapped view, then after 600 ms asks MainActivity.shared to open the URL
            // under the given key.
            GeneralUtils.blinkItem(currentView);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MainActivity.shared.navigateToUrl(url, webKey);
                }
            }, 600);
        }


        // Show all buttons at bottom on row item
        private void showItem(String nameKey, ShowViewHolder vh) {

            // Makes exactly one of the share, RSS and main panels visible; an unknown key changes
            // nothing.
            if (nameKey.equalsIgnoreCase("share")){
                vh.linear_share.setVisibility(View.VISIBLE);
                vh.linear_rss.setVisibility(View.GONE);
                vh.linear_main.setVisibility(View.GONE);
            } else if (nameKey.equalsIgnoreCase("rss")){
                vh.linear_rss.setVisibility(View.VISIBLE);
                vh.linear_share.setVisibility(View.GONE);
                vh.linear_main.setVisibility(View.GONE);
            } else if (nameKey.equalsIgnoreCase("remove")){
                vh.linear_main.setVisibility(View.VISIBLE);
                vh.linear_rss.setVisibility(View.GONE);
                vh.linear_share.setVisibility(View.GONE);
            }
        }


        /**
         * Putting the constant first makes a null category take the show path instead of throwing.
         */
        private void handleShowNavigation(Show show) {
            if ("Podcasts".equals(show.getCategory())){
                // Special handling for podcasts (no seasons)
                viewModel.navigateToPodcast(show.getId());
            } else {
                viewModel.navigateToShow(show.getId());
            }
        }

        /**
         * Looks up each row view once, so binding reads fields instead of searching the view tree
         * again.
         */
        private class ShowViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView description;
            TextView title;
            ImageView image;

            LinearLayout linear_share,linear_rss,linear_main,linear_google_podcast,linear_spotify,linear_apple_podcast,linear_stitcher,linear_tuneln,linear_rss_rss,linear_facebook,linear_twitter,linear_copylink,linear_remove,linear_remove1;
            LinearLayout linear_img_share,linear_img_rss;

            ShowViewHolder(View v) {
                super(v);
                root = v;
                title = v.findViewById(R.id.program_title);
                description = v.findViewById(R.id.program_description);
                image = v.findViewById(R.id.program_thumbnail);

                linear_main = v.findViewById(R.id.linear_main);
                linear_remove = v.findViewById(R.id.linear_remove);
                linear_remove1 = v.findViewById(R.id.linear_remove1);
                linear_share = v.findViewById(R.id.linear_share);
                linear_rss = v.findViewById(R.id.linear_rss);
                linear_img_share = v.findViewById(R.id.linear_img_share);
                linear_img_rss = v.findViewById(R.id.linear_img_rss);

                linear_facebook = v.findViewById(R.id.linear_facebook);
                linear_twitter = v.findViewById(R.id.linear_twitter);
                linear_copylink = v.findViewById(R.id.linear_copylink);
                linear_apple_podcast = v.findViewById(R.id.linear_apple_podcast);
                linear_google_podcast = v.findViewById(R.id.linear_google_podcast);
                linear_spotify = v.findViewById(R.id.linear_spotify);
                linear_stitcher = v.findViewById(R.id.linear_stitcher);
                linear_tuneln = v.findViewById(R.id.linear_tuneln);
                linear_rss_rss = v.findViewById(R.id.linear_rss_rss);

            }
        }

    }

    /**
     * Activity should implement Navigator to handle navigation requests from this fragment
     */
    public interface Navigator {
        /**
         * Receives the id of a show tapped in the list; shows in the Podcasts category go to
         * navigateToPodcast instead.
         */
        void navigateToShow(Long showId);
        void navigateToPodcast(Long showId);
    }

}
