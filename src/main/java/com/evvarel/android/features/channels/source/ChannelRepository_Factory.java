package com.evvarel.android.features.channels.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<ChannelDataSource> radioRemoteDataSourceProvider;

  public ChannelRepository_Factory(Provider<ChannelDataSource> radioRemoteDataSourceProvider) {
    this.radioRemoteDataSourceProvider = radioRemoteDataSourceProvider;
  }

  @Override
  public ChannelRepository get() {
    return newInstance(radioRemoteDataSourceProvider.get());
  }

  public static ChannelRepository_Factory create(
      Provider<ChannelDataSource> radioRemoteDataSourceProvider) {
    return new ChannelRepository_Factory(radioRemoteDataSourceProvider);
  }

  public static ChannelRepository newInstance(ChannelDataSource radioRemoteDataSource) {
    return new ChannelRepository(radioRemoteDataSource);
  }
}
