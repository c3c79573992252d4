/*
 * Builds the two feed view models from injected repositories when a ViewModelProvider asks for
 * them. The requested class is compared exactly, so a subclass or any other class ends in
 * IllegalArgumentException.
 */
package com.evvarel.android.features.feed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.user.UserRepository;

import javax.inject.Inject;

public class FeedViewModelFactory implements ViewModelProvider.Factory {
    private final ChannelRepository channelRepository;
    private final FeedRepository feedRepository;
    private final UserRepository userRepository;

    @Inject
    public FeedViewModelFactory(ChannelRepository channelRepository, FeedRepository feedRepository, UserRepository userRepository) {
        this.channelRepository = channelRepository;
        this.feedRepository = feedRepository;
        this.userRepository = userRepository;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public ViewModel create(@NonNull Class modelClass) {
        // The exact class picks the constructor: ChannelFeedPlayerViewModel also gets the channel
        // repository, while FeedPlayerViewModel gets only the feed and user repositories.
        if (modelClass.equals(ChannelFeedPlayerViewModel.class)) {
            return new ChannelFeedPlayerViewModel(channelRepository, feedRepository, userRepository);
        } else if (modelClass.equals(FeedPlayerViewModel.class)) {
            return new FeedPlayerViewModel(feedRepository, userRepository);
        } else {
            throw new IllegalArgumentException("Unknown model class");
        }
    }
}
