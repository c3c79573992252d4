/*
 * Declares the injector subcomponent and factory for ShowDetailsFragment under dagger.android; the
 * outer class has only a private constructor.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.shows.ShowDetailsFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_ShowDetailsFragment {
  private MainModule_ShowDetailsFragment() {}

  public interface ShowDetailsFragmentSubcomponent extends AndroidInjector<ShowDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<ShowDetailsFragment> {}
  }
}
