/*
 * Subcomponent and factory for injecting HomeFragment through dagger.android, grouped in a class
 * with a private constructor.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.home.HomeFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_ShowHomeFragment {
  private MainModule_ShowHomeFragment() {}

  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}
