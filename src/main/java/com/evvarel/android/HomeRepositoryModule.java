package com.evvarel.android;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.home.source.HomeDataSource;
import com.evvarel.android.features.home.source.HomeRemoteDataSource;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * This is used by Dagger to inject the required arguments into the
 * {@link HomeRemoteDataSource}.
 */
@dagger.Module
public class HomeRepositoryModule
{
  /**
   * One instance per component under the Remote qualifier. An unqualified HomeDataSource request
   * will not match this binding.
   */
  @Singleton @Provides @Remote
  HomeDataSource provideHomeRemoteDataSource(ZoomerApiManager apiManager) {
    return new HomeRemoteDataSource(apiManager);
  }
}
