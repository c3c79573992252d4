/*
 * Groups the dagger.android subcomponent and factory that inject MediaDetailsFragment; the outer
 * class has no usable constructor.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.media.MediaDetailsFragment;

import dagger.android.AndroidInjector;

public abstract class MainModule_MediaDetailsFragment {
  private MainModule_MediaDetailsFragment() {}

  public interface MediaDetailsFragmentSubcomponent extends AndroidInjector<MediaDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<MediaDetailsFragment> {}
  }
}
