/*
 * Declares the subcomponent and its factory that dagger.android uses to inject
 * ChannelCollectionFragment; the holder class itself cannot be instantiated.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.channels.ChannelCollectionFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_ChannelCollectionFragment {
  private MainModule_ChannelCollectionFragment() {}

  public interface ChannelCollectionFragmentSubcomponent extends AndroidInjector<ChannelCollectionFragment> {
    interface Factory extends AndroidInjector.Factory<ChannelCollectionFragment> {}
  }
}
