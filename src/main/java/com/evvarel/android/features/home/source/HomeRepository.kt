/*
 * Caches the featured feed and home info in memory in front of the remote source. Each getter
 * serves its cached value if present, otherwise fetches and stores each emitted item. refresh
 * clears both caches so the next call goes remote again.
 */
package com.evvarel.android.features.home.source

import com.evvarel.android.core.data.remote.Remote
import com.evvarel.android.core.models.Feed
import com.evvarel.android.core.models.HomeInfo
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeRepository @Inject constructor(
    @Remote private val homeRemoteDataSource: HomeDataSource

) : HomeDataSource {

    private var _featuredShows: Feed? = null
    private var _homeInfo: HomeInfo? = null

    init {
        refresh()
    }


    override fun getFeaturedShows(): Flowable<Feed> {
        // A cached feed whose playlist is null counts as missing, so the feed is fetched again.
        return if (_featuredShows?.playlist != null) {
            Flowable.just(_featuredShows)
        } else {
            homeRemoteDataSource
                    .getFeaturedShows()
                    .doOnNext { _featuredShows = it }
        }
    }

    override fun getHomeInfo(): Flowable<HomeInfo> {
        // Only a non-null cached value short-circuits the remote call.
        return _homeInfo?.let { Flowable.just(it) } ?: homeRemoteDataSource.getHomeInfo()
                .doOnNext { _homeInfo = it }
    }


    override fun refresh() {
        _featuredShows = null
        _homeInfo = null
    }
}
