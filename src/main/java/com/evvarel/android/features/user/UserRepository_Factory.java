/*
 * Supplies UserRepository to the dependency graph: get reads a UserDataSource from the held
 * provider and passes it to the constructor. newInstance builds one from a source already in hand.
 */
package com.evvarel.android.features.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserDataSource> userLocalDataSourceProvider;

  public UserRepository_Factory(Provider<UserDataSource> userLocalDataSourceProvider) {
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // The provider is read on every get, and each call constructs a new repository around that
    // source.
    return newInstance(userLocalDataSourceProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<UserDataSource> userLocalDataSourceProvider) {
    return new UserRepository_Factory(userLocalDataSourceProvider);
  }

  public static UserRepository newInstance(UserDataSource userLocalDataSource) {
    return new UserRepository(userLocalDataSource);
  }
}
