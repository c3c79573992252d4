/*
 * Reads and writes media watch history through the task DAO of the injected ZoomerDatabase. The
 * class is marked as a singleton, so one instance can serve all callers in the scope.
 */
package com.evvarel.android.features.user;

import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.core.models.MediaWatchHistory;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserLocalDataSource implements UserDataSource {

    private ZoomerDatabase zoomerDatabase;

    @Inject
    public UserLocalDataSource(ZoomerDatabase zoomerDatabase) {
        // A null database fails here with a NullPointerException rather than on the first query.
        this.zoomerDatabase = Preconditions.checkNotNull(zoomerDatabase);
    }

    @Override
    public Flowable<MediaWatchHistory> getMediaWatchHistory(String mediaId) {
        // The DAO's Flowable is returned unchanged, so its threading and emissions are the DAO's.
        return zoomerDatabase.taskDao().getMediaWatchHistory(mediaId);
    }

    @Override
    public void saveMediaWatchHistory(MediaWatchHistory mediaWatchHistory) {
        // The insert runs on the calling thread; nothing here moves it to a background scheduler.
        zoomerDatabase.taskDao().insertMediaWatchHistory(mediaWatchHistory);
    }
}
