/*
 * Dagger factory for RadioStationRepository. get pulls the remote data source from its provider on
 * each call and hands it to newInstance.
 */
package com.evvarel.android.features.radio.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioStationRepository_Factory implements Factory<RadioStationRepository> {
  private final Provider<RadioStationDataSource> radioRemoteDataSourceProvider;

  public RadioStationRepository_Factory(
      Provider<RadioStationDataSource> radioRemoteDataSourceProvider) {
    this.radioRemoteDataSourceProvider = radioRemoteDataSourceProvider;
  }

  @Override
  public RadioStationRepository get() {
    return newInstance(radioRemoteDataSourceProvider.get());
  }

  public static RadioStationRepository_Factory create(
      Provider<RadioStationDataSource> radioRemoteDataSourceProvider) {
    return new RadioStationRepository_Factory(radioRemoteDataSourceProvider);
  }

  /**
   * The repository constructor is package-private, so it can be reached only from this same
   * package.
   */
  public static RadioStationRepository newInstance(RadioStationDataSource radioRemoteDataSource) {
    return new RadioStationRepository(radioRemoteDataSource);
  }
}
