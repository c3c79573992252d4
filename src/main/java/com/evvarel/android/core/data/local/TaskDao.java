/*
 * Room DAO for media_watch_history: one observable read by media id and an insert that overwrites.
 */
package com.evvarel.android.core.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvarel.android.core.models.MediaWatchHistory;

import io.reactivex.Flowable;

@Dao
public interface TaskDao {

    /**
     * Emits again whenever the table changes, and emits nothing while no row matches mediaId.
     */
    @Query("SELECT * FROM media_watch_history WHERE mediaId = :mediaId")
    Flowable<MediaWatchHistory> getMediaWatchHistory(String mediaId);

    /**
     * One row per media: a later position replaces the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMediaWatchHistory(MediaWatchHistory mediaWatchHistory);
}
