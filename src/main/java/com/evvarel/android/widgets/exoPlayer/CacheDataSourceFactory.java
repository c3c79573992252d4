/*
 * Builds ExoPlayer data sources that read media through a shared disk cache obtained from
 * VideoCacheSingleton. A single DefaultDataSourceFactory, built in the constructor, fetches from
 * upstream, and its HTTP requests carry a user agent made from the app name. Each createDataSource
 * call wraps a fresh upstream source in a CacheDataSource. That CacheDataSource reads cached data
 * from files and writes new data through a CacheDataSink limited to maxFileSize.
 */
package com.evvarel.android.widgets.exoPlayer;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.evvarel.android.R;

/**
 * A {@link DataSource.Factory} that produces {@link CacheDataSource} instances that use
 * a shared video {@link Cache}.
 */
public class CacheDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final long maxFileSize, maxCacheSize;
    private final DefaultDataSourceFactory defaultDatasourceFactory;

    /**
     * @param context A context.
     * @param maxCacheSize The maximum size in bytes for the cache.
     * @param maxFileSize The maximum size per file in the cache.
     */
    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        // The user agent is derived from the app_name string resource, so every HTTP request from
        // this factory carries it.
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
        defaultDatasourceFactory = new DefaultDataSourceFactory(this.context, builder.build(),
                new DefaultHttpDataSourceFactory(userAgent, builder.build()));
    }

    @Override
    public DataSource createDataSource() {

        // The cache is fetched from the singleton on each call rather than kept in a field, so
        // every source made here uses whatever instance the singleton returns.
        Cache cache = VideoCacheSingleton.getInstance(context);

        // FLAG_BLOCK_ON_CACHE makes a read wait while another reader holds the same cached range.
        // FLAG_IGNORE_CACHE_ON_ERROR switches to reading from upstream after a cache error.
        return new CacheDataSource(
                cache,
                defaultDatasourceFactory.createDataSource(),
                new FileDataSource(),
                new CacheDataSink(cache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                new CacheDataSource.EventListener() {
                    // Both listener callbacks have empty bodies, so cache reads and bypasses are
                    // not reported anywhere.
                    @Override
                    public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
                    }

                    @Override
                    public void onCacheIgnored(int reason) {
                    }
                });
    }
}
