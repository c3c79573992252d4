/*
 * Supplies a ChannelDataSource to Dagger by delegating to ChannelRepositoryModule. The factory
 * keeps the module and a provider for ZoomerApiManager. get() resolves the manager at call time
 * and then passes both to the static helper, which calls the module's method and rejects a null
 * result.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.channels.source.ChannelDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory
    implements Factory<ChannelDataSource> {
  private final ChannelRepositoryModule module;

  private final Provider<ZoomerApiManager> apiManagerProvider;

  public ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory(
      ChannelRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ChannelDataSource get() {
    // Keeps no cache: every call fetches the manager from the provider again and asks the module
    // for a new data source.
    return provideChannelRemoteDataSource(module, apiManagerProvider.get());
  }

  public static ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory create(
      ChannelRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory(
        module, apiManagerProvider);
  }

  public static ChannelDataSource provideChannelRemoteDataSource(
      ChannelRepositoryModule instance, ZoomerApiManager apiManager) {
    // Throws NullPointerException with this message if the module method returns null, since that
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideChannelRemoteDataSource(apiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
