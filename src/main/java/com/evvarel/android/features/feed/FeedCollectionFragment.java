/*
 * Shows one feed's playlist as a scrolling list of media rows, driven by a FeedPlayerViewModel
 * taken from the activity's scope through an injected factory. The feed id and an optional start
 * position arrive as fragment arguments and are handed to the view model in onCreate. The view
 * then observes two values: the feed, which fills the adapter or shows a spinner, and the
 * now-playing position, which redraws and scrolls rows. Each row binds text, a thumbnail, a status
 * label and a watch-progress bar. For podcast feeds, a row also offers share and subscribe panels
 * whose buttons blink and, 600 ms later, act through MainActivity.shared.
 */
package com.evvarel.android.features.feed;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import javax.inject.Inject;

public class FeedCollectionFragment extends ZoomerCollectionFragment<Media> {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String PARAM_FEED_ID = "feed_id";
    private static final String PARAM_START_POSITION = "start_position";

    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity that ask for
     * FeedPlayerViewModel get this same instance. The adapter is given the same object.
     */
    protected FeedPlayerViewModel viewModel;
    @Inject
    protected FeedViewModelFactory viewModelFactory;

    /**
     * Row most recently marked as now playing, or null. updatePosition needs it to redraw that row
     * once the position moves away.
     */
    private Integer currentPosition;

    public FeedCollectionFragment() {
    }

    public static FeedCollectionFragment newInstance(String feedId) {
        return newInstance(feedId, null);
    }

    /**
     * A null start position is left out of the bundle. onCreate then finds the key absent and
     * passes null rather than 0.
     */
    public static FeedCollectionFragment newInstance(String feedId, Integer startPostion) {
        FeedCollectionFragment fragment = new FeedCollectionFragment();

        Bundle args = new Bundle();
        args.putString(PARAM_FEED_ID, feedId);
        if (startPostion != null) {
            args.putInt(PARAM_START_POSITION, startPostion);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViewModel() {
        // viewModelFactory must already be injected here. Using the activity as owner keeps the
        // instance alive across recreations of this fragment.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(FeedPlayerViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        setAdapter(new FeedCollectionAdapter(this, viewModel));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are required. A bundle without a feed id passes this check, but then setFeed
        // is never called. viewModel must already be non-null when this runs.
        if (args == null) {
            throw new IllegalArgumentException("Missing feed id");
        }

        if (args.containsKey(PARAM_FEED_ID)) {
            String feedId = getArguments().getString(PARAM_FEED_ID);
            Integer startPosition = null;
            // The key is checked first because getInt returns 0 for a missing key, and a stored 0
            // must stay distinct from no start position.
            if (args.containsKey(PARAM_START_POSITION)) {
                startPosition = args.getInt(PARAM_START_POSITION);
            }
            viewModel.setFeed(feedId, startPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_program_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Row history observers end with this view, not with the fragment.
        ((FeedCollectionAdapter) getAdapter()).lifecycleOwner = getViewLifecycleOwner();
        // Both observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed and are not added twice when the view is recreated.
        viewModel.getFeed().observe(getViewLifecycleOwner(), this::updateFeed);
        viewModel.getNowPlayingVideoPosition().observe(getViewLifecycleOwner(), this::updatePosition);
    }

    private void updateFeed(@Nullable Feed feed) {
        // A null feed clears the list and shows the spinner until a feed arrives.
        getAdapter().setItems(feed != null ? feed.getPlaylist(): null);

        if (feed == null) {
            showSpinner();
        } else {
            hideSpinner();
        }
    }

    private void updatePosition(Integer newPosition) {
        // Both the old and the new row are redrawn so the "now playing" label moves between them.
        // For example, going from 2 to 5 redraws rows 2 and 5, then scrolls to 5. A null position
        // only clears the old row.
        if (currentPosition != null) {
            getAdapter().notifyItemChanged(currentPosition);
        }
        if (newPosition != null) {
            getAdapter().notifyItemChanged(newPosition);
            getRecyclerView().scrollToPosition(newPosition);
        }
        currentPosition = newPosition;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host activity must implement Navigator, which is handed to the view model. Any other
        // host throws, with the app version name and the context in the message.
        if (context instanceof FeedPlayerViewModel.Navigator) {
            viewModel.setNavigator(((FeedPlayerViewModel.Navigator) context));
        } else {
            throw new RuntimeException(GeneralUtils.versionName() + ":" + context.toString()
                    + "must implement FeedCollectionFragment.Navigator");
        }
    }

    /**
     * Binds Media items to rows. It reads playing state, watch history and navigation from the
     * shared view model, and it opens external apps, web pages and share sheets through
     * MainActivity.shared.
     */
    public static class FeedCollectionAdapter extends ZoomerCollectionAdapter<Media> {

        /**
         * Set to the fragment at construction, then replaced in onViewCreated by the view's
         * lifecycle owner.
         */
        private LifecycleOwner lifecycleOwner;
        private FeedPlayerViewModel viewModel;

        /**
         * Observers on each row's watch history are tied to lifecycleOwner, so they are removed
         * when it is destroyed. The fragment sets it to its view's lifecycle owner.
         */
        FeedCollectionAdapter(LifecycleOwner lifecycleOwner, FeedPlayerViewModel viewModel) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
        }

        /**
         * Holds a row's views, so each lookup happens once per inflated row rather than on every
         * bind.
         */
        class FeedMediaViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            TextView title;
            TextView description;
            TextView startTime;
            ImageView thumbnail;
            ProgressBar progress;

             /**
              * The watch history this row currently observes. A rebind detaches it before
              * observing the new item's history.
              */
             LiveData<MediaWatchHistory> historyLiveData;

             /**
              * showItem keeps exactly one of linear_main, linear_share and linear_rss visible. The
              * img icons open the share or rss panel, the remove views return to main, and the
              * rest are single action buttons.
              */
             LinearLayout linear_main,linear_remove,linear_remove1,linear_share,linear_rss,linear_img_share,
             linear_img_rss,linear_apple_podcast,linear_google_podcast,linear_spotify,linear_stitcher,linear_tuneln,
             linear_rss_rss,linear_facebook,linear_twitter,linear_copylink;

            public FeedMediaViewHolder(@NonNull View v) {
                super(v);
                rootView = v;
                title = v.findViewById(R.id.program_title);
                description = v.findViewById(R.id.program_description);
                startTime = v.findViewById(R.id.program_startTime);
                thumbnail = v.findViewById(R.id.program_thumbnail);
                progress = v.findViewById(R.id.program_progress);


                linear_main= v.findViewById(R.id.linear_main);
                linear_remove= v.findViewById(R.id.linear_remove);
                linear_remove1= v.findViewById(R.id.linear_remove1);
                linear_share=v.findViewById(R.id.linear_share);
                linear_rss= v.findViewById(R.id.linear_rss);
                linear_img_share= v.findViewById(R.id.linear_img_share);
                linear_img_rss= v.findViewById(R.id.linear_img_rss);
                linear_apple_podcast= v.findViewById(R.id.linear_apple_podcast);
                linear_google_podcast= v.findViewById(R.id.linear_google_podcast);
                linear_spotify= v.findViewById(R.id.linear_spotify);
                linear_stitcher= v.findViewById(R.id.linear_stitcher);
                linear_tuneln= v.findViewById(R.id.linear_tuneln);
                linear_rss_rss= v.findViewById(R.id.linear_rss_rss);
                linear_facebook= v.findViewById(R.id.linear_facebook);
                linear_twitter= v.findViewById(R.id.linear_twitter);
                linear_copylink= v.findViewById(R.id.linear_copylink);

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_item_program, parent, false);
            return new FeedMediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FeedMediaViewHolder feedHolder = (FeedMediaViewHolder)holder;

            // The position passed in indexes the items set by updateFeed. The same position is
            // captured by the row's click listener.
            Media media = getItem(position);
            feedHolder.title.setText(media.getTitle());
            feedHolder.description.setText(media.getDescription());

            Glide.with(feedHolder.rootView.getContext())
                    .load(media.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(feedHolder.thumbnail);

            showMoreButtons(feedHolder, media);

            // The label is hidden first because rows are reused. Without this, a recycled row
            // would keep the previous item's label.
            feedHolder.startTime.setVisibility(View.GONE);
            // Label priority: "now playing" wins, then a live feed shows "now live" or its
            // formatted start time; any other item leaves the label hidden.
            if (viewModel.isNowPlaying(media)) {
                feedHolder.startTime.setVisibility(View.VISIBLE);
                feedHolder.startTime.setText(R.string.program_now_playing);
            } else if (media.isLiveFeed()) {
                feedHolder.startTime.setVisibility(View.VISIBLE);
                if (media.isNowLive()) {
                    feedHolder.startTime.setText(R.string.program_now_live);
                } else {
                    feedHolder.startTime.setText(media.getStartTimeFormatted());
                }
            }

            // Progress resets to 0 so a reused row doesn't show the previous item's progress
            // before this item's history arrives.
            feedHolder.progress.setProgress(0);
            // Observers are removed from the row's previous LiveData, so an older item's history
            // can no longer write into this row's progress bar.
            if (feedHolder.historyLiveData != null &&
                    feedHolder.historyLiveData.hasObservers()) {
                feedHolder.historyLiveData.removeObservers(lifecycleOwner);
            }
            feedHolder.historyLiveData = viewModel.getMediaWatchHistory(media.getId());
            feedHolder.historyLiveData.observe(lifecycleOwner, history -> {
                if (history != null) {
                    // The float cast makes the division fractional. For example, a timestamp of 30
                    // over a length of 120 gives 0.25 × 100 = 25, and the bar is set to 25.
                    float percent = (float)history.getTimestamp() / history.getMediaLength() * 100f;
                    feedHolder.progress.setProgress((int)percent);
                }
            });

            // Clicking the row navigates to its details by the position captured at this bind.
            feedHolder.rootView.setOnClickListener(view -> viewModel.navigateToMediaDetails(position));
        }

        private void showMoreButtons(@NonNull FeedMediaViewHolder vh,Media media) {

                // A reused row starts with every panel hidden. The share and subscribe panels are
                // set up only for feeds whose id contains "podcasts".
                vh.linear_main.setVisibility(View.GONE);
                vh.linear_share.setVisibility(View.GONE);
                vh.linear_rss.setVisibility(View.GONE);
                if(media.getFeedId()!=null && media.getFeedId().contains("podcasts")){
                        vh.linear_main.setVisibility(View.VISIBLE);

                    // The subscribe icon shows if any of the six links is non-null, even an empty
                    // one. Each button below needs a non-null, non-empty link.
                    if(media.getAPodcastUrl() == null && media.getGPodcastUrl() == null && media.getSpotifyUrl() == null && media.getStitcherUrl() == null
                    && media.getTuneinUrl() == null && media.getRssUrl() == null) {
                        vh.linear_img_rss.setVisibility(View.GONE);
                    }else{
                        vh.linear_img_rss.setVisibility(View.VISIBLE);
                    }

                    if(media.getGPodcastUrl() != null && !media.getGPodcastUrl().equals("")) {
                        vh.linear_google_podcast.setVisibility(View.VISIBLE);
                    }else{
                        vh.linear_google_podcast.setVisibility(View.GONE);
                    }

                    if(media.getSpotifyUrl() != null && !media.getSpotifyUrl().equals("")){
                        vh.linear_spotify.setVisibility(View.VISIBLE);
                    }else{
                        vh.linear_spotify.setVisibility(View.GONE);
                    }

                    if(media.getStitcherUrl() != null && !media.getStitcherUrl().equals("")){
                        vh.linear_stitcher.setVisibility(View.VISIBLE);
                    }else{
                        vh.linear_stitcher.setVisibility(View.GONE);
                    }

                    if(media.getTuneinUrl() != null && !media.getTuneinUrl().equals("")){
                        vh.linear_tuneln.setVisibility(View.VISIBLE);
                    }else{
                        vh.linear_tuneln.setVisibility(View.GONE);
                    }

                    if(media.getRssUrl() != null && !media.getRssUrl().equals("")){
                        vh.linear_rss_rss.setVisibility(View.VISIBLE);
                    }else{
                        vh.linear_rss_rss.setVisibility(View.GONE);
                    }

                    if(media.getFileUrl() != null && !media.getFileUrl().equals("")){
                        vh.linear_copylink.setVisibility(View.VISIBLE);
                    }else{
                        vh.linear_copylink.setVisibility(View.GONE);
                    }
                    // These listeners only switch between the three panels of this row. They start
                    // nothing.
                    vh.linear_img_share.setOnClickListener(view -> showItem("share",vh));
                    vh.linear_img_rss.setOnClickListener(view -> showItem("rss",vh));
                    vh.linear_remove.setOnClickListener(view -> showItem("remove",vh));
                    vh.linear_remove1.setOnClickListener(view -> showItem("remove",vh));



                    // Google Podcasts and TuneIn links go to openNativeApp with a package name.
                    // The other subscribe links open through openWeb with the "subscribe" flag.
                    vh.linear_google_podcast.setOnClickListener(view -> openNativeApp(media.getGPodcastUrl(),"google",vh.linear_google_podcast));
                    vh.linear_tuneln.setOnClickListener(view -> openNativeApp(media.getTuneinUrl(),"tunein",vh.linear_tuneln));

                    vh.linear_spotify.setOnClickListener(view -> openWeb(media.getSpotifyUrl(),"subscribe",vh.linear_spotify));
                    vh.linear_apple_podcast.setOnClickListener(view -> openWeb(media.getAPodcastUrl(),"subscribe",vh.linear_apple_podcast));
                    vh.linear_stitcher.setOnClickListener(view -> openWeb(media.getStitcherUrl(),"subscribe",vh.linear_stitcher));
                    vh.linear_rss_rss.setOnClickListener(view -> openWeb(media.getRssUrl(),"subscribe",vh.linear_rss_rss));

                    // Facebook and Twitter shares go through openSocialWeb, which uses the item's
                    // category and link.
                    vh.linear_facebook.setOnClickListener(view -> openSocialWeb(media,"share_facebook",vh.linear_facebook));
                    vh.linear_twitter.setOnClickListener(view -> openSocialWeb(media,"share_twitter",vh.linear_twitter));

                    // Shares the media file URL as plain text.
                    vh.linear_copylink.setOnClickListener(view -> shareData(media,vh.linear_copylink));
            }

        }


        /**
         * Maps the flag to a package name; any other flag leaves it empty. The row blinks, and 600
         * ms later the URL is passed to GeneralUtils.openDeepLinkApp with MainActivity.shared as
         * context.
         */
        private  void openNativeApp(String url,@NonNull String flag,@NonNull View view){

            String packageName ="";

            if (flag.equals("google")){
                packageName = "com.google.android.apps.podcasts";
            }
            if(flag.equals("tunein")){
                packageName = "tunein.player";
            }
            if(flag.equals("stitcher")){
                packageName = "com.stitcher.app";
            }
            GeneralUtils.blinkItem(view);
            // The local copy is effectively final, which the anonymous Runnable requires in order
            // to capture it.
            String finalPackageName = packageName;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GeneralUtils.openDeepLinkApp(MainActivity.shared,finalPackageName,url,"");
                }
            }, 600);
        }

        /**
         * Blinks the row. After 600 ms it opens the system chooser with an ACTION_SEND intent
         * whose text is the file URL and whose subject is "Share Data".
         */
        private  void shareData (Media media,View view){
            String fileUrl = media.getFileUrl();
            Log.e("=======episode--3","=="+fileUrl);
            GeneralUtils.blinkItem(view);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Data");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, fileUrl);
                    MainActivity.shared.startActivity(Intent.createChooser(sendIntent, "Share Data"));
                }
            }, 600);
        }



        /**
         * The item's category becomes the name used in the share text or quote. The link is
         * upgraded from http before sharing. After the blink, the share runs 600 ms later through
         * openSocialApp.
         */
        private  void openSocialWeb(Media media,String flag,View view){
            String finalName = media.getCategory();
            String link = media.getLink();
            // upgrade plain http links to https
            String finalUrl = link.startsWith("http://") ? link.replace("http://", "https://") : link;
            // Only the two share flags set a package name; any other flag leaves it empty.
            String packageName = "";

            if (flag.equals("share_twitter")) {
                packageName = "com.twitter.android";
            }
            if (flag.equals("share_facebook")) {
                packageName = "com.facebook.katana";
            }
            GeneralUtils.blinkItem(view);
            String finalPackageName = packageName;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openSocialApp(MainActivity.shared,finalPackageName,finalUrl,finalName,flag);
                }
            }, 600);
        }

        /**
         * Routes a share by flag; flags other than the two share flags do nothing.
         */
        private void openSocialApp(Context context, String packageName, String finalUrl,String finalName,String flag) {

            // getLaunchIntentForPackage returns null when the package has no launchable activity.
            // Only the Twitter branch checks it.
            Intent app = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if(flag.equals("share_twitter")) {
                // Both parameters are encoded. A category "Top News" yields
                // "Listen%20to%20the%20Top%20News%20at", and "&" or "#" in it can't cut the text.
                String tw_url = "https://twitter.com/intent/tweet?text=" + Uri.encode("Listen to the " + finalName + " at") + "&url=" + Uri.encode(finalUrl);
                Log.e("========tw-url", "" + tw_url);
                // Without the Twitter app, the plain link opens through MainActivity.navigateToUrl
                // with the flag. Otherwise the tweet-intent URL is opened with ACTION_VIEW.
                if (app == null) {
                    MainActivity.shared.navigateToUrl(finalUrl, flag);
                }else{
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( tw_url)));
                }
            } else if(flag.equals("share_facebook")) {
                Log.e("========fb-url1", "" + finalUrl);

                // The category is the quote and the link is the content URL.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setQuote(finalName)
                        .setContentUrl(Uri.parse(finalUrl))
                        .build();
                // If the share dialog cannot show this content type, nothing happens.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    new ShareDialog(MainActivity.shared).show(content);
                }
            }
        }

        /**
         * Blinks the row. After 600 ms it hands the URL and flag to MainActivity.navigateToUrl.
         */
        private void openWeb(String url,String flag,View view) {
            GeneralUtils.blinkItem(view);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.shared.navigateToUrl(url,flag);
                }
            }, 600);
        }

        /**
         * The flag is matched ignoring case, and any unmatched flag changes nothing. Each branch
         * makes one panel visible and hides the other two.
         */
        private void showItem(@NonNull String flag,@NonNull FeedMediaViewHolder vh) {

            if (flag.equalsIgnoreCase("share")) {
                vh.linear_share.setVisibility(View.VISIBLE);
                vh.linear_rss.setVisibility(View.GONE);
                vh.linear_main.setVisibility(View.GONE);
            } else if (flag.equalsIgnoreCase("rss")) {
                vh.linear_rss.setVisibility(View.VISIBLE);
                vh.linear_share.setVisibility(View.GONE);
                vh.linear_main.setVisibility(View.GONE);
            } else if (flag.equalsIgnoreCase("remove")) {
                vh.linear_main.setVisibility(View.VISIBLE);
                vh.linear_rss.setVisibility(View.GONE);
                vh.linear_share.setVisibility(View.GONE);
            }
        }
    }
}
