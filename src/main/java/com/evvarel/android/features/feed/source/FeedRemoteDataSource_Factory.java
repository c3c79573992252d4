/*
 * Builds FeedRemoteDataSource instances for Dagger from a ZoomerApiManager provider: get() asks
 * the provider for a manager and constructs a new source on every call. create wraps a provider in
 * a factory; newInstance builds a source from a manager directly.
 */
package com.evvarel.android.features.feed.source;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRemoteDataSource_Factory implements Factory<FeedRemoteDataSource> {
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public FeedRemoteDataSource_Factory(Provider<ZoomerApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public FeedRemoteDataSource get() {
    return new FeedRemoteDataSource(apiManagerProvider.get());
  }

  public static FeedRemoteDataSource_Factory create(Provider<ZoomerApiManager> apiManagerProvider) {
    return new FeedRemoteDataSource_Factory(apiManagerProvider);
  }

  public static FeedRemoteDataSource newInstance(ZoomerApiManager apiManager) {
    return new FeedRemoteDataSource(apiManager);
  }
}
