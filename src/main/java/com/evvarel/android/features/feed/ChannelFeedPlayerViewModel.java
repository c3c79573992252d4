/*
 * Loads a channel and then its feed on the io scheduler, delivers results on the main thread, and
 * starts a live first item at the point it has reached. setChannel is the entry point and loads
 * only when the id changes. Work then flows from loadChannel to loadChannelFeed to updateFeed.
 * Every subscription is kept in the inherited compositeDisposable so that switching channels can
 * cancel it, and errors from either step go to reportError.
 */
package com.evvarel.android.features.feed;

import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * ViewModel for feed player
 *
 */
public class ChannelFeedPlayerViewModel extends FeedPlayerViewModel {
    private static final String TAG = LogUtils.makeLogTag(ChannelFeedPlayerViewModel.class);

    private ChannelRepository channelRepository;
    private Long currentChannelId;

    public ChannelFeedPlayerViewModel(
            ChannelRepository channelRepository,
            FeedRepository feedRepository,
            UserRepository userRepository) {

        super(feedRepository, userRepository);
        this.channelRepository = channelRepository;
    }

    public void setChannel(Long channelId) {

        // Repeat calls with the same id keep the current feed and subscriptions. This happens when
        // both fragments pass the same channel to this shared instance.
        if (currentChannelId == null || !currentChannelId.equals(channelId)) {
            currentChannelId = channelId;
            // Cleared before loading so observers do not keep showing the previous channel's feed
            // while the new one arrives. The previous channel's loads are disposed, so a late
            // result of theirs can't replace the new feed.
            getFeed().setValue(null);
            compositeDisposable.clear();
            loadChannel(currentChannelId);
        }
    }

    private void loadChannel(Long channelId) {
        Disposable d = channelRepository
                .getChannel(channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::loadChannelFeed, this::reportError);
        compositeDisposable.add(d);
    }

    private void loadChannelFeed(Channel channel) {

        Disposable d = feedRepository
                .getFeedForChannel(channel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateFeed, this::reportError);
        compositeDisposable.add(d);
    }

    @Override
    protected void updateFeed(Feed feed) {
        super.updateFeed(feed);
        if (feed != null && feed.getPlaylist() != null && !feed.getPlaylist().isEmpty()) {
            Media nowPlaying = feed.getPlaylist().get(0);
            // Items that are not live, or that have no start time, get no playVideo call here.
            if (nowPlaying.isLiveFeed() && nowPlaying.getStartTime() != null) {
                // Example: a start time of 1,000,000 ms and a current time of 1,045,000 ms give an
                // offset of 45,000, so playback begins 45 seconds in. An int holds spans up to
                // Integer.MAX_VALUE ms, about 24.8 days.
                int startOffsetMs = (int) (System.currentTimeMillis() - nowPlaying.getStartTime());
                playVideo(nowPlaying, startOffsetMs);
            }
        }
    }
}
