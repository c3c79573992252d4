/*
 * Feeds Dagger a HomeDataSource by delegating to HomeRepositoryModule, which wraps a
 * ZoomerApiManager in a HomeRemoteDataSource. The factory stores the module and a manager
 * provider. get() resolves the manager and routes through the static helper, which rejects a null
 * from the module.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.home.source.HomeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory
    implements Factory<HomeDataSource> {
  private final HomeRepositoryModule module;

  /**
   * A Provider rather than the manager itself, so resolving ZoomerApiManager waits until get()
   * runs and repeats on every call.
   */
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory(
      HomeRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public HomeDataSource get() {
    return provideHomeRemoteDataSource(module, apiManagerProvider.get());
  }

  public static HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory create(
      HomeRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory(module, apiManagerProvider);
  }

  public static HomeDataSource provideHomeRemoteDataSource(
      HomeRepositoryModule instance, ZoomerApiManager apiManager) {
    return Preconditions.checkNotNull(
        instance.provideHomeRemoteDataSource(apiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
