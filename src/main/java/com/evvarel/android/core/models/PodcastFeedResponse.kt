package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * A podcast's episodes as the API returns them.
 */
class PodcastFeedResponse {

    @SerializedName("podcast_id")
    private var podcastId: Long? = null

    @SerializedName("podcast_title")
    private var title: String? = null

    @SerializedName("podcast_description")
    private var description: String? = null

    @SerializedName("podcast_episodes")
    private var episodes: List<Media>? = null

    /**
     * The feed id is made from the podcast id, and every episode belongs to that feed.
     */
    fun toFeed(): Feed {
        val feedId = podcastId?.let { Feed.getFeedIdFromPodcastId(it) }
        val playlist = episodes ?: emptyList()
        for (media in playlist) {
            media.feedId = feedId
        }
        return Feed(feedId, title, description, playlist)
    }
}
