/*
 * Fills the injected fields of a ChannelFeedCollectionFragment from two providers. The Android
 * injector is set through DaggerFragment_MembersInjector, and the FeedViewModelFactory is set
 * through FeedCollectionFragment_MembersInjector because that field belongs to the parent class.
 * injectMembers calls get() on each provider every time it runs.
 */
package com.evvarel.android.features.feed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ChannelFeedCollectionFragment_MembersInjector implements MembersInjector<ChannelFeedCollectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FeedViewModelFactory> viewModelFactoryProvider;

  public ChannelFeedCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ChannelFeedCollectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> viewModelFactoryProvider) {
    return new ChannelFeedCollectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChannelFeedCollectionFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // setupViewModel passes this factory to ViewModelProvider, so it must be injected before that
    // runs.
    FeedCollectionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
