/*
 * Dagger factory that builds RadioStationRemoteDataSource. get asks the provider for a
 * ZoomerApiManager and passes it to newInstance, which calls the public constructor.
 */
package com.evvarel.android.features.radio.source;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioStationRemoteDataSource_Factory implements Factory<RadioStationRemoteDataSource> {
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public RadioStationRemoteDataSource_Factory(Provider<ZoomerApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public RadioStationRemoteDataSource get() {
    // The provider is asked again on every get, so whether instances share one manager depends on
    // that provider's scope.
    return newInstance(apiManagerProvider.get());
  }

  public static RadioStationRemoteDataSource_Factory create(
      Provider<ZoomerApiManager> apiManagerProvider) {
    return new RadioStationRemoteDataSource_Factory(apiManagerProvider);
  }

  public static RadioStationRemoteDataSource newInstance(ZoomerApiManager apiManager) {
    return new RadioStationRemoteDataSource(apiManager);
  }
}
