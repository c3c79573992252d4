/*
 * Dagger factory for HomeViewModelFactory: it keeps one provider for each constructor argument and
 * builds a factory from their current values on demand. create only wraps the providers, get
 * resolves them, and newInstance takes ready values with no providers at all.
 */
package com.evvarel.android.features.home;

import android.app.Application;

import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.home.source.HomeRepository;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.features.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModelFactory_Factory implements Factory<HomeViewModelFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public HomeViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.showRepositoryProvider = showRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public HomeViewModelFactory get() {
    // Each call asks every provider again and builds a new factory. Whether the application and
    // repositories are shared between factories therefore depends on the providers' scope, not on
    // this class.
    return new HomeViewModelFactory(applicationProvider.get(), homeRepositoryProvider.get(), userRepositoryProvider.get(), showRepositoryProvider.get(), feedRepositoryProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get is called.
   */
  public static HomeViewModelFactory_Factory create(
      Provider<Application> applicationProvider, Provider<HomeRepository> homeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new HomeViewModelFactory_Factory(applicationProvider, homeRepositoryProvider, userRepositoryProvider, showRepositoryProvider, feedRepositoryProvider);
  }

  /**
   * Builds the factory from values the caller already holds, without going through providers.
   */
  public static HomeViewModelFactory newInstance(Application application,
      HomeRepository homeRepository, UserRepository userRepository, ShowRepository showRepository,
      FeedRepository feedRepository) {
    return new HomeViewModelFactory(application, homeRepository, userRepository, showRepository, feedRepository);
  }
}
