/*
 * Casts the given object to DaggerApplication and has the component inject it.
 */
package com.evvarel.android.core.inject;

import dagger.android.support.DaggerApplication;

public final class AppComponentDefaults {
    public static void inject(AppComponent appComponent, Object instance) {
        appComponent.inject(((DaggerApplication) instance));
    }
}
