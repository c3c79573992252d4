/*
 * Dagger module that binds the @Remote ShowDataSource to a ShowRemoteDataSource built on the
 * injected ZoomerApiManager.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.shows.source.ShowDataSource;
import com.evvarel.android.features.shows.source.ShowRemoteDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ShowRepositoryModule {

  @Provides
  @Remote
  @Singleton
  ShowDataSource provideShowRemoteDataSource(ZoomerApiManager apiManager) {
    return new ShowRemoteDataSource(apiManager);
  }
}
