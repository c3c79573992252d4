/*
 * Fills the injected fields of a ChannelPlayerFragment. The Android injector is set through
 * DaggerFragment_MembersInjector, and viewModelFactory is set directly because
 * ChannelPlayerFragment declares that field itself with package access. injectMembers calls get()
 * on each provider every time it runs.
 */
package com.evvarel.android.features.feed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ChannelPlayerFragment_MembersInjector implements MembersInjector<ChannelPlayerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FeedViewModelFactory> viewModelFactoryProvider;

  public ChannelPlayerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChannelPlayerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> viewModelFactoryProvider) {
    return new ChannelPlayerFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChannelPlayerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // onViewCreated passes viewModelFactory to ViewModelProvider, so it must be set before that
    // runs.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so it can be used without an injector instance. It writes the package-private field,
   * which is reachable only because this class is in the same package.
   */
  public static void injectViewModelFactory(ChannelPlayerFragment instance,
      FeedViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
