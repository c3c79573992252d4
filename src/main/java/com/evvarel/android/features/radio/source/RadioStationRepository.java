package com.evvarel.android.features.radio.source;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.models.ParentRadioStation;
import com.evvarel.android.core.models.RadioStation;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Concrete implementation to load radio stations from the remote data source, with an in-memory cache.
 */
@Singleton
public class RadioStationRepository implements RadioStationDataSource {

    private RadioStationDataSource mRadioRemoteDataSource;

    private Map<Long, RadioStation> mCachedStations;
    private volatile ArrayList<ParentRadioStation> mCachedParentStations;
    /**
     * One flag for each cache. A refresh sets both, and loading a list from remote clears only its
     * own, so a parent load leaves the station map dirty.
     */
    private volatile boolean mCacheIsDirty = false;
    private volatile boolean mParentCacheIsDirty = false;

    // Prevent direct instantiation.
    @Inject
    RadioStationRepository(@Remote RadioStationDataSource radioRemoteDataSource) {
        mRadioRemoteDataSource = Preconditions.checkNotNull(radioRemoteDataSource);

        // Instantiate empty collections
        mCachedStations = Collections.synchronizedMap(new HashMap<>());
        mCachedParentStations = new ArrayList<>();
    }

    /**
     * Gets a list of all available parent radio stations.
     */
    @Override
    public Flowable<List<ParentRadioStation>> getParentRadioStations() {
        // An empty cache counts as not cached, so an empty remote result is fetched again on every
        // call.
        if (!mParentCacheIsDirty && !mCachedParentStations.isEmpty()) {
            // Hands out the cached list itself, not a copy.
            return Flowable.just(mCachedParentStations);
        }
        return getAndSaveRemoteParentStations();
    }

    @Override
    public Flowable<List<RadioStation>> getRadioStations() {
        if (!mCacheIsDirty && !mCachedStations.isEmpty()) {
            // The copy keeps callers from changing the map, but its order follows the HashMap, not
            // the remote list.
            return Flowable.just(new ArrayList<>(mCachedStations.values()));
        }
        return getAndSaveRemoteStations();
    }

    /**
     * Saves an individual station to the cached list.
     */
    @Override
    public void saveRadioStation(RadioStation station) {
        Preconditions.checkNotNull(station);
        // Keyed by id: a later station with the same id replaces the earlier one.
        mCachedStations.put(station.getId(), station);
    }

    /**
     * Retrieves a single radio station by id.
     */
    @Override
    public Flowable<RadioStation> getRadioStation(Long id) {
        Preconditions.checkNotNull(id);

        RadioStation station = mCachedStations.get(id);
        // A dirty cache goes to remote even when the id is present.
        if (!mCacheIsDirty && station != null) {
            return Flowable.just(station);
        }

        // Completes without emitting if the remote list has no station with this id.
        return getAndSaveRemoteStations()
                .flatMap(Flowable::fromIterable)
                .filter(remoteStation -> id.equals(remoteStation.getId()));
    }

    /**
     * Retrieves the first radio station whose id differs from the given one.
     */
    @Override
    public Flowable<RadioStation> getFeaturedRadioStation(Long excludeId) {
        Preconditions.checkNotNull(excludeId);

        // Goes through getRadioStations, so the cache applies. firstOrError signals
        // NoSuchElementException when the list is empty or every station has excludeId.
        return getRadioStations()
                .flatMap(Flowable::fromIterable)
                .filter(remoteStation -> !excludeId.equals(remoteStation.getId()))
                .firstOrError()
                .toFlowable();
    }

    @Override
    public void refreshRadioStations() {
        mCacheIsDirty = true;
        mParentCacheIsDirty = true;
    }

    private Flowable<List<RadioStation>> getAndSaveRemoteStations() {
        return mRadioRemoteDataSource
                .getRadioStations()
                .doOnNext(stations -> {
                    // The newer remote list replaces the cached one, so stations dropped from it
                    // are dropped here too.
                    mCachedStations.clear();
                    for (RadioStation station : stations) {
                        saveRadioStation(station);
                    }
                    // Cleared only after a successful emission; a failed load leaves the cache
                    // dirty.
                    mCacheIsDirty = false;
                });
    }

    private Flowable<List<ParentRadioStation>> getAndSaveRemoteParentStations() {
        return mRadioRemoteDataSource
                .getParentRadioStations()
                .doOnNext(stations -> {
                    mCachedParentStations = new ArrayList<>(stations);
                    mParentCacheIsDirty = false;
                });
    }
}
