/*
 * Builds a ShowDataSource for the dependency graph by calling ShowRepositoryModule's provider
 * method. get fetches a ZoomerApiManager from its provider and passes it to the static helper,
 * which throws a NullPointerException with the message shown on a null result.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.shows.source.ShowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowRepositoryModule_ProvideShowRemoteDataSourceFactory implements Factory<ShowDataSource> {
  private final ShowRepositoryModule module;

  private final Provider<ZoomerApiManager> apiManagerProvider;

  public ShowRepositoryModule_ProvideShowRemoteDataSourceFactory(ShowRepositoryModule module,
      Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * Holds no instance itself, so each get call builds a new data source.
   */
  @Override
  public ShowDataSource get() {
    return provideShowRemoteDataSource(module, apiManagerProvider.get());
  }

  public static ShowRepositoryModule_ProvideShowRemoteDataSourceFactory create(
      ShowRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new ShowRepositoryModule_ProvideShowRemoteDataSourceFactory(module, apiManagerProvider);
  }

  /**
   * Static, so callers can run the module method and its null check without a factory instance.
   */
  public static ShowDataSource provideShowRemoteDataSource(ShowRepositoryModule instance,
      ZoomerApiManager apiManager) {
    return Preconditions.checkNotNull(instance.provideShowRemoteDataSource(apiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
