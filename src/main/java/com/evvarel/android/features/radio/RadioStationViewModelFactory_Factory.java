package com.evvarel.android.features.radio;

import com.evvarel.android.features.radio.source.RadioStationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RadioStationViewModelFactory to the injection graph. Each get takes a repository from
 * the provider and returns a new factory, and newInstance builds one directly from a repository
 * without going through a provider.
 */
public final class RadioStationViewModelFactory_Factory
    implements Factory<RadioStationViewModelFactory> {
  private final Provider<RadioStationRepository> repositoryProvider;

  public RadioStationViewModelFactory_Factory(Provider<RadioStationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RadioStationViewModelFactory get() {
    return newInstance(repositoryProvider.get());
  }

  public static RadioStationViewModelFactory_Factory create(
      Provider<RadioStationRepository> repositoryProvider) {
    return new RadioStationViewModelFactory_Factory(repositoryProvider);
  }

  public static RadioStationViewModelFactory newInstance(RadioStationRepository repository) {
    return new RadioStationViewModelFactory(repository);
  }
}
