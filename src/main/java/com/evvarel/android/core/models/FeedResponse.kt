/*
 * Gson fills the private fields, and toFeed builds a Feed over the same Media objects, edited in
 * place.
 */
package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * A feed as the API returns it. Items of a live feed are scheduled programmes.
 */
class FeedResponse {

    @SerializedName("feed_id")
    private var id: String? = null

    @SerializedName("feed_title")
    private var title: String? = null

    @SerializedName("feed_description")
    private var description: String? = null

    @SerializedName("feed_live")
    private var isLive: Boolean? = null

    @SerializedName("feed_items")
    private var items: List<Media>? = null

    fun toFeed(): Feed {
        val playlist = items ?: emptyList()
        for (media in playlist) {
            // An item's own feed id wins; only items without one take the feed's id.
            media.feedId = media.feedId ?: id
            // The live flag is always overwritten, and a missing feed_live counts as false.
            media.isLiveFeed = isLive ?: false
        }
        return Feed(id, title, description, playlist)
    }
}
