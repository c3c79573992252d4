/*
 * Declares how dagger.android injects ParentRadioFragment, through a subcomponent and its factory;
 * the holder class cannot be instantiated.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.radio.ParentRadioFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_ParentRadioFragment {
  private MainModule_ParentRadioFragment() {}

  public interface ParentRadioFragmentSubcomponent extends AndroidInjector<ParentRadioFragment> {
    interface Factory extends AndroidInjector.Factory<ParentRadioFragment> {}
  }
}
