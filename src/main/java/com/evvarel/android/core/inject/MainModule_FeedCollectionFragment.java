/*
 * Subcomponent and factory types through which dagger.android injects FeedCollectionFragment; the
 * outer class only groups them and cannot be instantiated.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.feed.FeedCollectionFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_FeedCollectionFragment {
  private MainModule_FeedCollectionFragment() {}

  public interface FeedCollectionFragmentSubcomponent extends AndroidInjector<FeedCollectionFragment> {
    interface Factory extends AndroidInjector.Factory<FeedCollectionFragment> {}
  }
}
