package com.evvarel.android.widgets.fragments;

import dagger.android.support.DaggerFragment;

/**
 * Base of the app's injected fragments.
 */
public abstract class ZoomerFragment extends DaggerFragment {
}
