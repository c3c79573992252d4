/*
 * Supplies ShowRepository to the dependency graph: get reads a ShowDataSource from the held
 * provider and passes it to the constructor. newInstance builds one from a data source already in
 * hand.
 */
package com.evvarel.android.features.shows.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowRepository_Factory implements Factory<ShowRepository> {
  private final Provider<ShowDataSource> showRemoteDataSourceProvider;

  public ShowRepository_Factory(Provider<ShowDataSource> showRemoteDataSourceProvider) {
    this.showRemoteDataSourceProvider = showRemoteDataSourceProvider;
  }

  @Override
  public ShowRepository get() {
    // The provider is read on every get, and each call constructs a new repository around that
    // source.
    return newInstance(showRemoteDataSourceProvider.get());
  }

  public static ShowRepository_Factory create(
      Provider<ShowDataSource> showRemoteDataSourceProvider) {
    return new ShowRepository_Factory(showRemoteDataSourceProvider);
  }

  public static ShowRepository newInstance(ShowDataSource showRemoteDataSource) {
    return new ShowRepository(showRemoteDataSource);
  }
}
