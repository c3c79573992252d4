/*
 * Declares access to shows as Flowables: one show by id, the category list, the shows of a
 * category named by a string, and all shows. Categories and shows are saved as whole lists, or a
 * single show on its own, and refreshShows returns nothing.
 */
package com.evvarel.android.features.shows.source;

import com.evvarel.android.core.models.Show;
import com.evvarel.android.core.models.ShowCategory;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Main entry point for accessing shows and their categories.
 */
public interface ShowDataSource {

    Flowable<Show> getShow(Long showId);

    Flowable<List<ShowCategory>> getCategories();

    Flowable<List<Show>> getShowsByCategory(String category);

    Flowable<List<Show>> getShows();

    void saveCategories(List<ShowCategory> categories);

    void saveShows(List<Show> shows);

    void saveShow(Show show);

    void refreshShows();
}
