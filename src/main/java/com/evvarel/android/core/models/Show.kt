package com.evvarel.android.core.models

/**
 * A show or a podcast of a category, with its seasons and subscribe links.
 */
class Show {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var category: String? = null
    var feedUrl: String? = null
    var show_aPodcastUrl: String? = null
    var show_gPodcastUrl: String? = null
    var show_spotifyUrl: String? = null
    var show_stitcherUrl: String? = null
    var show_tuneinUrl: String? = null
    var show_rssUrl: String? = null
    var seasons: List<Season> = emptyList()
}
