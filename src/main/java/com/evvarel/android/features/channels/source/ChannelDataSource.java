/*
 * Declares access to channels: Flowables of the whole channel list or of one channel by id, saving
 * a single channel, and a refresh that returns nothing.
 */
package com.evvarel.android.features.channels.source;

import com.evvarel.android.core.models.Channel;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Main entry point for accessing channels.
 */
public interface ChannelDataSource {

    Flowable<List<Channel>> getChannels();

    Flowable<Channel> getChannel(Long id);

    void saveChannel(Channel channel);

    void refreshChannels();
}
