/*
 * Shows the feed list for one channel, using the same activity-scoped ChannelFeedPlayerViewModel
 * as the player so both see the same feed. newInstance stores the channel id in the arguments, and
 * onCreate reads it back and points the view model at that channel. The cast in onCreate needs the
 * inherited viewModel field to already hold the instance that setupViewModel obtains.
 */
package com.evvarel.android.features.feed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment to show a collection of videos in a given channel's feed.
 *
 */
public class ChannelFeedCollectionFragment extends FeedCollectionFragment {
    private static final String PARAM_CHANNEL_ID = "channel_id";

    public static ChannelFeedCollectionFragment newInstance(Long channelId) {

        ChannelFeedCollectionFragment fragment = new ChannelFeedCollectionFragment();
        Bundle args = new Bundle();
        // putLong unboxes channelId, so a null id throws NullPointerException here.
        args.putLong(PARAM_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViewModel() {
        // Scoping to the activity means this fragment and ChannelPlayerFragment get one shared
        // instance within the same activity.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ChannelFeedPlayerViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null)
            throw new IllegalArgumentException("Missing channel id");

        // Without the key nothing is loaded, and setChannel ignores a repeat of the current id, so
        // re-creating this fragment does not reload the feed.
        if (args.containsKey(PARAM_CHANNEL_ID)) {
            long channelId = getArguments().getLong(PARAM_CHANNEL_ID);
            ((ChannelFeedPlayerViewModel) viewModel).setChannel(channelId);
        }
    }
}
