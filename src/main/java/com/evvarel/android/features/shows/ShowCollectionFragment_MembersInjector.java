/*
 * Dagger member injector that fills ShowCollectionFragment's injected fields from two providers.
 * injectMembers first sets the Android injector through DaggerFragment_MembersInjector and then
 * sets the view model factory. It asks each provider for a value on every call. create and the
 * public constructor build the same injector, and injectViewModelFactory can also be called on its
 * own.
 */
package com.evvarel.android.features.shows;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowCollectionFragment_MembersInjector implements MembersInjector<ShowCollectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ShowViewModelFactory> viewModelFactoryProvider;

  public ShowCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShowCollectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    return new ShowCollectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShowCollectionFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ShowCollectionFragment instance,
      ShowViewModelFactory viewModelFactory) {
    // Writes the package-private field directly, which works only because this class is in the
    // same package as the fragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
