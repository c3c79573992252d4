package com.evvarel.android.core.models

import com.evvarel.android.util.GeneralUtils.getAbsoluteUrl
import com.google.gson.annotations.SerializedName

/**
 * A channel as the API returns it.
 */
class ChannelResponse {

    @SerializedName("channel_id")
    private var id: Long? = null

    @SerializedName("channel_name")
    private var name: String? = null

    @SerializedName("channel_image")
    private var imageUrl: String? = null

    /** Seven feed ids, Sunday first. */
    @SerializedName("channel_feeds")
    private var feedIds: List<String>? = null

    fun toChannel() = Channel(id, name, getAbsoluteUrl(imageUrl), feedIds ?: emptyList())
}
