/*
 * Dagger Factory for the Room database: get() takes the Application from applicationProvider and
 * passes it through the static helper to DataModule.providesZoomerDatabase. Each call builds a new
 * database object, since this class caches nothing.
 */
package com.evvarel.android.core.data;

import android.app.Application;

import com.evvarel.android.core.data.local.ZoomerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesZoomerDatabaseFactory implements Factory<ZoomerDatabase> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvidesZoomerDatabaseFactory(DataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ZoomerDatabase get() {
    // The Application is resolved here on each call, not when the factory is created.
    return providesZoomerDatabase(module, applicationProvider.get());
  }

  public static DataModule_ProvidesZoomerDatabaseFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvidesZoomerDatabaseFactory(module, applicationProvider);
  }

  public static ZoomerDatabase providesZoomerDatabase(DataModule instance,
      Application application) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(
        instance.providesZoomerDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
