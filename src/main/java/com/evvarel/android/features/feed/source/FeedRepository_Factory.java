/*
 * Builds FeedRepository instances for Dagger from two FeedDataSource providers, one for the remote
 * source and one for the local source. Because both share the type FeedDataSource, only their
 * position tells them apart: get(), create and newInstance all pass remote first, then local,
 * matching the FeedRepository constructor, and swapping them would make the repository treat the
 * local source as its remote one.
 */
package com.evvarel.android.features.feed.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRepository_Factory implements Factory<FeedRepository> {
  private final Provider<FeedDataSource> feedRemoteDataSourceProvider;

  private final Provider<FeedDataSource> feedLocalDataSourceProvider;

  public FeedRepository_Factory(
      Provider<FeedDataSource> feedRemoteDataSourceProvider,
      Provider<FeedDataSource> feedLocalDataSourceProvider) {
    this.feedRemoteDataSourceProvider = feedRemoteDataSourceProvider;
    this.feedLocalDataSourceProvider = feedLocalDataSourceProvider;
  }

  @Override
  public FeedRepository get() {
    return new FeedRepository(feedRemoteDataSourceProvider.get(), feedLocalDataSourceProvider.get());
  }

  public static FeedRepository_Factory create(
      Provider<FeedDataSource> feedRemoteDataSourceProvider,
      Provider<FeedDataSource> feedLocalDataSourceProvider) {
    return new FeedRepository_Factory(
        feedRemoteDataSourceProvider, feedLocalDataSourceProvider);
  }

  public static FeedRepository newInstance(
      FeedDataSource feedRemoteDataSource, FeedDataSource feedLocalDataSource) {
    return new FeedRepository(feedRemoteDataSource, feedLocalDataSource);
  }
}
