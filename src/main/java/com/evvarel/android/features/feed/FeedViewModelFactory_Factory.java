/*
 * Supplies FeedViewModelFactory instances for injection. create only wraps the three repository
 * providers, so nothing is resolved until get runs; each get reads all three providers and passes
 * the repositories to newInstance, which calls the injectable constructor.
 */
package com.evvarel.android.features.feed;

import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedViewModelFactory_Factory implements Factory<FeedViewModelFactory> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FeedViewModelFactory_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Returns a new factory per call; any sharing between calls depends on how the providers are
  // scoped.
  @Override
  public FeedViewModelFactory get() {
    return newInstance(channelRepositoryProvider.get(), feedRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static FeedViewModelFactory_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FeedViewModelFactory_Factory(channelRepositoryProvider, feedRepositoryProvider, userRepositoryProvider);
  }

  // Builds from ready repositories instead of providers, in the same argument order as the
  // constructor.
  public static FeedViewModelFactory newInstance(ChannelRepository channelRepository,
      FeedRepository feedRepository, UserRepository userRepository) {
    return new FeedViewModelFactory(channelRepository, feedRepository, userRepository);
  }
}
