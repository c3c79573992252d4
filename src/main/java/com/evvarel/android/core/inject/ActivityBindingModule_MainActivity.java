/*
 * Declares the subcomponent and factory types through which dagger.android injects MainActivity;
 * the private constructor blocks instances.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.MainActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBindingModule_MainActivity {
  private ActivityBindingModule_MainActivity() {}

  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
