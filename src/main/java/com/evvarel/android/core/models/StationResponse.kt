/*
 * Holds one station as deserialized by Gson from the API's show fields and turns it into a
 * RadioStation through toRadioStation. That method copies the id, name and description, resolves
 * each URL field through getAbsoluteUrl and defaults the podcast flag to false. It then derives a
 * concert id from the concert link and swaps in a local image resource for ids listed in
 * Constants.
 */
package com.evvarel.android.core.models

import android.net.Uri
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.evvarel.android.Constants
import com.evvarel.android.util.GeneralUtils.getAbsoluteUrl

/**
 * Internal data structure returned by the API
 */
internal class StationResponse {

    @SerializedName("show_id")
    private var id: Long? = null

    @SerializedName("show_name")
    private var name: String? = null

    @SerializedName("show_description")
    private var description: String? = null

    @SerializedName("show_youtube_live")
    private var youtubeVideoInfo: YouTubeVideoInfo? = null

    @SerializedName("show_audio_stream")
    private var audioStreams: AudioStreamLink? = null

    @SerializedName("show_button_on")
    private var buttonOnUrl: String? = null

    @SerializedName("show_button_off")
    private var buttonOffUrl: String? = null

    @SerializedName("show_icon")
    private var iconUrl: String? = null

    @SerializedName("show_image")
    private var imageUrl: String? = null

    @SerializedName("animated_gif")
    private var bannerUrl: String? = null

    @SerializedName("show_concerts_link")
    private var concertUrl: String? = null

    @SerializedName("show_podcasts")
    private var isPodcastsEnabled: Boolean? = null

    fun toRadioStation(): RadioStation {
        val station = RadioStation()
        station.id = id
        station.name = name
        station.description = description
        // The video id is null if the live info, its id object or the videoId itself is absent.
        station.youtubeVideoId = youtubeVideoInfo?.id?.videoId
        station.audioBackupUrl = getAbsoluteUrl(audioStreams?.backupUrl)
        station.audioUrl = getAbsoluteUrl(audioStreams?.primaryUrl)
        station.buttonOnUrl = getAbsoluteUrl(buttonOnUrl)
        station.buttonOffUrl = getAbsoluteUrl(buttonOffUrl)
        station.iconUrl = getAbsoluteUrl(iconUrl)
        station.imageUrl = getAbsoluteUrl(imageUrl)
        station.bannerUrl = getAbsoluteUrl(bannerUrl)
        station.podcastsEnabled = isPodcastsEnabled ?: false

        if (!TextUtils.isEmpty(concertUrl)) {
            // The id is the link's last path segment as a number, so a link ending in
            // "/concerts/42" gives 42, while a non-numeric segment gives null.
            station.concertId = Uri.parse(concertUrl)?.lastPathSegment?.toLongOrNull()
        }

        // Concerts are enabled only when a numeric concert id was parsed, so an empty or
        // non-numeric link leaves them off.
        station.concertsEnabled = station.concertId != null

        // Override the image resource for specific stations
        if (Constants.RadioImageResourceOverride.containsKey(id)) {
            // The override only sets imageResource and leaves imageUrl as resolved above.
            station.imageResource = Constants.RadioImageResourceOverride[id]
        }

        return station
    }

}
