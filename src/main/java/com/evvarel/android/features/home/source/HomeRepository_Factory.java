/*
 * Supplies HomeRepository instances to Dagger: get pulls a HomeDataSource from the stored provider
 * and passes it to newInstance, so every call to get constructs a new repository around whatever
 * data source the provider returns.
 */
package com.evvarel.android.features.home.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<HomeDataSource> homeRemoteDataSourceProvider;

  public HomeRepository_Factory(Provider<HomeDataSource> homeRemoteDataSourceProvider) {
    this.homeRemoteDataSourceProvider = homeRemoteDataSourceProvider;
  }

  @Override
  public HomeRepository get() {
    return newInstance(homeRemoteDataSourceProvider.get());
  }

  public static HomeRepository_Factory create(
      Provider<HomeDataSource> homeRemoteDataSourceProvider) {
    return new HomeRepository_Factory(homeRemoteDataSourceProvider);
  }

  public static HomeRepository newInstance(HomeDataSource homeRemoteDataSource) {
    return new HomeRepository(homeRemoteDataSource);
  }
}
