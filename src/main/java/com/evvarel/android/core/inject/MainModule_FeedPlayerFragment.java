/*
 * Declares the injector subcomponent and factory for FeedPlayerFragment under dagger.android; the
 * private constructor rules out instances of the holder.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.feed.FeedPlayerFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_FeedPlayerFragment {
  private MainModule_FeedPlayerFragment() {}

  public interface FeedPlayerFragmentSubcomponent extends AndroidInjector<FeedPlayerFragment> {
    interface Factory extends AndroidInjector.Factory<FeedPlayerFragment> {}
  }
}
