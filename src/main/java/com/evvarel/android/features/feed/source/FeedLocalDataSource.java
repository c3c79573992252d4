package com.evvarel.android.features.feed.source;

import android.content.Context;

import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Concrete implementation of a data source as a db.
 */
@Singleton
public class FeedLocalDataSource implements FeedDataSource {

    /**
     * Assigned from the constructor and not read by any method of this class.
     */
    private Context context;

    @SuppressWarnings("unused")
    @Inject
    public FeedLocalDataSource(Context context) {
        this.context = Preconditions.checkNotNull(context);
    }

    /**
     * Gets feed from local data source (sqlite is not set up so nothing is available).
     */
    @Override
    public Flowable<Feed> getFeed(String id) {
        // Rejects a null id even though no lookup follows.
        Preconditions.checkNotNull(id);
        // Completes without emitting, so a caller that concatenates this source ahead of another
        // falls through to the other one.
        return Flowable.empty();
    }

    @Override
    public Flowable<Feed> getFeedForChannel(Channel channel) {
        throw new UnsupportedOperationException("Get local feed for channel");
    }

    /**
     * Does nothing and accepts any feed, including null.
     */
    @Override
    public void saveFeed(Feed feed) {
    }

    @Override
    public void refreshFeed() {
        throw new UnsupportedOperationException("Refresh local feed");
    }
}
