/*
 * Implements Dagger's Factory for ChannelRepository: each get() builds a new repository from the
 * data source the provider returns. newInstance can call the package-private constructor because
 * it shares the repository's package.
 */
package com.evvarel.android.features.channels.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<ChannelDataSource> channelRemoteDataSourceProvider;

  public ChannelRepository_Factory(Provider<ChannelDataSource> channelRemoteDataSourceProvider) {
    this.channelRemoteDataSourceProvider = channelRemoteDataSourceProvider;
  }

  @Override
  public ChannelRepository get() {
    return newInstance(channelRemoteDataSourceProvider.get());
  }

  public static ChannelRepository_Factory create(
      Provider<ChannelDataSource> channelRemoteDataSourceProvider) {
    return new ChannelRepository_Factory(channelRemoteDataSourceProvider);
  }

  public static ChannelRepository newInstance(ChannelDataSource channelRemoteDataSource) {
    return new ChannelRepository(channelRemoteDataSource);
  }
}
