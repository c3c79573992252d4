/*
 * Subcomponent and factory types for injecting RadioFragment through dagger.android; the private
 * constructor prevents instances.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.radio.RadioFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_RadioFragment {
  private MainModule_RadioFragment() {}

  public interface RadioFragmentSubcomponent extends AndroidInjector<RadioFragment> {
    interface Factory extends AndroidInjector.Factory<RadioFragment> {}
  }
}
