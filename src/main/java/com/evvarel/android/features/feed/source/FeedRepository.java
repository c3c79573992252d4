package com.evvarel.android.features.feed.source;

import com.evvarel.android.core.data.local.Local;
import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.util.ChannelUtils;
import com.evvarel.android.util.GeneralUtils;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Concrete implementation of a data source with a cache.
 */
@Singleton
public class FeedRepository implements FeedDataSource {

    private FeedDataSource mFeedRemoteDataSource;
    private FeedDataSource mFeedLocalDataSource;

    private HashMap<String, Feed> mCachedFeeds;
    /**
     * Set by refreshFeed and cleared once any remote feed arrives. While it is set, both the cache
     * and the local source are skipped.
     */
    private boolean mCacheIsDirty = false;

    // Prevent direct instantiation.
    @SuppressWarnings("unused")
    @Inject
    FeedRepository(@Remote FeedDataSource feedRemoteDataSource, @Local FeedDataSource feedLocalDataSource) {
        mFeedRemoteDataSource = Preconditions.checkNotNull(feedRemoteDataSource);
        mFeedLocalDataSource = Preconditions.checkNotNull(feedLocalDataSource);
        mCachedFeeds = new HashMap<>();
    }

    /**
     * Gets feed from cache, local data source or remote data source, whichever is
     * available first.
     */
    @Override
    public Flowable<Feed> getFeed(String id) {
        Preconditions.checkNotNull(id);

        // Respond immediately with cache if available and not dirty
        if (!mCacheIsDirty && mCachedFeeds.containsKey(id)) {
            // A cached value is returned as is, however old it is, until refreshFeed marks the
            // cache dirty.
            return Flowable.just(mCachedFeeds.get(id));
        }

        Flowable<Feed> remoteFeed = getAndSaveRemoteFeed(id);

        // Query the local storage if available. If not, query the network.
        if (mCacheIsDirty) {
            return remoteFeed;
        } else {
            Flowable<Feed> localFeed = getAndCacheLocalFeed(id);

            // concat subscribes to the remote source only if the local one completes empty.
            // firstOrError keeps the first feed and signals NoSuchElementException if both sources
            // complete empty.
            return Flowable.concat(localFeed, remoteFeed)
                    .firstOrError()
                    .toFlowable();
        }
    }

    @Override
    public Flowable<Feed> getFeedForChannel(Channel channel) {
        // zip emits only after both sources have emitted. The feed id depends on the current day
        // of the week. The playlist is set on the feed object itself, which may be the instance
        // held in the cache.
        return Flowable.zip(
                getFeed(channel.getFeedId(GeneralUtils.getDayOfWeek())),
                ChannelUtils.getPlaylistForChannel(this, channel).toFlowable(),
                (feed, playlist) -> {
                    feed.setPlaylist(playlist);
                    return feed;
                }
        );
    }

    @Override
    public void saveFeed(Feed feed) {
        Preconditions.checkNotNull(feed);
        mFeedLocalDataSource.saveFeed(feed);
    }

    @Override
    public void refreshFeed() {
        mCacheIsDirty = true;
    }

    /**
     * Gets feed from remote data source, caching and saving it.
     */
    private Flowable<Feed> getAndSaveRemoteFeed(String feedId) {
        Preconditions.checkNotNull(feedId);

        return mFeedRemoteDataSource
                .getFeed(feedId)
                .doOnNext(feed -> {
                    // This order caches the feed, stores it through the local source, then clears
                    // the flag. Clearing the flag ends refresh mode for every id, not only this
                    // one.
                    mCachedFeeds.put(feedId, feed);
                    saveFeed(feed);
                    mCacheIsDirty = false;
                });
    }

    /**
     * Gets feed from local data source, caching it.
     */
    private Flowable<Feed> getAndCacheLocalFeed(String feedId) {
        Preconditions.checkNotNull(feedId);

        return mFeedLocalDataSource
                .getFeed(feedId)
                .doOnNext(feed -> mCachedFeeds.put(feedId, feed));
    }
}
