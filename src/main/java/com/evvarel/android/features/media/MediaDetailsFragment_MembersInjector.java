/*
 * Fills the injected fields of a MediaDetailsFragment: injectMembers first sets the android
 * injector inherited from DaggerFragment, then assigns the view model factory taken from its
 * provider. It must run before onCreate, which passes mViewModelFactory to ViewModelProvider.
 */
package com.evvarel.android.features.media;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MediaDetailsFragment_MembersInjector implements MembersInjector<MediaDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MediaDetailsViewModelFactory> mViewModelFactoryProvider;

  public MediaDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MediaDetailsViewModelFactory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<MediaDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MediaDetailsViewModelFactory> mViewModelFactoryProvider) {
    return new MediaDetailsFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MediaDetailsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which works because mViewModelFactory is package-private and this
   * class sits in the same package.
   */
  public static void injectMViewModelFactory(MediaDetailsFragment instance,
      MediaDetailsViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
