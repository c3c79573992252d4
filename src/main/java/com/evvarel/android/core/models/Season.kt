package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * A season of a show, played from its feed.
 */
class Season {

    @SerializedName("season_name")
    var name: String? = null

    @SerializedName("season_feed_id")
    var feedId: String? = null
}
