/*
 * Serves shows from in-memory caches in front of a remote ShowDataSource. It keeps three caches:
 * shows by id, the category list, and show lists per category. Each getter either returns the
 * cached value through Flowable.just, or asks the remote source and stores each emission through
 * doOnNext, so the next call is a cache hit. refreshShows empties all three caches and also runs
 * at construction, so the repository always starts empty.
 */
package com.evvarel.android.features.shows.source

import android.util.LongSparseArray
import com.evvarel.android.core.data.remote.Remote
import com.evvarel.android.core.models.Show
import com.evvarel.android.core.models.ShowCategory
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Show repository
 */
@Singleton
class ShowRepository @Inject constructor(@Remote private val showRemoteDataSource: ShowDataSource) : ShowDataSource {

    /**
     * Keyed by show id; filled by saveShows whenever a category list or the "All" list is fetched,
     * and read only by getShow.
     */
    private var cachedShows: LongSparseArray<Show> = LongSparseArray()
    private var cachedShowCategories: MutableList<ShowCategory> = mutableListOf()
    /**
     * Keyed by the exact category string; saving an entry here also indexes each of its shows by
     * id.
     */
    private var cachedShowsByCategory: HashMap<String, List<Show>> = HashMap()

    init {
        refreshShows()
    }

    override fun getShows(): Flowable<List<Show>> {

        throw UnsupportedOperationException("Getting all shows is unsupported. Look up shows by category instead.")
    }

    override fun getShowsByCategory(category: String): Flowable<List<Show>> {

        // A hit is decided by containsKey, so any stored list, even an empty one, is reused
        // without a remote call.
        return if (cachedShowsByCategory.containsKey(category)) {
            Flowable.just(cachedShowsByCategory[category])
        } else {
            showRemoteDataSource.getShowsByCategory(category).doOnNext { shows ->
                saveShowsByCategory(shows, category)
            }
        }
    }

    private fun saveShowsByCategory(shows: List<Show>, category: String) {

        cachedShowsByCategory[category] = shows
        saveShows(shows)
    }

    override fun getCategories(): Flowable<List<ShowCategory>> {

        // An empty list counts as not cached, so an empty remote answer sends every later call to
        // the remote source again.
        return if (cachedShowCategories.isNotEmpty())
            Flowable.just(cachedShowCategories)
        else
            showRemoteDataSource.getCategories().doOnNext { categories -> saveCategories(categories) }
    }

    override fun saveCategories(categories: MutableList<ShowCategory>) {

        cachedShowCategories = categories
    }

    override fun getShow(showId: Long): Flowable<Show> {

        // On a miss, the whole "All" list is fetched and every show in it is cached by id only,
        // not by category. The list is then flattened and only shows whose id equals showId are
        // emitted.
        return if (cachedShows[showId] != null)
            Flowable.just(cachedShows[showId])
        else {
            // Show hasn't been cached yet. Retrieve shows and look for Show in there.
            showRemoteDataSource.getShowsByCategory("All")
                    .doOnNext { shows -> saveShows(shows) }
                    .concatMap { shows -> Flowable.fromIterable(shows) }
                    .filter { show -> show.id == showId }
        }
    }

    override fun saveShows(shows: List<Show>) {

        for (show in shows) {
            saveShow(show)
        }
    }

    override fun saveShow(show: Show) {

        // A null id throws here; inside saveShows, the shows before it stay cached.
        cachedShows.put(show.id!!, show)
    }

    override fun refreshShows() {

        // New containers are assigned rather than cleared, so lists already handed out are not
        // altered.
        cachedShows = LongSparseArray()
        cachedShowsByCategory = HashMap()
        cachedShowCategories = mutableListOf()
    }
}
