/*
 * Supplies the @Remote FeedDataSource for Dagger by forwarding to FeedRepositoryModule with a
 * ZoomerApiManager resolved from its provider. The instance path is create(), then get(), which
 * calls the static helper; that helper invokes the module method and fails fast on null.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.feed.source.FeedDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory
    implements Factory<FeedDataSource> {
  private final FeedRepositoryModule module;

  private final Provider<ZoomerApiManager> apiManagerProvider;

  public FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory(
      FeedRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public FeedDataSource get() {
    // The provider is queried on every get(), not in the constructor, so the manager is only
    // resolved when a data source is requested.
    return provideFeedRemoteDataSource(module, apiManagerProvider.get());
  }

  public static FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory create(
      FeedRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory(module, apiManagerProvider);
  }

  public static FeedDataSource provideFeedRemoteDataSource(
      FeedRepositoryModule instance, ZoomerApiManager apiManager) {
    return Preconditions.checkNotNull(
        instance.provideFeedRemoteDataSource(apiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
