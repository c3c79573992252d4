/*
 * Fills the injectable fields of a ChannelCollectionFragment, taking a fresh value from each
 * provider on every injectMembers call. The Android injector is set first through DaggerFragment's
 * own injector, then the view model factory. injectViewModelFactory writes the package-private
 * field directly, which works only because it shares the fragment's package.
 */
package com.evvarel.android.features.channels;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelCollectionFragment_MembersInjector implements MembersInjector<ChannelCollectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ChannelViewModelFactory> viewModelFactoryProvider;

  public ChannelCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChannelViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChannelCollectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChannelViewModelFactory> viewModelFactoryProvider) {
    return new ChannelCollectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChannelCollectionFragment instance) {
    // Base class field first, then this class's own field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChannelCollectionFragment instance,
      ChannelViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
