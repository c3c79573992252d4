/*
 * Declares the dagger.android subcomponent and factory that inject ChannelPlayerFragment; the
 * enclosing class has only a private constructor.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.feed.ChannelPlayerFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_ChannelPlayerFragment {
  private MainModule_ChannelPlayerFragment() {}

  public interface ChannelPlayerFragmentSubcomponent extends AndroidInjector<ChannelPlayerFragment> {
    interface Factory extends AndroidInjector.Factory<ChannelPlayerFragment> {}
  }
}
