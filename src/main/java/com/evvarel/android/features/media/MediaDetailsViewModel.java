/*
 * Loads one Media item out of a feed's playlist, publishes it through LiveData and forwards play
 * requests to a navigator. setMedia subscribes to the repository on an io thread, flattens the
 * playlist, keeps the items whose id matches and delivers them on the main thread. Its
 * subscriptions are added to compositeDisposable from RxViewModel.
 */
package com.evvarel.android.features.media;

import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class MediaDetailsViewModel extends RxViewModel {

    private static final String TAG = LogUtils.makeLogTag(MediaDetailsViewModel.class);

    /**
     * Starts as an empty reference so the play methods do nothing before setNavigator is called;
     * being weak, it does not keep the activity reachable from the view model.
     */
    private WeakReference<Navigator> navigator = new WeakReference<>(null);

    private FeedRepository feedRepository;
    private MutableLiveData<Media> mediaDetails;

    public interface Navigator {
        void navigateToFeed(String feedId, int position);

        void navigateToChannel(Long channelId, int position);
    }

    public MediaDetailsViewModel(FeedRepository feedRepository) {
        this.feedRepository = feedRepository;
    }

    /**
     * Created lazily on first access, and the same instance is returned to every later caller.
     */
    public MutableLiveData<Media> getMediaDetails() {
        if (mediaDetails == null) {
            mediaDetails = new MutableLiveData<>();
        }
        return mediaDetails;
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    public void playChannelAtPosition(Long channelId, int position) {
        if (navigator.get() != null) {
            navigator.get().navigateToChannel(channelId, position);
        }
    }

    public void playFeedAtPosition(String feedId, int position) {
        if (navigator.get() != null) {
            navigator.get().navigateToFeed(feedId, position);
        }
    }


    public void setMedia(String feedId, String mediaId) {
        Preconditions.checkNotNull(feedId);
        Preconditions.checkNotNull(mediaId);

        // Clears any previous item first, so observers of a reused view model see null rather than
        // the last media.
        getMediaDetails().setValue(null);

        // observeOn the main thread is required because updateMedia uses setValue, which must run
        // on the main thread.
        Disposable subscription = getMedia(feedId, mediaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateMedia, this::handleError);

        compositeDisposable.add(subscription);
    }

    private Flowable<Media> getMedia(String feedId, String mediaId) {
        // Every emission of the feed is scanned again, so each feed update can emit the matching
        // item anew; if no id matches, nothing is emitted and the value stays null.
        return feedRepository.getFeed(feedId)
                .map(Feed::getPlaylist)
                .flatMap(Flowable::fromIterable)
                .filter(media -> media != null && mediaId.equals(media.getId()));
    }

    private void updateMedia(Media media) {
        getMediaDetails().setValue(media);
    }

    private void handleError(Throwable throwable) {
        LogUtils.LOGE(TAG, "Error loading home playlist: " + throwable.getMessage());
        ZoomerApplication.crashlytics.recordException(throwable);
    }

}
