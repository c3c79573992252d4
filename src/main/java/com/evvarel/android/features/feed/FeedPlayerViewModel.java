/*
 * Plays a feed's playlist in order on top of the base media view model. setFeed either loads a
 * different feed through the repository or, for the feed already held, jumps to the requested
 * index; a newly loaded feed stops the current video and starts at the stored start position. The
 * playing index is kept in nowPlayingVideoPosition beside the base class's now-playing video, and
 * onVideoEnded advances it by one until the playlist runs out. A weakly held Navigator receives
 * requests to open a media's details.
 */
package com.evvarel.android.features.feed;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.util.Assertions;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * This viewmodel controls the feed playback
 */
public class FeedPlayerViewModel extends MediaPlayerViewModel {
    public interface Navigator {
        void navigateToMediaDetails(Media media, int position);
    }

    private final static String TAG = LogUtils.makeLogTag(FeedPlayerViewModel.class);

    /**
     * Held weakly so this view model does not keep the navigator reachable; it starts empty, so
     * get() returns null until setNavigator is called.
     */
    protected WeakReference<Navigator> navigator = new WeakReference<>(null);

    protected FeedRepository feedRepository;
    protected Integer startPosition;
    private MutableLiveData<Feed> feed;
    private MutableLiveData<Integer> nowPlayingVideoPosition;

    public FeedPlayerViewModel(FeedRepository feedRepository, UserRepository userRepository) {
        super(userRepository);
        this.feedRepository = feedRepository;
    }

    public void setFeed(String feedId) {
        setFeed(feedId, null);
    }

    /**
     * With the same feed id, setFeed(id, 2) while index 5 plays switches to index 2 at offset 0,
     * and setFeed(id, 5) changes nothing; a different id clears the feed first, so observers see
     * null until the load finishes.
     */
    public void setFeed(String feedId, Integer startPosition) {
        this.startPosition = startPosition;

        if (!isCurrentFeed(feedId)) {
            getFeed().setValue(null);
            loadFeed(feedId);
        } else if (startPosition != null && !startPosition.equals(getNowPlayingVideoPosition().getValue())) {
            playVideo(this.startPosition, 0);
        }
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    /**
     * Does nothing without a navigator or a loaded playlist; mediaPosition must be a valid
     * playlist index.
     */
    public void navigateToMediaDetails(int mediaPosition) {
        Feed feed = getFeed().getValue();

        if (navigator.get() == null || feed == null || feed.getPlaylist() == null) {
            return;
        }

        Media media = feed.getPlaylist().get(mediaPosition);
        navigator.get().navigateToMediaDetails(media, mediaPosition);
    }

    /**
     * Created lazily, so this getter is the only way to reach the LiveData.
     */
    public MutableLiveData<Feed> getFeed() {
        if (feed == null) {
            feed = new MutableLiveData<>();
        }

        return feed;
    }

    public MutableLiveData<Integer> getNowPlayingVideoPosition() {
        if (nowPlayingVideoPosition == null) {
            nowPlayingVideoPosition = new MutableLiveData<>();
        }

        return nowPlayingVideoPosition;
    }

    /**
     * The repository call runs on the io scheduler and results arrive on the main thread, where
     * setValue may be called; the subscription is tracked in compositeDisposable.
     */
    protected void loadFeed(String feedId) {
        Disposable disposable = feedRepository.getFeed(feedId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateFeed, this::reportError);

        compositeDisposable.add(disposable);
    }

    /**
     * Stopping first resets the playing index, so the new feed does not keep the previous feed's
     * position.
     */
    protected void updateFeed(Feed feed) {
        getFeed().setValue(feed);

        stopVideo();

        if (startPosition != null) {
            playVideo(startPosition, 0);
        }
    }

    /**
     * position is the playlist index and currentPosition the offset inside the video. A missing
     * playlist or an out-of-range index does nothing.
     */
    protected void playVideo(int position, int currentPosition) {
        Feed feed = getFeed().getValue();

        if (feed != null && feed.getPlaylist() != null && (position >= 0 && position < feed.getPlaylist().size())) {
            playVideo(feed.getPlaylist().get(position), currentPosition);
            getNowPlayingVideoPosition().setValue(position);
        }
    }

    @Override
    public void stopVideo() {
        super.stopVideo();
        getNowPlayingVideoPosition().setValue(null);
    }

    @Override
    public void onVideoEnded() {
        Feed feed = getFeed().getValue();
        // The next index is the current one plus one, or null when nothing plays; after index 2 of
        // a 3-item playlist the next index is 3, out of range, so playback stops.
        Integer videoPosition = getNowPlayingVideoPosition().getValue() != null ? getNowPlayingVideoPosition().getValue() + 1: null;

        if (feed != null && feed.getPlaylist() != null && videoPosition != null && (videoPosition >= 0 && videoPosition < feed.getPlaylist().size())) {
            playVideo(videoPosition, 0);
        } else {
            stopVideo();
        }
    }

    /**
     * Logs, records the exception for crash reporting, and shows a warning dialog on the shared
     * activity; the feed keeps its current value, e.g. null after setFeed cleared it.
     */
    protected void reportError(Throwable error) {
        LogUtils.LOGE(TAG, "====Error loading the feed: " + error);
        ZoomerApplication.crashlytics.recordException(error);
        String mensaje = "Error loading the feed\n\n"+MainActivity.shared.getResources().getString(R.string.internet_connection_require);
        GeneralUtils.openWarningDialog(MainActivity.shared, MainActivity.shared.getResources().getString(R.string.error), mensaje);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        navigator.clear();
        navigator = null;
    }

    /**
     * feedId must not be null; a feed that is not loaded yet never counts as current.
     */
    private boolean isCurrentFeed(String feedId) {
        Assertions.checkNotNull(feedId);
        return getFeed().getValue() != null && feedId.equals(getFeed().getValue().getId());
    }
}
