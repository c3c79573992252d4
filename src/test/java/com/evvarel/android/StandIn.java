package com.evvarel.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.stubs.api.ApiStandIn;

import org.robolectric.Robolectric;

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

    /** Starts the stand-in, then MainActivity pointed at it, with its main looper run. */
    public static MainActivity startMain() {
        start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static ZoomerApiManager api() {
        return new ZoomerApiManager(start());
    }

    private StandIn() {
    }
}
