package com.evvarel.android.features.channels.source;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.models.Channel;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Concrete implementation that answers from the in-memory cache while it is
 * filled and not dirty, and otherwise loads new data from the network.
 *
 * To mark the cache as dirty and force a reload, call refreshChannels()
 * on the instance of this class.
 */
@Singleton
public class ChannelRepository implements ChannelDataSource {
    /**
     * Keyed by id, so a repeated id overwrites the earlier entry and keeps its first position. The
     * insertion order is the order in which lists are returned. Synchronized, as remote loads fill
     * it on the io thread while the main thread reads it.
     */
    private Map<Long, Channel> mCachedChannels;

    /**
     * Marks the cache as invalid, to force an update the next time data is requested.
     */
    private volatile boolean mCacheIsDirty = false;

    private ChannelDataSource mChannelRemoteDataSource;

    @Inject
    ChannelRepository(@Remote ChannelDataSource channelRemoteDataSource) {
        mChannelRemoteDataSource = Preconditions.checkNotNull(channelRemoteDataSource);
        mCachedChannels = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    @Override
    public Flowable<List<Channel>> getChannels() {
        // Respond immediately with cache if available and not dirty
        if (!mCacheIsDirty && !mCachedChannels.isEmpty()) {
            // Returns a copy, so callers cannot change the cache through the returned list.
            return Flowable.just(new ArrayList<>(mCachedChannels.values()));
        }

        return getAndSaveRemoteChannels();
    }

    @Override
    public Flowable<Channel> getChannel(Long id) {
        Preconditions.checkNotNull(id);

        Channel cachedChannel = mCachedChannels.get(id);

        // Respond immediately with cache if available
        if (!mCacheIsDirty && cachedChannel != null) {
            return Flowable.just(cachedChannel);
        }

        // Fetches the whole list and filters it. Nothing is emitted if the id is absent.
        return getAndSaveRemoteChannels()
                .concatMap(Flowable::fromIterable)
                .filter(channel -> id.equals(channel.getId()));
    }

    @Override
    public void saveChannel(Channel channel) {
        Preconditions.checkNotNull(channel);
        mCachedChannels.put(channel.getId(), channel);
    }

    @Override
    public void refreshChannels() {
        // Stays dirty until a remote load emits successfully.
        mCacheIsDirty = true;
    }

    private Flowable<List<Channel>> getAndSaveRemoteChannels() {
        return mChannelRemoteDataSource
                .getChannels()
                .doOnNext(channels -> {
                    // The newer list replaces the cached one, so ids missing from it are dropped.
                    mCachedChannels.clear();
                    for (Channel channel : channels) {
                        saveChannel(channel);
                    }
                    // Cleared only after a successful emission. On error the cache stays dirty.
                    mCacheIsDirty = false;
                });
    }
}
