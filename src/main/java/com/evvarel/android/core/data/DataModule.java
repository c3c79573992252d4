/*
 * Binds the API client and the Room database as @Singleton, so each component keeps one of each.
 */
package com.evvarel.android.core.data;

import android.app.Application;

import androidx.room.Room;

import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the remote API client and the local database.
 */
@dagger.Module
public class DataModule
{
  @Singleton @Provides
  ZoomerApiManager providesZoomerApiManager() {
    return new ZoomerApiManager();
  }

  @Singleton @Provides
  ZoomerDatabase providesZoomerDatabase(Application application) {
    // build() does not open the file; Room opens DATABASE_NAME in the app's database folder on
    // first use.
    return Room.databaseBuilder(application, ZoomerDatabase.class, ZoomerDatabase.DATABASE_NAME).build();
  }
}
