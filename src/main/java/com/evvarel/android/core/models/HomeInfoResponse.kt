package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * The home screen's set-up as the API returns it.
 */
class HomeInfoResponse {

    @SerializedName("home_feeds")
    private var feedIds: List<String>? = null

    fun toHomeInfo() = HomeInfo(feedIds ?: emptyList())
}
