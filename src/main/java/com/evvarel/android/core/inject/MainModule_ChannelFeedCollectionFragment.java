/*
 * Gives ChannelFeedCollectionFragment its own injector subcomponent and factory type for
 * dagger.android; the private constructor keeps the enclosing class from being instantiated.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.feed.ChannelFeedCollectionFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_ChannelFeedCollectionFragment {
  private MainModule_ChannelFeedCollectionFragment() {}

  public interface ChannelFeedCollectionFragmentSubcomponent extends AndroidInjector<ChannelFeedCollectionFragment> {
    interface Factory extends AndroidInjector.Factory<ChannelFeedCollectionFragment> {}
  }
}
