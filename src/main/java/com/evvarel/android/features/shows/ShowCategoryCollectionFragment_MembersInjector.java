/*
 * Field injector for ShowCategoryCollectionFragment. injectMembers first sets the Android injector
 * through DaggerFragment's injector and then sets viewModelFactory. Each value is taken from its
 * provider at injection time.
 */
package com.evvarel.android.features.shows;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShowCategoryCollectionFragment_MembersInjector implements MembersInjector<ShowCategoryCollectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ShowViewModelFactory> viewModelFactoryProvider;

  public ShowCategoryCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShowCategoryCollectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    return new ShowCategoryCollectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShowCategoryCollectionFragment instance) {
    // The parent's injection runs before the fragment's own field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ShowCategoryCollectionFragment instance,
      ShowViewModelFactory viewModelFactory) {
    // This direct assignment from another class works only because viewModelFactory has package
    // access and this injector is in the same package.
    instance.viewModelFactory = viewModelFactory;
  }
}
