/*
 * Gson maps a JSON object's "id" object and the "videoId" string inside it onto these nested
 * classes, and a field stays null when its key is missing.
 */
package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * A station's YouTube live video.
 */
class YouTubeVideoInfo {

    @SerializedName("id")
    var id: YouTubeVideoId? = null

    class YouTubeVideoId {
        @SerializedName("videoId")
        var videoId: String? = null
    }
}
