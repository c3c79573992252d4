/*
 * Holds the currently playing Video as LiveData and records watch progress for it. playVideo and
 * stopVideo set or clear that value, and the player reports back through onVideoProgressChanged
 * and onVideoEnded. Each progress report remembers the media id and position and saves a watch
 * history entry on the io scheduler, so playing the same media again resumes from the remembered
 * position. Saved history can be read back per media as LiveData.
 */
package com.evvarel.android.features.feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;
import com.evvarel.android.widgets.fragments.VideoPlayerFragment.Video;
import com.evvarel.android.widgets.fragments.VideoPlayerFragment.VideoPlayerViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * This viewmodel controls the media playback
 */
public class MediaPlayerViewModel extends RxViewModel implements VideoPlayerViewModel {
    private final static String TAG = LogUtils.makeLogTag(MediaPlayerViewModel.class);

    private UserRepository userRepository;
    private MutableLiveData<Video> nowPlayingVideo;
    private String lastMediaId;
    private int lastMediaCurrentPosition;

    public MediaPlayerViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Wraps the repository stream as LiveData that subscribes while it has an active observer;
     * work runs on io and results arrive on the main thread.
     */
    public LiveData<MediaWatchHistory> getMediaWatchHistory(String mediaId) {
        return LiveDataReactiveStreams.fromPublisher(userRepository.getMediaWatchHistory(mediaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public MutableLiveData<Video> getNowPlayingVideo() {
        if (nowPlayingVideo == null) {
            nowPlayingVideo = new MutableLiveData<>();
        }

        return nowPlayingVideo;
    }

    /**
     * False when either id is null or nothing plays, so two media without ids never count as the
     * same.
     */
    public boolean isNowPlaying(Media media) {
        return media.getId() != null &&
                getNowPlayingVideo().getValue() != null &&
                getNowPlayingVideo().getValue().getMedia().getId() != null &&
                media.getId().equals(getNowPlayingVideo().getValue().getMedia().getId());
    }

    @Override
    public void onVideoProgressChanged(long currentPosition) {
        Video video = getNowPlayingVideo().getValue();

        if (video == null)
            return;

        String mediaId = video.getMedia().getId();
        Long duration = video.getMedia().getDuration();

        // Progress is remembered and saved only when both the media id and its duration are known.
        if (mediaId == null || duration == null)
            return;

        lastMediaId = mediaId;
        // The cast to int keeps positions up to about 24.8 days in milliseconds.
        lastMediaCurrentPosition = (int) currentPosition;

        long progress = currentPosition;
        // Duration is held in seconds on the media and converted to match the millisecond
        // progress, e.g. 90 s becomes 90000 ms.
        long durationMs = TimeUnit.SECONDS.toMillis(duration);
        MediaWatchHistory mediaWatchHistory = new MediaWatchHistory(mediaId, progress, durationMs);

        // Saved on the io scheduler: the database may not be written from the main thread.
        Schedulers.io().scheduleDirect(() -> userRepository.saveMediaWatchHistory(mediaWatchHistory));

        LogUtils.LOGD(TAG, String.format(Locale.US, "id=%s, timestamp=%d, duration=%d",
                video.getMedia().getId(),
                currentPosition,
                video.getMedia().getDuration() * 1000L));
    }

    @Override
    public void onVideoEnded() {
        // Stops playback here; subclasses may play the next video instead
        LogUtils.LOGD(TAG, "Video ended");
        stopVideo();
    }

    /**
     * When the same media plays again the requested offset is replaced by the last reported one;
     * if media A last reported 30000 ms, playVideo(A, 0) resumes at 30000.
     */
    public void playVideo(Media media, int currentPosition) {
        // Don't reset progress position from last media
        if (lastMediaId != null && lastMediaId.equals(media.getId())) {
            currentPosition = lastMediaCurrentPosition;
        }

        getNowPlayingVideo().setValue(new Video(media, currentPosition));
    }

    public void stopVideo() {
        getNowPlayingVideo().setValue(null);
    }
}
