/*
 * Sets the dispatching Android injector on a ZoomerCollectionFragment of any element type through
 * Dagger. The provider is stored once, and each injectMembers call takes an injector from it and
 * passes the fragment and that injector to DaggerFragment_MembersInjector.
 */
package com.evvarel.android.widgets.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ZoomerCollectionFragment_MembersInjector<T> implements MembersInjector<ZoomerCollectionFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ZoomerCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static <T> MembersInjector<ZoomerCollectionFragment<T>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ZoomerCollectionFragment_MembersInjector<T>(androidInjectorProvider);
  }

  @Override
  public void injectMembers(ZoomerCollectionFragment<T> instance) {
    // The provider is asked again at each injection, so its scoping decides whether fragments
    // share one injector.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
