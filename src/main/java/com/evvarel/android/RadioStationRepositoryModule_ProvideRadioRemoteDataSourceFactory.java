/*
 * Builds a RadioStationDataSource for the dependency graph by calling
 * RadioStationRepositoryModule's provider method. get asks apiManagerProvider for a
 * ZoomerApiManager and passes it to the static helper, which throws a NullPointerException with
 * the message shown if the module returns null.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.radio.source.RadioStationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory implements Factory<RadioStationDataSource> {
  private final RadioStationRepositoryModule module;

  private final Provider<ZoomerApiManager> apiManagerProvider;

  public RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory(
      RadioStationRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * Holds no instance itself, so each get call builds a new data source.
   */
  @Override
  public RadioStationDataSource get() {
    return provideRadioRemoteDataSource(module, apiManagerProvider.get());
  }

  public static RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory create(
      RadioStationRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory(module, apiManagerProvider);
  }

  /**
   * Static, so callers can run the module method and its null check without a factory instance.
   */
  public static RadioStationDataSource provideRadioRemoteDataSource(
      RadioStationRepositoryModule instance, ZoomerApiManager apiManager) {
    return Preconditions.checkNotNull(instance.provideRadioRemoteDataSource(apiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
