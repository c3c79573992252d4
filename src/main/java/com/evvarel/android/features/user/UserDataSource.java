package com.evvarel.android.features.user;

import com.evvarel.android.core.models.MediaWatchHistory;

import io.reactivex.Flowable;

/**
 * Main entry point for accessing the user's own data.
 */
public interface UserDataSource {

    Flowable<MediaWatchHistory> getMediaWatchHistory(String mediaId);

    void saveMediaWatchHistory(MediaWatchHistory mediaWatchHistory);
}
