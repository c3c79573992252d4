/*
 * Gson fills the private fields from the show_ JSON keys, and toShow copies them onto a new
 * mutable Show, resolving two of the URLs on the way.
 */
package com.evvarel.android.core.models

import com.evvarel.android.util.GeneralUtils.getAbsoluteUrl
import com.google.gson.annotations.SerializedName

/**
 * A show as the API returns it.
 */
class ShowResponse {

    @SerializedName("show_id")
    private var id: Long? = null

    @SerializedName("show_name")
    private var name: String? = null

    @SerializedName("show_description")
    private var description: String? = null

    @SerializedName("show_image")
    private var imageUrl: String? = null

    @SerializedName("show_category")
    private var category: String? = null

    @SerializedName("show_feed_url")
    private var feedUrl: String? = null

    @SerializedName("show_apple_podcast")
    private var aPodcastUrl: String? = null

    @SerializedName("show_google_podcast")
    private var gPodcastUrl: String? = null

    @SerializedName("show_spotify")
    private var spotifyUrl: String? = null

    @SerializedName("show_stitcher")
    private var stitcherUrl: String? = null

    @SerializedName("show_tunein")
    private var tuneinUrl: String? = null

    @SerializedName("show_rss")
    private var rssUrl: String? = null

    @SerializedName("show_seasons")
    private var seasons: List<Season>? = null

    /**
     * Each call returns a new Show, but the seasons list and its Season objects are the ones Gson
     * made, not copies.
     */
    fun toShow(): Show {
        val show = Show()
        show.id = id
        show.name = name
        show.description = description
        // Only imageUrl and feedUrl go through getAbsoluteUrl; the six subscribe links below are
        // copied exactly as sent.
        show.imageUrl = getAbsoluteUrl(imageUrl)
        show.category = category
        show.feedUrl = getAbsoluteUrl(feedUrl)
        // Each link goes to the show_-prefixed field of the same name, for example aPodcastUrl to
        // show_aPodcastUrl.
        show.show_aPodcastUrl = aPodcastUrl
        show.show_gPodcastUrl = gPodcastUrl
        show.show_spotifyUrl = spotifyUrl
        show.show_stitcherUrl = stitcherUrl
        show.show_tuneinUrl = tuneinUrl
        show.show_rssUrl = rssUrl
        // A missing show_seasons gives an empty list, so the Show's seasons is never null.
        show.seasons = seasons ?: emptyList()
        return show
    }
}
