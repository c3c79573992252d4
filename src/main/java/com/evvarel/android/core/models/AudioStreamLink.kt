package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * The audio streams of a radio station.
 */
class AudioStreamLink {

    @SerializedName("stream_primary")
    var primaryUrl: String? = null

    @SerializedName("stream_backup")
    var backupUrl: String? = null
}
