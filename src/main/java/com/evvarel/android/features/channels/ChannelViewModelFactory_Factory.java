/*
 * Implements Dagger's Factory for ChannelViewModelFactory: each get() builds a new factory around
 * whatever repository the provider returns at that moment. The static create and newInstance let a
 * component build one without an instance.
 */
package com.evvarel.android.features.channels;

import com.evvarel.android.features.channels.source.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelViewModelFactory_Factory implements Factory<ChannelViewModelFactory> {
  private final Provider<ChannelRepository> repositoryProvider;

  public ChannelViewModelFactory_Factory(Provider<ChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChannelViewModelFactory get() {
    return newInstance(repositoryProvider.get());
  }

  public static ChannelViewModelFactory_Factory create(
      Provider<ChannelRepository> repositoryProvider) {
    return new ChannelViewModelFactory_Factory(repositoryProvider);
  }

  public static ChannelViewModelFactory newInstance(ChannelRepository repository) {
    return new ChannelViewModelFactory(repository);
  }
}
