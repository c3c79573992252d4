/*
 * Loads the channel list from the API. Only getChannels is served; the other three methods throw
 * UnsupportedOperationException.
 */
package com.evvarel.android.features.channels.source;

import com.evvarel.android.core.data.remote.ListResponse;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.ChannelResponse;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * ChannelRemoteDataSource implementation to load data from the API
 */
@Singleton
public class ChannelRemoteDataSource implements ChannelDataSource {
    private ZoomerApiManager apiManager;

    @Inject
    public ChannelRemoteDataSource(ZoomerApiManager apiManager) {
        this.apiManager = Preconditions.checkNotNull(apiManager);
    }

    @Override
    public Flowable<List<Channel>> getChannels() {
        // Flattens the response items, converts each ChannelResponse and regathers them: 3 items
        // give one list of 3 channels in the same order, and no items give one empty list.
        return apiManager.getChannels()
                .map(ListResponse::getItems)
                .toFlowable()
                .concatMap(Flowable::fromIterable)
                .map(ChannelResponse::toChannel)
                .toList()
                .toFlowable();
    }

    @Override
    public Flowable<Channel> getChannel(Long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveChannel(Channel channel) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void refreshChannels() {
        throw new UnsupportedOperationException();
    }
}
