package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * One episode, video or programme of a feed, as the API returns it.
 */
class Media {

    @SerializedName("media_id")
    var id: String? = null

    @SerializedName("feed_id")
    var feedId: String? = null

    @SerializedName("media_title")
    var title: String? = null

    @SerializedName("media_description")
    var description: String? = null

    @SerializedName("media_image")
    var imageUrl: String? = null

    /** "audio" or "video". */
    @SerializedName("media_type")
    var type: String? = null

    /** The file that is played. */
    @SerializedName("media_file")
    var fileUrl: String? = null

    /** The page of the media. */
    @SerializedName("media_link")
    var link: String? = null

    @SerializedName("media_category")
    var category: String? = null

    /** In seconds. */
    @SerializedName("media_duration")
    var duration: Long? = null

    @SerializedName("media_apple_podcast")
    var aPodcastUrl: String? = null

    @SerializedName("media_google_podcast")
    var gPodcastUrl: String? = null

    @SerializedName("media_spotify")
    var spotifyUrl: String? = null

    @SerializedName("media_stitcher")
    var stitcherUrl: String? = null

    @SerializedName("media_tunein")
    var tuneinUrl: String? = null

    @SerializedName("media_rss")
    var rssUrl: String? = null

    /** An item of a scheduled (live) feed, shown with its start time. */
    var isLiveFeed: Boolean = false

    /** Epoch milliseconds, set when the schedule is worked out. */
    var startTime: Long? = null

    private fun endTime(): Long? {
        val start = startTime ?: return null
        return start + TimeUnit.SECONDS.toMillis(duration ?: 0)
    }

    fun isNowLive(): Boolean {
        val start = startTime ?: return false
        val now = System.currentTimeMillis()
        return start <= now && now < endTime()!!
    }

    fun isUpcoming(): Boolean {
        val start = startTime ?: return false
        return start > System.currentTimeMillis()
    }

    fun getStartTimeFormatted(): String {
        val start = startTime ?: return ""
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(start))
    }
}
