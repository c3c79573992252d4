/*
 * Assigns the dependencies of FeedPlayerFragment. injectMembers first sets the android injector
 * through the DaggerFragment injector, then takes one instance from each factory provider and
 * writes it into the matching field, which is why those fields are package-visible rather than
 * private. Providers are read on each injectMembers call, not at construction, so whether
 * instances are shared is up to the providers.
 */
package com.evvarel.android.features.feed;

import com.evvarel.android.features.shows.ShowViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedPlayerFragment_MembersInjector implements MembersInjector<FeedPlayerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private final Provider<ShowViewModelFactory> showViewModelFactoryProvider;

  public FeedPlayerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<ShowViewModelFactory> showViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.showViewModelFactoryProvider = showViewModelFactoryProvider;
  }

  public static MembersInjector<FeedPlayerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<ShowViewModelFactory> showViewModelFactoryProvider) {
    return new FeedPlayerFragment_MembersInjector(androidInjectorProvider, feedViewModelFactoryProvider, showViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeedPlayerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
    injectShowViewModelFactory(instance, showViewModelFactoryProvider.get());
  }

  // Writes the field directly, so this class must live in the same package as the fragment; being
  // static, it can be called with an instance obtained without a provider.
  public static void injectFeedViewModelFactory(FeedPlayerFragment instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  public static void injectShowViewModelFactory(FeedPlayerFragment instance,
      ShowViewModelFactory showViewModelFactory) {
    instance.showViewModelFactory = showViewModelFactory;
  }
}
