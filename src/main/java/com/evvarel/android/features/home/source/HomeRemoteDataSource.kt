/*
 * Fetches home data from ZoomerApiManager and maps each response to its model, turning the
 * single-result call into a Flowable for the HomeDataSource contract.
 */
package com.evvarel.android.features.home.source

import com.evvarel.android.core.data.remote.ZoomerApiManager
import com.evvarel.android.core.models.Feed
import com.evvarel.android.core.models.HomeInfo
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeRemoteDataSource @Inject constructor(
        private val apiManager: ZoomerApiManager
) : HomeDataSource {

    override fun getFeaturedShows(): Flowable<Feed> = apiManager.featuredShows
            .map { it.toFeed() }
            .toFlowable()


    override fun getHomeInfo(): Flowable<HomeInfo> = apiManager.homeInfo
        .map { it.toHomeInfo() }
        .toFlowable()


    /**
     * This source keeps no state to clear, so a refresh request throws.
     */
    override fun refresh() {
        throw UnsupportedOperationException("Refresh remote home feeds")
    }
}
