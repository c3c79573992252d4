/*
 * Declares access to radio stations as Flowables: the parent stations, all stations, one station
 * by id, and a featured station. Saving takes one station at a time, and the refresh returns
 * nothing.
 */
package com.evvarel.android.features.radio.source;

import com.evvarel.android.core.models.ParentRadioStation;
import com.evvarel.android.core.models.RadioStation;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Main entry point for accessing radio stations.
 */
public interface RadioStationDataSource {

    Flowable<List<ParentRadioStation>> getParentRadioStations();

    Flowable<List<RadioStation>> getRadioStations();

    Flowable<RadioStation> getRadioStation(Long id);

    void saveRadioStation(RadioStation station);

    /**
     * excludeId names a station that is not to be returned as the featured one.
     */
    Flowable<RadioStation> getFeaturedRadioStation(Long excludeId);

    void refreshRadioStations();
}
