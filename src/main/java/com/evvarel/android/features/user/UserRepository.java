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
    public Flowable<MediaWatchHistory> getMediaWatchHistory(String guid) {
        // The guid is used as the data source's mediaId.
        return userLocalDataSource.getMediaWatchHistory(guid);
    }

    @Override
    public void saveMediaWatchHistory(MediaWatchHistory mediaWatchHistory) {
        userLocalDataSource.saveMediaWatchHistory(mediaWatchHistory);
    }
}
