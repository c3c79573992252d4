/*
 * Hosts the app's main screen: a bottom tab bar plus one fragment container (R.id.container),
 * whose content the navigateTo methods swap when fragments and view models call them through their
 * Navigator interfaces. A tab tap stops playback, empties the back stack and then picks a
 * destination. Behaviour branches on whether the package name ends in ".zaap": that build shows
 * home and parent radio in-app, while others open the .zaap package by deep link for home.
 * Playback state for an ExoPlayer and a YouTube player sits in public fields that other code sets
 * and that this activity reads to pause playback. onCreate must run first: it publishes the
 * instance in shared, sets the GeneralUtils preference handles, reads the launch extras and then
 * calls launchApp.
 */
package com.evvarel.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.features.channels.ChannelCollectionFragment;
import com.evvarel.android.features.feed.ChannelPlayerFragment;
import com.evvarel.android.features.feed.FeedPlayerFragment;
import com.evvarel.android.features.feed.FeedPlayerViewModel;
import com.evvarel.android.features.home.HomeFragment;
import com.evvarel.android.features.home.HomeViewModel;
import com.evvarel.android.features.media.MediaDetailsFragment;
import com.evvarel.android.features.media.MediaDetailsViewModel;
import com.evvarel.android.features.radio.ParentRadioFragment;
import com.evvarel.android.features.radio.ParentRadioStationViewModel;
import com.evvarel.android.features.radio.RadioFragment;
import com.evvarel.android.features.shows.ShowCategoryCollectionFragment;
import com.evvarel.android.features.shows.ShowCollectionFragment;
import com.evvarel.android.features.shows.ShowDetailsFragment;
import com.evvarel.android.settings.SettingsActivity;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Implements each feature's Navigator, so screen changes requested by fragments and view models
 * all run through the fragment manager of this activity.
 */
public class MainActivity extends DaggerAppCompatActivity
        implements ParentRadioStationViewModel.Navigator, FeedPlayerViewModel.Navigator, MediaDetailsViewModel.Navigator,
        ChannelCollectionFragment.Navigator, ShowCategoryCollectionFragment.Navigator, ShowCollectionFragment.Navigator,
        ShowDetailsFragment.Navigator, HomeViewModel.Navigator, RadioFragment.Navigator {


    /**
     * Set when a tab tap switches away. onResume then reselects curSelectedIndex once. It is
     * static, so it survives recreation of the activity within the process.
     */
    private static boolean reselectTabOnResume = false;

    /**
     * Set to the newest instance in onCreate and never cleared in this class.
     */
    public static MainActivity shared;
    /**
     * Empty until onCreate fills it; the ".zaap" suffix test on it picks which tab flow runs.
     */
    public static String sPackageName = "";
    public YouTubePlayerTracker tracker;

    public BottomNavigationViewEx mBottomNavigationView;

    /**
     * Both players are assigned by other code; every use in this class null-checks them first.
     */
    public SimpleExoPlayer mExoPlayer;
    public YouTubePlayer mYouTubePlayer;

    public String youtube_video_id = "";
    /**
     * Playback flags kept by other code; stopAllMedia and onPictureInPictureModeChanged clear
     * isYoutubePlay and isAudioPlay when they pause, and the picture-in-picture handler sets
     * isYoutubePlayPIP or isPlayerPIP to record what it paused.
     */
    public boolean isYoutubePlay = false;
    public boolean isYoutubePlayPIP = false;
    public boolean isScreenOff = false;
    public long youtubePausedTime = 0;
    public int tappedIndex = 0;
    public boolean isAudioPlay = false;
    /**
     * Set true whenever navigateToUrl opens the web page activity; nothing in this class resets
     * it.
     */
    public boolean isInfoWeb = false;
    public boolean isPlayerPIP = false;
    public String media_type = "";


    /**
     * Tab index that onResume restores: the listener stores 1 for radio and 2 for podcasts, and
     * the home case leaves it unchanged.
     */
    private int curSelectedIndex = 1;
    /**
     * Parsed from the "launchUri" extra; stays null when that extra is missing or empty, which
     * makes launchApp skip its extra navigation and onResume skip reselection.
     */
    private Uri launchUri;
    /**
     * Read from the "flag_data" extra; only a case-insensitive "music" changes anything, in
     * launchApp.
     */
    private String flag_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        checkExpiryIfBinaryPreview();

        sPackageName = getApplicationContext().getPackageName();

        // Assigned before the preference setup below, which reads shared.
        shared = this;
        setContentView(R.layout.activity_main);
        // Runs before mBottomNavigationView is looked up, so at this point only the action bar is
        // hidden.
        hideNavigationBars();

        GeneralUtils.pref = shared.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();
        // Resets the "video_playing" flag on each creation; commit writes it synchronously.
        GeneralUtils.editor.putBoolean("video_playing", false).commit();


        if (getIntent() != null) {
            String uri = getIntent().getStringExtra("launchUri");
            flag_data = getIntent().getStringExtra("flag_data");
            if (uri != null && !uri.equals("")) {
                launchUri = Uri.parse(uri);
            }
        }
        mBottomNavigationView = findViewById(R.id.bottom_navigation);
        mBottomNavigationView.enableItemShiftingMode(false);
        mBottomNavigationView.enableShiftingMode(false);


        // Each tab tap first pauses ExoPlayer and pops every back-stack entry, so a tab always
        // opens at a root screen with nothing behind it.
        mBottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
            stopExoplayerMedia();
            getSupportFragmentManager().popBackStack(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            switch (menuItem.getItemId()) {
                case R.id.action_radio:
                    // The .zaap build shows the parent station list with -1 as its destination
                    // index; other builds open station 0 directly and flag onResume to reselect
                    // the tab.
                    if (sPackageName.endsWith(".zaap")) {
                        navigateToParentRadioStations(-1);
                    } else {
                        navigateToRadioStation(0);
                        reselectTabOnResume = true;
                    }
                    curSelectedIndex = 1;
                    break;
                case R.id.action_podcasts:
                    // Only the podcasts tab also pauses YouTube and clears both playing flags.
                    stopAllMedia();
                    navigateToPodcasts();
                    curSelectedIndex = 2;
                    break;
                case R.id.action_home:
                    if (sPackageName.endsWith(".zaap")) {
                        navigateToHome();
                    } else {
                        // Swaps the last package segment for "zaap", so "a.b.radio" gives
                        // "a.b.zaap", and opens that app; curSelectedIndex stays as it was so
                        // onResume can restore the earlier tab.
                        int idx = sPackageName.lastIndexOf(".");
                        String zaap_package = sPackageName.substring(0, idx) + ".zaap";
                        GeneralUtils.openDeepLinkApp(MainActivity.this, zaap_package, "", "");
                        reselectTabOnResume = true;
                    }

                    break;
            }
            // Returning true lets the tapped item show as selected.
            return true;
        });
        // Shows the up arrow only while the back stack has entries; onOptionsItemSelected maps
        // that arrow to onBackPressed.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            boolean canGoBack = getSupportFragmentManager().getBackStackEntryCount() > 0;
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(canGoBack);
            }
        });

        launchApp();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pauses whichever player its flag marks as playing and clears that flag; if the player is
     * null, the flag stays set.
     */
    private void stopAllMedia() {
        if (isYoutubePlay) {
            if (mYouTubePlayer != null) {
                mYouTubePlayer.pause();
                isYoutubePlay = false;
            }
        }
        if (isAudioPlay) {
            if (mExoPlayer != null) {
                isAudioPlay = false;
                mExoPlayer.setPlayWhenReady(false);
            }
        }

    }

    /**
     * Pauses ExoPlayer by dropping playWhenReady without touching isAudioPlay, so that flag can
     * still read true afterwards.
     */
    public void stopExoplayerMedia() {
        if (mExoPlayer != null) {
            if (mExoPlayer.isPlaying()) {
                mExoPlayer.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Picks the starting tab by package: index 0 on the .zaap build, index 1 elsewhere.
     */
    private void launchApp() {

        if (sPackageName.endsWith(".zaap")) {
            mBottomNavigationView.setCurrentItem(0);
        } else {
            mBottomNavigationView.setCurrentItem(1);
        }

        if (launchUri != null) {
            // Selecting the tab above is no tab switch: onResume must not reselect it over this.
            reselectTabOnResume = false;
            // A launch URI ending in ".zaap" opens the Music category when flag_data is "music" in
            // any case, and home otherwise; any other URI opens radio station 0.
            if(launchUri.toString().endsWith(".zaap")){
                if(flag_data!=null && flag_data.equalsIgnoreCase("music")) {
                    navigateToMusic();
                } else {
                    navigateToHome();
                }
            } else {
                navigateToRadioStation(0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores curSelectedIndex once after a tab tap opened another screen or app, but only
        // when the activity has a launch URI; without one the flag stays set.
        if (reselectTabOnResume) {
            if(launchUri != null) {
                mBottomNavigationView.setCurrentItem(curSelectedIndex);
                reselectTabOnResume = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_toolbar_nav, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; settings goes through navigateToUrl with the "settings" flag,
        // which skips the network check.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_settings) {
            navigateToUrl("", "settings");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Pauses ExoPlayer before the default handling pops a fragment or finishes the activity.
        stopExoplayerMedia();
        super.onBackPressed();
    }

    /**
     * This pair toggles both the action bar and the tab bar, while showBottomNavigationView and
     * hideBottomNavigationView leave the action bar as it is.
     */
    public void showNavigationBars() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        if (mBottomNavigationView != null) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNavigationBars() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (mBottomNavigationView != null) {
            mBottomNavigationView.setVisibility(View.GONE);
        }

    }

    public void showBottomNavigationView() {
        if (mBottomNavigationView != null) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBottomNavigationView() {
        if (mBottomNavigationView != null) {
            mBottomNavigationView.setVisibility(View.GONE);
        }

    }

    /**
     * Root destinations like this replace the container without a back-stack entry, so back does
     * not return to the screen they replaced; the "home_fragment" tag lets findFragmentByTag
     * locate it.
     */
    public void navigateToHome() {

        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container,new HomeFragment(), "home_fragment")
            .commit();

    }

    /**
     * Opens the channel player on Constants.DefaultTvChannelId as a root screen.
     */
    public void navigateToTv() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, ChannelPlayerFragment.newInstance(Constants.DefaultTvChannelId))
                .commit();
    }

    /**
     * Pushed under the name "feed", so the inclusive "feed" pops in the feed and podcast methods
     * also remove it.
     */
    @Override
    public void navigateToChannel(Long channelId) {
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, ChannelPlayerFragment.newInstance(channelId))
                .addToBackStack("feed")
                .commit();
    }

    public void navigateToChannels() {
        ChannelCollectionFragment fragment = new ChannelCollectionFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    public void navigateToShows() {
        ShowCategoryCollectionFragment fragment = new ShowCategoryCollectionFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    public void navigateToParentRadioStations(int stationIndex) {
        ParentRadioFragment fragment = new ParentRadioFragment();
        // Passed through the fragment's public field before commit, not through arguments.
        fragment.destinationStationIndex = stationIndex;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public void navigateToMediaDetails(Media media, int idx) {
        // Pops any earlier "details" entry and all above it first, so at most one details screen
        // sits on the stack; the pop and the commit are queued and run in that order.
        stopExoplayerMedia();
        getSupportFragmentManager().popBackStack("details", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MediaDetailsFragment fragment = MediaDetailsFragment.newInstance(media.getFeedId(), media.getId(), idx);
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, fragment)
                .addToBackStack("details")
                .commit();
    }

    @Override
    public void navigateToShowsByCategory(ShowCategory category) {

        // A category with a URL opens as a web page through navigateToUrl, after its network
        // check; otherwise its name picks a show list that replaces the root with no back-stack
        // entry.
        if (category.getUrl() != null) {
            navigateToUrl(category.getUrl(), "category");
        } else {
            ShowCollectionFragment fragment = ShowCollectionFragment.newInstance(category.getName());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public void navigateToShow(Long showId) {
        // Pushed unnamed, so the named inclusive pops only remove it when it lies above a "feed"
        // or "details" entry.
        ShowDetailsFragment fragment = ShowDetailsFragment.newInstance(showId);
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void navigateToPodcasts() {
        // Reuses the category path with the name "Podcasts" and the other two fields null.
        navigateToShowsByCategory(new ShowCategory("Podcasts", null, null));
    }

    @Override
    public void navigateToPodcast(Long podcastId) {
        // Converts the podcast id to a feed id, then replaces any earlier "feed" entry so only one
        // is kept, passing 0 as the index.
        String feedId = Feed.Companion.getFeedIdFromPodcastId(podcastId);
        getSupportFragmentManager().popBackStack("feed", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, FeedPlayerFragment.newInstance(feedId, 0))
                .addToBackStack("feed")
                .commit();
    }

    @Override
    public void navigateToMusic() {
        navigateToShowsByCategory(new ShowCategory("Music", null, null));
    }

    @Override
    public void navigateToChannel(Long channelId, int idx) {

    }

    @Override
    public void navigateToFeed(String feedId) {
        // Don't double push
        getSupportFragmentManager().popBackStack("feed", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Unlike the two-argument form, passes no index to the fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, FeedPlayerFragment.newInstance(feedId))
                .addToBackStack("feed")
                .commit();

    }

    @Override
    public void navigateToFeed(String feedId, int idx) {
        getSupportFragmentManager().popBackStack("feed", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, FeedPlayerFragment.newInstance(feedId, idx))
                .addToBackStack("feed")
                .commit();
    }

    /**
     * Replaces the root without a back-stack entry; after the tab listener clears the stack, radio
     * has nothing behind it.
     */
    @Override
    public void navigateToRadioStation(int idx) {
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, RadioFragment.newInstance(idx))
                .commit();
    }

    /**
     * Any flag but "settings" opens the web view activity with url and flag as the "web_url" and
     * "web_flag" extras; with no network it shows a warning dialog and starts nothing. Both
     * branches slide in from the right.
     */
    public void navigateToUrl(String url, String flag) {
        Intent i;
        if (flag.equals("settings")) {
            i = new Intent(MainActivity.this, SettingsActivity.class);
        } else {
            if (!GeneralUtils.isNetworkConnected(MainActivity.this)) {
                GeneralUtils.openWarningDialog(MainActivity.this, getResources().getString(R.string.error), getResources().getString(R.string.internet_connection_require));
                return;
            }
            isInfoWeb = true;
            i = new Intent(MainActivity.this, ShowHelpWebViewActivity.class);
            i.putExtra("web_url", url);
            i.putExtra("web_flag", flag);
        }
        startActivity(i);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key sends the user to the launcher and leaves this task running
        // instead of popping fragments; the up arrow still reaches onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goToHome() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

   @Override
   public void onPictureInPictureModeChanged(boolean inPIP,  Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPIP, newConfig);
        // On leaving picture-in-picture, pauses whichever player is running and records it in
        // isYoutubePlayPIP or isPlayerPIP; entering picture-in-picture changes nothing here.
        if(!inPIP) {
            if (mYouTubePlayer != null) {
                if (isYoutubePlay) {
                    mYouTubePlayer.pause();
                    isYoutubePlay = false;
                    isYoutubePlayPIP = true;
                }
            }
            if(mExoPlayer != null) {
                if (mExoPlayer.isPlaying()) {
                    mExoPlayer.setPlayWhenReady(false);
                    isPlayerPIP = true;
                }
            }
        }
   }
   @Override
   protected void onUserLeaveHint() {
        super.onUserLeaveHint();
   }
    private void checkExpiryIfBinaryPreview() {
    }

}
