/*
 * Pre-downloads a list of video URLs into the application's shared SimpleCache, one URL after
 * another. onHandleIntent reads the "VIDEO_LIST" extra, stores the context and cache fields, and
 * puts the activity's preferences into GeneralUtils. It then starts preCacheVideo, which caches
 * the list's head, launches the next call on an IO coroutine, and broadcasts the running count.
 * The lateinit fields must be set before preCacheVideo runs.
 */
package com.evvarel.android.widgets.exoPlayer

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.evvarel.android.MainActivity
import com.evvarel.android.R
import com.evvarel.android.ZoomerApplication
import com.evvarel.android.util.GeneralUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoPreLoadingService : IntentService("VideoPreLoadingService") {


    private lateinit var mContext: Context
    private lateinit var simpleCache: SimpleCache
    /**
     * Holds only the most recently launched coroutine; onDestroy cancels just that one.
     */
    private var cachingJob: Job? = null
    /**
     * Counts the URLs this instance has cached; it is sent as "serviced_video_num", so the first
     * broadcast carries 1.
     */
    private var index: Int = 0
    private var videosList: ArrayList<String>? = null


    override fun onHandleIntent(intent: Intent?) {
        mContext = applicationContext
        simpleCache = ZoomerApplication.simpleCache
        val activity = MainActivity.shared
        // Needs MainActivity.shared to be set, because the preferences come from that activity.
        val pref: SharedPreferences = activity.getSharedPreferences("zoomer", Context.MODE_PRIVATE)
        GeneralUtils.pref = pref
        val editor: SharedPreferences.Editor = pref.edit()
        GeneralUtils.editor = editor

        intent?.let {
            videosList = it.extras?.getStringArrayList("VIDEO_LIST")
            // The list object from the extras is passed on as is and shrunk in place by each
            // preCacheVideo call.
            if (videosList != null && videosList!!.isNotEmpty()) preCacheVideo(videosList)
        }

    }

    /**
     * Each call takes the head of the shared list and, for a non-blank URL, caches it and launches
     * a coroutine that calls this again on the rest, so the list is consumed one entry per call.
     * Synchronized keeps those calls from running at once on this instance.
     */
    @Synchronized
    private fun preCacheVideo(videosList: ArrayList<String>?) {

        // For example, with [a, b] the first call takes a and leaves [b], the coroutine takes b
        // and leaves [], and the call after that stops the service.
        val url: String? = if (videosList != null && videosList.isNotEmpty()) {
            val url = videosList[0]
            videosList.removeAt(0)
            url
        } else {
            stopSelf()
            null
        }

        // A blank or null entry ends the chain: no coroutine is launched, so the entries after it
        // are left unprocessed.
        if (url != null && url.isNotBlank()) {

            val dataSpec = DataSpec(Uri.parse(url))
            val defaultCacheKeyFactory = CacheKeyFactory.DEFAULT
            val progressListener =
                CacheWriter.ProgressListener { _, _, _ -> }
            // The requested data type is ignored; each call builds a new default HTTP-capable
            // source whose user agent comes from the app name.
            val dataSourceFactory = HlsDataSourceFactory {
                val userAgent = Util.getUserAgent(
                    mContext,
                    getString(R.string.app_name)
                )
                return@HlsDataSourceFactory DefaultDataSourceFactory(
                    mContext, userAgent
                ).createDataSource()
            }
            val dataSource = dataSourceFactory.createDataSource(C.DATA_TYPE_MANIFEST)
            // CacheWriter.cache blocks until the whole resource is written, so the next URL is
            // started only after this one finishes.
            cacheVideo(dataSpec, defaultCacheKeyFactory, dataSource, progressListener)

            // The recursive call waits on the @Synchronized lock until this call returns.
            cachingJob = GlobalScope.launch(Dispatchers.IO) {
                preCacheVideo(videosList)
            }
            GeneralUtils.ServicedNum++

            val intent = Intent("com.evvarel.android.BROADCAST").putExtra("serviced_video_num", ++index)
            LocalBroadcastManager.getInstance(MainActivity.shared).sendBroadcast(intent)

        }
    }

    @Throws(IOException::class, InterruptedException::class)
    private fun cacheVideo(
        dataSpec: DataSpec,
        defaultCacheKeyFactory: CacheKeyFactory,
        dataSource: DataSource,
        progressListener: CacheWriter.ProgressListener
    ) {

        try {
            // The CacheDataSource reads cached data first and reads upstream on a miss. Through
            // CacheDataSink it writes downloaded data into the cache in fragments of the default
            // size.
            CacheWriter(
                CacheDataSource(simpleCache, dataSource, FileDataSource(), CacheDataSink(simpleCache, CacheDataSink.DEFAULT_FRAGMENT_SIZE), 0, null, defaultCacheKeyFactory),
                dataSpec, null, progressListener
            ).cache()
        } catch (e: HttpDataSource.HttpDataSourceException) {
            e.printStackTrace()
            Log.e("======kotlin-4::", e.message.toString())
            ZoomerApplication.crashlytics.recordException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cachingJob?.cancel()
    }
}
