/*
 * Application graph interface: it injects the ZoomerApplication, hands out FeedRepository
 * directly, and is built by passing the Application to its Builder.
 */
package com.evvarel.android.core.inject;

import android.app.Application;

import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.features.feed.source.FeedRepository;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

/**
 * The application's object graph. DaggerAppComponent implements it.
 */
public interface AppComponent extends AndroidInjector<DaggerApplication> {

    void inject(ZoomerApplication application);

    FeedRepository getFeedRepository();

    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
