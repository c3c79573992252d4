/*
 * Turns the API manager's parent-station response into the two list streams the repository reads,
 * and throws for every other data-source operation. getParentRadioStations converts the single
 * response into a one-item Flowable of parent stations. getRadioStations starts from the same
 * response, flattens every parent's stations, and keeps only the two stations whose ids match the
 * constants.
 */
package com.evvarel.android.features.radio.source;

import com.evvarel.android.Constants;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.core.models.ParentRadioStation;
import com.evvarel.android.core.models.RadioStation;
import com.evvarel.android.core.models.RadioStationResponse;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RadioStationRemoteDataSource implements RadioStationDataSource {

    private ZoomerApiManager apiManager;

    @Inject
    public RadioStationRemoteDataSource(ZoomerApiManager apiManager) {
        // The constructor fails here on a null manager, so the request methods never see a null
        // field.
        this.apiManager = Preconditions.checkNotNull(apiManager);
    }

    @Override
    public Flowable<List<ParentRadioStation>> getParentRadioStations() {
        return apiManager
                .getParentRadioStations()
                .toFlowable()
                .map(RadioStationResponse::toParentRadioStationList);
    }

    @Override
    public Flowable<List<RadioStation>> getRadioStations() {
        // For example, two parents holding 3 and 2 stations give five stations, kept in parent
        // order by concatMap. Stations with a null id are dropped before the id comparison. Only
        // ids equal to ClassicalFmId or ZoomerRadioId pass, and toList gathers the survivors into
        // one list that is emitted once.
        return apiManager
                .getParentRadioStations()
                .toFlowable()
                .map(RadioStationResponse::toParentRadioStationList)
                .concatMap(Flowable::fromIterable)
                .map(ParentRadioStation::getStations)
                .concatMap(Flowable::fromIterable)
                .filter(it -> it.getId() != null)
                .filter(it -> Constants.ClassicalFmId.equals(it.getId()) || Constants.ZoomerRadioId.equals(it.getId()))
                .toList()
                .toFlowable();
    }

    @Override
    public Flowable<RadioStation> getRadioStation(Long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveRadioStation(RadioStation station) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Flowable<RadioStation> getFeaturedRadioStation(Long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void refreshRadioStations() {
        throw new UnsupportedOperationException();
    }
}
