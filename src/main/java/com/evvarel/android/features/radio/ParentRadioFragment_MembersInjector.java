/*
 * Dagger member injector for ParentRadioFragment. injectMembers first sets the inherited Android
 * injector and then the view model factory, taking a value from each Provider at injection time.
 * The fragment's factory field is package-private, so the static injectViewModelFactory in the
 * same package can assign it directly. Injection must happen before the fragment's onCreate, which
 * uses the factory.
 */
package com.evvarel.android.features.radio;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParentRadioFragment_MembersInjector implements MembersInjector<ParentRadioFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RadioStationViewModelFactory> viewModelFactoryProvider;

  public ParentRadioFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RadioStationViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ParentRadioFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RadioStationViewModelFactory> viewModelFactoryProvider) {
    return new ParentRadioFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ParentRadioFragment instance) {
    // The Android injector is set through the DaggerFragment helper, which requires the fragment
    // to extend DaggerFragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ParentRadioFragment instance,
      RadioStationViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
