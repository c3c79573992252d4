package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.stubs.api.ApiStandIn;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the API stand-in (stubs/api) on 127.0.0.1 and points the app's base-URL setting at it.
 */
public final class StandIn {

    private static ApiStandIn standIn;

    public static synchronized String start() {
        if (standIn == null) {
            try {
                standIn = ApiStandIn.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty(ZoomerApiManager.BASE_URL_PROPERTY, standIn.getBaseUrl());
        return standIn.getBaseUrl();
    }

    public static ZoomerApiManager api() {
        return new ZoomerApiManager(start());
    }

    private StandIn() {
    }
}
