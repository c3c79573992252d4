/*
 * Supplies ShowViewModelFactory to the dependency graph: get reads a ShowRepository from the held
 * provider and passes it to the constructor. newInstance builds one from a repository already in
 * hand.
 */
package com.evvarel.android.features.shows;

import com.evvarel.android.features.shows.source.ShowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowViewModelFactory_Factory implements Factory<ShowViewModelFactory> {
  private final Provider<ShowRepository> repositoryProvider;

  public ShowViewModelFactory_Factory(Provider<ShowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShowViewModelFactory get() {
    // The provider is read on every get, and each call constructs a new factory around that
    // repository.
    return newInstance(repositoryProvider.get());
  }

  public static ShowViewModelFactory_Factory create(Provider<ShowRepository> repositoryProvider) {
    return new ShowViewModelFactory_Factory(repositoryProvider);
  }

  public static ShowViewModelFactory newInstance(ShowRepository repository) {
    return new ShowViewModelFactory(repository);
  }
}
