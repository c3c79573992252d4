/*
 * Mutable holder; every field starts as null or false until it is assigned.
 */
package com.evvarel.android.core.models

/**
 * A radio station: its live video, audio streams and images.
 */
class RadioStation {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var youtubeVideoId: String? = null
    var audioBackupUrl: String? = null
    var audioUrl: String? = null
    var buttonOnUrl: String? = null
    var buttonOffUrl: String? = null
    var iconUrl: String? = null
    var imageUrl: String? = null
    var bannerUrl: String? = null
    var podcastsEnabled: Boolean = false
    var concertId: Long? = null
    var concertsEnabled: Boolean = false
    /**
     * Drawable id for the station; Constants.RadioImageResourceOverride maps the two kept station
     * ids to such drawables.
     */
    var imageResource: Int? = null
}
