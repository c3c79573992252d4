/*
 * Subcomponent and factory types through which dagger.android injects ShowCollectionFragment; the
 * holder class cannot be instantiated from outside.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.shows.ShowCollectionFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_ShowCollectionFragment {
  private MainModule_ShowCollectionFragment() {}

  public interface ShowCollectionFragmentSubcomponent extends AndroidInjector<ShowCollectionFragment> {
    interface Factory extends AndroidInjector.Factory<ShowCollectionFragment> {}
  }
}
