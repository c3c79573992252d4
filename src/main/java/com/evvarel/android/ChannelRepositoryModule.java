package com.evvarel.android;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.channels.source.ChannelDataSource;
import com.evvarel.android.features.channels.source.ChannelRemoteDataSource;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * This is used by Dagger to inject the required arguments into the
 * {@link ChannelRemoteDataSource}.
 */
@dagger.Module
public class ChannelRepositoryModule
{
  /**
   * Singleton keeps one remote channel source per component, and injection points must ask for it
   * with the Remote qualifier.
   */
  @Singleton @Provides @Remote
  ChannelDataSource provideChannelRemoteDataSource(ZoomerApiManager apiManager) {
    return new ChannelRemoteDataSource(apiManager);
  }
}
