/*
 * Supplies UserLocalDataSource to the dependency graph: get reads a ZoomerDatabase from the held
 * provider and passes it to the constructor. newInstance builds one from a database already in
 * hand.
 */
package com.evvarel.android.features.user;

import com.evvarel.android.core.data.local.ZoomerDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalDataSource_Factory implements Factory<UserLocalDataSource> {
  private final Provider<ZoomerDatabase> zoomerDatabaseProvider;

  public UserLocalDataSource_Factory(Provider<ZoomerDatabase> zoomerDatabaseProvider) {
    this.zoomerDatabaseProvider = zoomerDatabaseProvider;
  }

  @Override
  public UserLocalDataSource get() {
    // The provider is read on every get, and each call constructs a new data source. A null
    // database throws in that constructor's null check.
    return newInstance(zoomerDatabaseProvider.get());
  }

  public static UserLocalDataSource_Factory create(
      Provider<ZoomerDatabase> zoomerDatabaseProvider) {
    return new UserLocalDataSource_Factory(zoomerDatabaseProvider);
  }

  public static UserLocalDataSource newInstance(ZoomerDatabase zoomerDatabase) {
    return new UserLocalDataSource(zoomerDatabase);
  }
}
