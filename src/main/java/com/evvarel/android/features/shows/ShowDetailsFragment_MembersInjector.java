/*
 * Fills the dependency fields of a ShowDetailsFragment. injectMembers first hands it the Android
 * injector through the DaggerFragment member injector, then sets its viewModelFactory field. Both
 * providers are kept from construction and asked for a value on every injection.
 */
package com.evvarel.android.features.shows;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShowDetailsFragment_MembersInjector implements MembersInjector<ShowDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ShowViewModelFactory> viewModelFactoryProvider;

  public ShowDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShowDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    return new ShowDetailsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShowDetailsFragment instance) {
    // The base fragment's injector is set before the subclass field, so the superclass is filled
    // first. Each provider is read once per injectMembers call.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory must stay visible within this package for this
   * to compile.
   */
  public static void injectViewModelFactory(ShowDetailsFragment instance,
      ShowViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
