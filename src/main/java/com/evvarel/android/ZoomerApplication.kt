/*
 * Starts the app-wide services once per process and publishes them through the companion object.
 * onCreate calls super first, because DaggerApplication builds the graph from applicationInjector
 * and injects the app there. It then sets up Firebase and Facebook and fills the three lateinit
 * fields, and reading any of them before that throws UninitializedPropertyAccessException.
 */
package com.evvarel.android

import android.app.NotificationManager
import android.content.Context
import com.evvarel.android.core.inject.DaggerAppComponent
import com.facebook.FacebookSdk
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import java.io.File

/**
 * Builds the Dagger graph, starts the Facebook SDK (its share dialogs need it) and holds the
 * app-wide crash reporter, notification manager and media cache.
 */
class ZoomerApplication : DaggerApplication() {

    override fun onCreate() {
        super.onCreate()
        // Must come before FirebaseCrashlytics.getInstance(), which needs the default FirebaseApp.
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        crashlytics = FirebaseCrashlytics.getInstance()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // SimpleCache locks its folder, so a second one on cacheDir/media in this process throws;
        // this must stay the only instance.
        simpleCache = SimpleCache(
            File(cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE),
            ExoDatabaseProvider(this)
        )
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.builder().application(this).build()

    companion object {
        // 100 MiB, that is 104,857,600 bytes.
        private const val MAX_CACHE_SIZE = 100L * 1024 * 1024

        lateinit var crashlytics: FirebaseCrashlytics
        lateinit var notificationManager: NotificationManager
        lateinit var simpleCache: SimpleCache
    }
}
