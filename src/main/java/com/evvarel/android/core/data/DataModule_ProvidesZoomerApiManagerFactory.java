/*
 * Dagger Factory for the API client: each get() calls DataModule.providesZoomerApiManager through
 * the static helper, so it builds a new ZoomerApiManager every time, and this class caches
 * nothing.
 */
package com.evvarel.android.core.data;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesZoomerApiManagerFactory implements Factory<ZoomerApiManager> {
  private final DataModule module;

  public DataModule_ProvidesZoomerApiManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ZoomerApiManager get() {
    return providesZoomerApiManager(module);
  }

  public static DataModule_ProvidesZoomerApiManagerFactory create(DataModule module) {
    return new DataModule_ProvidesZoomerApiManagerFactory(module);
  }

  public static ZoomerApiManager providesZoomerApiManager(DataModule instance) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesZoomerApiManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
