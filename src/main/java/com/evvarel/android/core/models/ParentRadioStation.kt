package com.evvarel.android.core.models

/**
 * A radio brand with its banner and its stations.
 */
class ParentRadioStation(
    val bannerUrl: String,
    val stations: ArrayList<RadioStation>
)
