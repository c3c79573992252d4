/*
 * Loads and assembles the home screen's data. On creation it starts three loads: home info, the
 * featured playlist and the show categories. The home info in turn starts the playlists it names,
 * and every result is delivered on the main thread into lazily created LiveData. Each arrival
 * calls updateHomeScreenFeed, which publishes one combined list only once the featured playlist
 * and at least one playlist are known. Each added playlist also rebuilds the list of media links
 * and restarts the video preloading service with it, while a local broadcast receiver records the
 * count that service reports. A failed load triggers one automatic refresh and later shows an
 * error dialog, and navigation is forwarded to a weakly held Navigator.
 */
package com.evvarel.android.features.home;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.HomeInfo;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.home.source.HomeRepository;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxAndroidViewModel;
import com.evvarel.android.widgets.exoPlayer.VideoPreLoadingService;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends RxAndroidViewModel {

    private static final String TAG = LogUtils.makeLogTag(HomeViewModel.class);
    private HomeRepository homeRepository;
    private UserRepository userRepository;
    private ShowRepository showRepository;
    private FeedRepository feedRepository;

    /**
     * Last count delivered through MyResponseReceiver; it is 0 until a broadcast arrives, and it
     * is also set to 0 when a broadcast lacks the extra.
     */
    private int receivedNum = 0;
    private int preVideoSize = 0;
    /**
     * Counts the automatic refreshes done by the error handlers. It is only ever incremented, so
     * after the first retry every later failure takes the dialog path.
     */
    private int refresh_count = 0;
    /**
     * Links gathered from the current playlists and sent to the preloading service; each
     * updateService call rebuilds it from scratch.
     */
    public ArrayList<String> videoLinkList;
    public ArrayList<String> videoLinkServiceList;

    private MutableLiveData<List<Feed>> homePlaylists;
    private MutableLiveData<Feed> featuredPlaylist;
    private MutableLiveData<List<ShowCategory>> showCategories;
    private MutableLiveData<List<Object>> homeScreenFeed;
    private MyResponseReceiver myResponseReceiver;

    /**
     * Starts as a reference to null, so navigation calls are ignored until setNavigator runs.
     * Holding it weakly means the view model does not keep the navigator alive.
     */
    private WeakReference<Navigator> navigator = new WeakReference<>(null);


    public HomeViewModel(Application application,
                         HomeRepository homeRepository,
                         UserRepository userRepository,
                         ShowRepository showRepository,
                         FeedRepository feedRepository) {
        super(application);
        this.homeRepository = homeRepository;
        this.userRepository = userRepository;
        this.showRepository = showRepository;
        this.feedRepository = feedRepository;

        videoLinkList = new ArrayList<String>();
        videoLinkServiceList = new ArrayList<String>();

        // The receiver hears only local broadcasts with this action, which is how the preloading
        // service's count arrives; onCleared unregisters it.
        IntentFilter intentFilter = new IntentFilter("com.evvarel.android.BROADCAST");
        myResponseReceiver = new MyResponseReceiver();
        // LocalBroadcastManager.getInstance needs a non-null context, so MainActivity.shared must
        // be set before this view model is built.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.shared);
        localBroadcastManager.registerReceiver(myResponseReceiver, intentFilter);


        // Loading starts at construction, so values may be set before any observer attaches;
        // LiveData hands its latest value to an observer when it subscribes.
        refresh();
    }

    /**
     * Lazily created so that the getter and the load callbacks share one LiveData instance.
     */
    public MutableLiveData<List<Feed>> getHomePlaylists() {
        if (homePlaylists == null) {
            homePlaylists = new MutableLiveData<>();
        }
        return homePlaylists;
    }

    public MutableLiveData<Feed> getFeaturedPlaylist() {
        if (featuredPlaylist == null) {
            featuredPlaylist = new MutableLiveData<>();
        }
        return featuredPlaylist;
    }

    public MutableLiveData<List<ShowCategory>> getShowCategories() {
        if (showCategories == null) {
            showCategories = new MutableLiveData<>();
        }
        return showCategories;
    }

    public MutableLiveData<List<Object>> getHomeScreenFeed() {
        if (homeScreenFeed == null) {
            homeScreenFeed = new MutableLiveData<>();
        }
        return homeScreenFeed;
    }

    /**
     * Returns a new LiveData on each call. It subscribes to the repository stream on the io
     * scheduler while it has active observers and cancels the subscription when it has none.
     */
    public LiveData<MediaWatchHistory> getMediaWatchHistory(String mediaId) {
        return LiveDataReactiveStreams.fromPublisher(userRepository.getMediaWatchHistory(mediaId)
                                                             .subscribeOn(Schedulers.io())
                                                             .observeOn(AndroidSchedulers.mainThread()));

    }

    public void setNavigator(Navigator navigator) {
        this.navigator =  new WeakReference<>(navigator);
    }

    /**
     * Does nothing when no navigator is set or the navigator has been collected.
     */
    public void navigateToFeed(String feedId, int position) {
        if (navigator.get() != null) {
            navigator.get().navigateToFeed(feedId, position);
        }
    }

    /**
     * A null category throws before anything else. A category named Podcasts, in any letter case,
     * also moves the bottom navigation to item 2 before the navigator is told to show it.
     */
    public void navigateToShowsByCategory(ShowCategory category) {
        Preconditions.checkNotNull(category);
        if (navigator.get() == null) {
            return;
        } else if (category.getName().equalsIgnoreCase("Podcasts")) {
            MainActivity.shared.mBottomNavigationView.setCurrentItem(2);
        }
        navigator.get().navigateToShowsByCategory(category);
    }

    public void refresh() {
        // Disposes the loads still running and clears the playlists first, so feeds from this load
        // start a new list instead of being appended to the old one.
        compositeDisposable.clear();
        updatePlaylists(null);
        loadHomeInfo();
        loadFeaturedPlaylist();
        loadShowCategories();
    }

    public void loadFeaturedPlaylist() {
        // subscribeOn moves the repository work to the io scheduler wherever it sits in the chain.
        // observeOn makes results arrive on the main thread, which setValue requires.
        Disposable subscriptionOnHomeFeed = homeRepository.getFeaturedShows()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateFeaturedPlaylist, this::handleError);
        compositeDisposable.add(subscriptionOnHomeFeed);
    }

    public void loadHomeInfo() {
        Disposable subscriptionOnHomeInfo = homeRepository.getHomeInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateHomeInfo, this::handleError);
        compositeDisposable.add(subscriptionOnHomeInfo);
    }

    private void updateHomeInfo(HomeInfo homeInfo) {
        Log.e("==updateHomeInfo::","=="+homeInfo.getFeedIds());

        // Playlists load only when the home info lists feed ids; otherwise the home playlists stay
        // null and updateHomeScreenFeed publishes nothing.
        if (homeInfo != null && homeInfo.getFeedIds() != null) {
            loadPlaylists(homeInfo.getFeedIds());
        }
    }

    private void loadPlaylists(List<String> feedIds) {
        List<Flowable<Feed>> feedObservables = new ArrayList<>();
        for (String id : feedIds) {
            feedObservables.add(feedRepository.getFeed(id));
        }

        if (!feedObservables.isEmpty()) {
            // concat subscribes to the feeds one after another. Playlists therefore arrive in the
            // order of the ids, and a later feed waits until the one before it completes. An error
            // in any feed ends the whole chain and goes to homehandleError.
            Disposable subscriptionOnPlaylists = Flowable.concat(feedObservables)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::addPlaylist, this::homehandleError);
            compositeDisposable.add(subscriptionOnPlaylists);
        }
    }

    public void loadShowCategories() {
        Disposable subscriptionOnCategories = showRepository.getCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateShowCategories, this::handleError);
        compositeDisposable.add(subscriptionOnCategories);
    }

    /**
     * Example: featured F, playlists [A, B] and categories [C1, C2] give [F, A, B, description
     * text, C1, C2]. Without categories the result is [F, A, B], and if F or the playlists are
     * still null the previous value is left unchanged.
     */
    private void updateHomeScreenFeed() {
        List<Object> list = new ArrayList<>();

        Feed featured = getFeaturedPlaylist().getValue();
        List<Feed> feeds = getHomePlaylists().getValue();
        if (featured != null && feeds != null) {
            list.add(featured);
            list.addAll(feeds);

            List<ShowCategory> categories = getShowCategories().getValue();
            if (categories != null) {
                list.add(getApplication().getString(R.string.home_category_description));
                list.addAll(categories);
            }
            getHomeScreenFeed().setValue(list);
        }
    }

    /**
     * Appends to the list already held by homePlaylists and sets that same list back. Each call
     * therefore republishes every playlist received since the last refresh.
     */
    private void addPlaylist(Feed playlist) {
        Log.e("==addPlaylist-0::","=="+playlist);
        List<Feed> feeds = getHomePlaylists().getValue();
        if (feeds== null) {
            feeds = new ArrayList<>();
        }
        feeds.add(playlist);
        Log.e("==addPlaylist-1::","=="+feeds);
        // Runs once for each arriving playlist, so the service is sent the links of every playlist
        // so far. With playlists of 2 and then 3 media, it gets 2 links and then 5.
        updateService(feeds);
        Log.e("==addPlaylist-2::","=="+feeds);
        updatePlaylists(feeds);
    }

    private void updatePlaylists(List<Feed> feeds) {
        getHomePlaylists().setValue(feeds);
        updateHomeScreenFeed();
    }

    private void updateService(List<Feed> feeds) {
        videoLinkList.clear();

        if (feeds == null) return;

        for (int i =0; i<feeds.size();i++){
            // Each feed here needs a non-null playlist, because its size is read without a check.
            List<Media> mediaList = feeds.get(i).getPlaylist();
            for (int j=0;j<mediaList.size();j++){
                String link = mediaList.get(j).getLink();
                videoLinkList.add(link);
            }
        }


        //Start Video Preloading using Service
        Intent intent = new Intent(MainActivity.shared, VideoPreLoadingService.class);
        // startService delivers this new intent to the service even when it is already running,
        // instead of starting a second one.
        intent.putStringArrayListExtra("VIDEO_LIST", videoLinkList);
        MainActivity.shared.startService(intent);

        // Records how many links went out in the latest request.
        preVideoSize = videoLinkList.size();
        for (int i=0; i< videoLinkList.size(); i++){
            videoLinkServiceList.add(videoLinkList.get(i));
        }

    }


    // Receives the number of videos handled by the preloading service
    public class MyResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            receivedNum = intent.getIntExtra("serviced_video_num",0);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // LocalBroadcastManager keeps one instance per process, so looking it up through the
        // application finds the manager used for registration.
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(myResponseReceiver);
    }

    private void updateFeaturedPlaylist(Feed playlist) {
        getFeaturedPlaylist().setValue(playlist);
        updateHomeScreenFeed();
    }

    private void updateShowCategories(List<ShowCategory> categories) {
        getShowCategories().setValue(categories);
        updateHomeScreenFeed();
    }

    /**
     * Shared handler for the home info, featured playlist and category loads. While the stored
     * flag video_playing is true, the error is only logged. Otherwise the first failure with a
     * network connection triggers a full refresh. Any later failure, or one without a connection,
     * is reported to Crashlytics, shown in a warning dialog, and the flag is written as false.
     */
    private void handleError(Throwable error) {
        LogUtils.LOGE(TAG, "======Error loading other playlist: " + error);
        GeneralUtils.pref = MainActivity.shared.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();
        if(!GeneralUtils.pref.getBoolean("video_playing", false)){
            if(GeneralUtils.isNetworkConnected(MainActivity.shared) && refresh_count == 0){
                // refresh clears compositeDisposable, which drops the failed subscription before
                // the loads start again. The count is raised afterwards, so this branch runs at
                // most once per instance.
                refresh();
                refresh_count++;
            }
            else{
                ZoomerApplication.crashlytics.recordException(error);
                String err_msg = "Error loading playlist\n\n"+ MainActivity.shared.getResources().getString(R.string.internet_connection_require);
                GeneralUtils.openWarningDialog(MainActivity.shared, MainActivity.shared.getResources().getString(R.string.error), err_msg);
                GeneralUtils.editor.putBoolean("video_playing", false).commit();
            }

        }
    }
    /**
     * Same steps as handleError, with its own log message, for the concatenated playlist load.
     * Both handlers share refresh_count, so a single retry covers both.
     */
    private void homehandleError(Throwable error) {
        LogUtils.LOGE(TAG, "======Error loading home playlist: " + error);
        GeneralUtils.pref = MainActivity.shared.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();
        if(!GeneralUtils.pref.getBoolean("video_playing", false)){
            if(GeneralUtils.isNetworkConnected(MainActivity.shared)  && refresh_count == 0){
                refresh();
                refresh_count++;
            }
            else{
                ZoomerApplication.crashlytics.recordException(error);
                String err_msg = "Error loading playlist\n\n"+ MainActivity.shared.getResources().getString(R.string.internet_connection_require);
                GeneralUtils.openWarningDialog(MainActivity.shared, MainActivity.shared.getResources().getString(R.string.error), err_msg);
                GeneralUtils.editor.putBoolean("video_playing", false).commit();
            }

        }
    }

    /**
     * Receives the requests forwarded by navigateToFeed and navigateToShowsByCategory.
     */
    public interface Navigator {
        void navigateToFeed(String id, int position);
        void navigateToShowsByCategory(ShowCategory category);
    }
}
