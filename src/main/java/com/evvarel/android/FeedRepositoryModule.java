/*
 * Declares how Dagger builds the two feed data sources. The @Local and @Remote qualifiers let both
 * be bound to the same FeedDataSource type.
 */
package com.evvarel.android;

import android.app.Application;

import com.evvarel.android.core.data.local.Local;
import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.feed.source.FeedDataSource;
import com.evvarel.android.features.feed.source.FeedLocalDataSource;
import com.evvarel.android.features.feed.source.FeedRemoteDataSource;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * This is used by Dagger to inject the required arguments into the
 * {@link FeedLocalDataSource} and {@link FeedRemoteDataSource}.
 */
@dagger.Module
public class FeedRepositoryModule
{
  /**
   * The local source is built from the Application context, while the remote one below needs
   * ZoomerApiManager.
   */
  @Singleton @Provides @Local
  FeedDataSource provideFeedLocalDataSource(Application context) {
    return new FeedLocalDataSource(context);
  }

  @Singleton @Provides @Remote
  FeedDataSource provideFeedRemoteDataSource(ZoomerApiManager apiManager) {
    return new FeedRemoteDataSource(apiManager);
  }
}
