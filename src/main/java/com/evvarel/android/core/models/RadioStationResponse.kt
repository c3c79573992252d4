/*
 * Gson reads parent_stations into ParentStationResponse objects, and toParentRadioStationList maps
 * each one to a ParentRadioStation, converting its stations with toRadioStation.
 */
package com.evvarel.android.core.models

import com.evvarel.android.util.GeneralUtils.getAbsoluteUrl
import com.google.gson.annotations.SerializedName

/**
 * The parent radio stations with their stations, as the API returns them.
 */
class RadioStationResponse {

    @SerializedName("parent_stations")
    private var parents: List<ParentStationResponse>? = null

    /**
     * Missing lists become empty ones and a banner that resolves to null becomes the empty string,
     * so ParentRadioStation never gets a null.
     */
    fun toParentRadioStationList(): List<ParentRadioStation> = (parents ?: emptyList()).map { parent ->
        ParentRadioStation(
            getAbsoluteUrl(parent.bannerUrl) ?: "",
            ArrayList((parent.stations ?: emptyList()).map { it.toRadioStation() })
        )
    }
}

internal class ParentStationResponse {

    @SerializedName("parent_banner")
    var bannerUrl: String? = null

    @SerializedName("parent_shows")
    var stations: List<StationResponse>? = null
}
