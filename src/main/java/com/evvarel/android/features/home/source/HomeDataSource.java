package com.evvarel.android.features.home.source;

import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.HomeInfo;

import io.reactivex.Flowable;

/**
 * Main entry point for accessing the home screen's content.
 */
public interface HomeDataSource {

    Flowable<Feed> getFeaturedShows();

    Flowable<HomeInfo> getHomeInfo();

    void refresh();
}
