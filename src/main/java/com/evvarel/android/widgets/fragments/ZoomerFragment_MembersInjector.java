/*
 * Dagger members injector for ZoomerFragment: it keeps a provider of the dispatching Android
 * injector and, on each injectMembers call, takes an injector from it and sets it on the fragment
 * via DaggerFragment_MembersInjector.
 */
package com.evvarel.android.widgets.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ZoomerFragment_MembersInjector implements MembersInjector<ZoomerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ZoomerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the result typed as
   * MembersInjector.
   */
  public static MembersInjector<ZoomerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ZoomerFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(ZoomerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
