/*
 * Room database holding only the MediaWatchHistory table at version 1; Room implements taskDao(),
 * and changing the entity without raising the version makes opening fail.
 */
package com.evvarel.android.core.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.evvarel.android.core.models.MediaWatchHistory;

/**
 * The app's local database: the user's watch history.
 */
@Database(entities = {MediaWatchHistory.class}, version = 1, exportSchema = false)
public abstract class ZoomerDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "zoomer.db";

    public abstract TaskDao taskDao();
}
