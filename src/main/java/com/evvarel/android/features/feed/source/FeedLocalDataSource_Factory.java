/*
 * Supplies FeedLocalDataSource instances for Dagger: get() asks the stored provider for a Context
 * and builds a new source on every call. create wraps a provider in a factory, while newInstance
 * builds a source straight from a given Context.
 */
package com.evvarel.android.features.feed.source;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedLocalDataSource_Factory implements Factory<FeedLocalDataSource> {
  private final Provider<Context> contextProvider;

  public FeedLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedLocalDataSource get() {
    return new FeedLocalDataSource(contextProvider.get());
  }

  public static FeedLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new FeedLocalDataSource_Factory(contextProvider);
  }

  public static FeedLocalDataSource newInstance(Context context) {
    return new FeedLocalDataSource(context);
  }
}
