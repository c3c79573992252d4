/*
 * Hands Dagger a FeedDataSource for the @Local binding by calling FeedRepositoryModule with an
 * Application taken from its provider. get() fetches the context at call time. The static helper,
 * also usable without a factory instance, checks that the module did not return null.
 */
package com.evvarel.android;

import android.app.Application;

import com.evvarel.android.features.feed.source.FeedDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRepositoryModule_ProvideFeedLocalDataSourceFactory
    implements Factory<FeedDataSource> {
  private final FeedRepositoryModule module;

  private final Provider<Application> contextProvider;

  public FeedRepositoryModule_ProvideFeedLocalDataSourceFactory(
      FeedRepositoryModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedDataSource get() {
    // Each call obtains the Application again and builds a new source; this class keeps no
    // instance of its own.
    return provideFeedLocalDataSource(module, contextProvider.get());
  }

  public static FeedRepositoryModule_ProvideFeedLocalDataSourceFactory create(
      FeedRepositoryModule module, Provider<Application> contextProvider) {
    return new FeedRepositoryModule_ProvideFeedLocalDataSourceFactory(module, contextProvider);
  }

  public static FeedDataSource provideFeedLocalDataSource(
      FeedRepositoryModule instance, Application context) {
    return Preconditions.checkNotNull(instance.provideFeedLocalDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
