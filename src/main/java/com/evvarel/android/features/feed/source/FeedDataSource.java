/*
 * Declares access to feeds: Flowables of a feed by its string id or of the feed for a given
 * Channel, saving one feed, and a refresh that takes no argument and returns nothing.
 */
package com.evvarel.android.features.feed.source;

import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;

import io.reactivex.Flowable;

/**
 * Main entry point for accessing feeds.
 */
public interface FeedDataSource {

    Flowable<Feed> getFeed(String id);

    Flowable<Feed> getFeedForChannel(Channel channel);

    void saveFeed(Feed feed);

    void refreshFeed();
}
