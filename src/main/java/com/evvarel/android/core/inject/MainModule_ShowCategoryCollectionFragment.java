/*
 * Declares the dagger.android subcomponent and factory that inject ShowCategoryCollectionFragment;
 * the enclosing class only groups them and has a private constructor.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.shows.ShowCategoryCollectionFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_ShowCategoryCollectionFragment {
  private MainModule_ShowCategoryCollectionFragment() {}

  public interface ShowCategoryCollectionFragmentSubcomponent extends AndroidInjector<ShowCategoryCollectionFragment> {
    interface Factory extends AndroidInjector.Factory<ShowCategoryCollectionFragment> {}
  }
}
