/*
 * Supplies the UserDataSource for the @Local binding as a Dagger Factory: get() pulls the database
 * from zoomerDatabaseProvider at call time and passes it, through the static
 * provideUserLocalDataSource, to UserRepositoryModule's method of the same name. The class keeps
 * no instance, so each get() builds a new UserLocalDataSource.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.features.user.UserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryModule_ProvideUserLocalDataSourceFactory
    implements Factory<UserDataSource> {
  private final UserRepositoryModule module;

  private final Provider<ZoomerDatabase> zoomerDatabaseProvider;

  public UserRepositoryModule_ProvideUserLocalDataSourceFactory(
      UserRepositoryModule module, Provider<ZoomerDatabase> zoomerDatabaseProvider) {
    this.module = module;
    this.zoomerDatabaseProvider = zoomerDatabaseProvider;
  }

  @Override
  public UserDataSource get() {
    return provideUserLocalDataSource(module, zoomerDatabaseProvider.get());
  }

  public static UserRepositoryModule_ProvideUserLocalDataSourceFactory create(
      UserRepositoryModule module, Provider<ZoomerDatabase> zoomerDatabaseProvider) {
    return new UserRepositoryModule_ProvideUserLocalDataSourceFactory(module, zoomerDatabaseProvider);
  }

  public static UserDataSource provideUserLocalDataSource(
      UserRepositoryModule instance, ZoomerDatabase zoomerDatabase) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(
        instance.provideUserLocalDataSource(zoomerDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
