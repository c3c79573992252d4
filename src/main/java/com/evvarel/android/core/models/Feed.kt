package com.evvarel.android.core.models

/**
 * A playlist of media. A podcast's feed has the id "podcasts:<podcast id>".
 */
class Feed(
    val id: String?,
    val title: String?,
    val description: String?,
    var playlist: List<Media>?
) {
    companion object {
        private const val PODCAST_FEED_PREFIX = "podcasts:"

        fun isPodcastFeed(id: String): Boolean = id.startsWith(PODCAST_FEED_PREFIX)

        fun getFeedIdFromPodcastId(podcastId: Long): String = PODCAST_FEED_PREFIX + podcastId
    }
}
