/*
 * Returns the ExoPlayer Cache that ZoomerApplication's companion object provides. The private
 * constructor keeps the class static-only.
 */
package com.evvarel.android.widgets.exoPlayer;

import android.content.Context;

import com.evvarel.android.ZoomerApplication;
import com.google.android.exoplayer2.upstream.cache.Cache;

/**
 * The one video cache of the app.
 */
public class VideoCacheSingleton {

    public static Cache getInstance(Context context) {
        return ZoomerApplication.Companion.getSimpleCache();
    }

    private VideoCacheSingleton() {
    }
}
