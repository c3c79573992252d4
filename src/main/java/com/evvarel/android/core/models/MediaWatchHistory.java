/*
 * Immutable Room row of the watch-history table, one per mediaId.
 */
package com.evvarel.android.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How far the user has watched a media: position and length, both in milliseconds.
 */
@Entity(tableName = "media_watch_history")
public class MediaWatchHistory {

    @PrimaryKey
    @NonNull
    private final String mediaId;
    private final long timestamp;
    private final long mediaLength;

    /**
     * With final fields and no setters, Room builds each row through this constructor by matching
     * parameter names to columns, so renaming a parameter without its field breaks reading.
     */
    public MediaWatchHistory(@NonNull String mediaId, long timestamp, long mediaLength) {
        this.mediaId = mediaId;
        this.timestamp = timestamp;
        this.mediaLength = mediaLength;
    }

    @NonNull
    public String getMediaId() {
        return mediaId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getMediaLength() {
        return mediaLength;
    }
}
