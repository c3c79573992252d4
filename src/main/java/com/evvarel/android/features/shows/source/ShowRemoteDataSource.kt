/*
 * Reads shows and show categories from ZoomerApiManager and maps each API item to its model. The
 * list calls take the response's items, emit them one by one, convert each and collect the results
 * back into a single list. Fetching every show and all write or refresh calls throw
 * UnsupportedOperationException.
 */
package com.evvarel.android.features.shows.source

import android.util.Log
import com.evvarel.android.core.data.remote.ZoomerApiManager
import com.evvarel.android.core.models.Show
import com.evvarel.android.core.models.ShowCategory
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShowRemoteDataSource @Inject constructor(
    private val apiManager: ZoomerApiManager
) : ShowDataSource {

    override fun getShow(showId: Long): Flowable<Show> = apiManager
        .getShow(showId)
        .map { it.toShow() }
        .toFlowable()


    /**
     * For example, a response with three items yields one emission holding three ShowCategory
     * values. An empty items list yields one empty list.
     */
    override fun getCategories(): Flowable<List<ShowCategory>> = apiManager.showCategories
        .map { it.items }
        .toFlowable()
        .concatMap { Flowable.fromIterable(it) }
        .map { it.toShowCategory() }
        .toList()
        .toFlowable()

    /**
     * @return the shows of the given category
     */
    override fun getShowsByCategory(category: String): Flowable<List<Show>> {
        Log.e("=======showByCategory", "ok")
        return apiManager.getShowsByCategory(category)
            .map { it.items }
            .toFlowable()
            .concatMap { Flowable.fromIterable(it) }
            .map { it.toShow() }
            .toList()
            .toFlowable()
    }


    /**
     * Callers must go through getShowsByCategory, since this call always throws.
     */
    override fun getShows(): Flowable<List<Show>> {
        throw UnsupportedOperationException(
            "Getting all shows from a remote source is deprecated. Look up by category."
        )
    }

    /**
     * These write and refresh operations are not supported here and throw on every call.
     */
    override fun saveCategories(categories: List<ShowCategory>) =
        throw UnsupportedOperationException("Saving categories to a remote source")

    override fun saveShows(shows: List<Show>) = throw UnsupportedOperationException("Saving shows to a remote source")

    override fun saveShow(show: Show) = throw UnsupportedOperationException("Saving show to a remote source")

    override fun refreshShows() = throw UnsupportedOperationException("Refresh shows")
}
