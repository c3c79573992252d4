/*
 * Passes watch-history reads and saves straight to the data source qualified as @Local and adds no
 * logic of its own. Which store is used depends on the binding that supplies @Local.
 */
package com.evvarel.android.features.user;

import com.evvarel.android.core.data.local.Local;
import com.evvarel.android.core.models.MediaWatchHistory;

import io.reactivex.Flowable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserRepository implements UserDataSource {

    private UserDataSource userLocalDataSource;

    @Inject
    public UserRepository(@Local UserDataSource userLocalDataSource) {
        this.userLocalDataSource = userLocalDataSource;
    }

    @Override
    public Flowable<MediaWatchHistory> getMediaWatchHistory(String mediaId) {
        // The Flowable is returned as is, so its threading and emissions are those of the local
        // source.
        return userLocalDataSource.getMediaWatchHistory(mediaId);
    }

    @Override
    public void saveMediaWatchHistory(MediaWatchHistory mediaWatchHistory) {
        userLocalDataSource.saveMediaWatchHistory(mediaWatchHistory);
    }
}
