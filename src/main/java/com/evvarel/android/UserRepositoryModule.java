package com.evvarel.android;

import com.evvarel.android.core.data.local.Local;
import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.features.user.UserDataSource;
import com.evvarel.android.features.user.UserLocalDataSource;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * This is used by Dagger to inject the required arguments into the
 * {@link UserLocalDataSource}.
 */
@dagger.Module
public class UserRepositoryModule
{
  @Singleton @Provides @Local
  UserDataSource provideUserLocalDataSource(ZoomerDatabase zoomerDatabase) {
    return new UserLocalDataSource(zoomerDatabase);
  }
}
