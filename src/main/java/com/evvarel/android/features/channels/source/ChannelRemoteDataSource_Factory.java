/*
 * Implements Dagger's Factory for ChannelRemoteDataSource: each get() builds a new data source
 * from the current API manager. The static create and newInstance let a component build one
 * without an instance.
 */
package com.evvarel.android.features.channels.source;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRemoteDataSource_Factory implements Factory<ChannelRemoteDataSource> {
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public ChannelRemoteDataSource_Factory(Provider<ZoomerApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ChannelRemoteDataSource get() {
    return newInstance(apiManagerProvider.get());
  }

  public static ChannelRemoteDataSource_Factory create(
      Provider<ZoomerApiManager> apiManagerProvider) {
    return new ChannelRemoteDataSource_Factory(apiManagerProvider);
  }

  public static ChannelRemoteDataSource newInstance(ZoomerApiManager apiManager) {
    return new ChannelRemoteDataSource(apiManager);
  }
}
