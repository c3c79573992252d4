/*
 * Checks RadioStationRepository against a RadioStationRemoteDataSource subclass that counts
 * subscriptions to getRadioStations and, when firstOnly is set, cuts the list to its first
 * station. The tests cover the parent stations' banners and station fields, filtering to the two
 * configured ids, and picking a featured station other than an excluded id. They also check that
 * answers come from the cache until refreshRadioStations marks it dirty, and that a refresh
 * reloads the list even after a parent load.
 */
package com.evvarel.android.features.radio.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvarel.android.Constants;
import com.evvarel.android.StandIn;
import com.evvarel.android.core.models.ParentRadioStation;
import com.evvarel.android.core.models.RadioStation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Flowable;

@RunWith(RobolectricTestRunner.class)
public class RadioStationRepositoryTest {

    /**
     * Counts subscriptions, not emissions: doOnSubscribe runs once per fetch of the remote list,
     * so an unchanged count across a call means the call was answered from the cache.
     */
    private final AtomicInteger remoteCalls = new AtomicInteger();
    /** Set, the remote list has its first station only. */
    private final AtomicBoolean firstOnly = new AtomicBoolean();
    private final RadioStationRemoteDataSource remote = new RadioStationRemoteDataSource(StandIn.api()) {
        @Override
        public Flowable<List<RadioStation>> getRadioStations() {
            // subList(0, 1) keeps only the first station and throws if the remote list is empty.
            return super.getRadioStations().map(stations -> firstOnly.get() ? stations.subList(0, 1) : stations)
                    .doOnSubscribe(s -> remoteCalls.incrementAndGet());
        }
    };
    private final RadioStationRepository repository = new RadioStationRepository(remote);

    @Test
    public void parentStationsCarryTheirBannersAndStations() {
        List<ParentRadioStation> parents = repository.getParentRadioStations().blockingFirst();
        assertEquals(2, parents.size());
        assertTrue(parents.get(0).getBannerUrl().contains("ClassicalFM"));
        RadioStation first = parents.get(0).getStations().get(0);
        assertTrue(first.getAudioBackupUrl().endsWith("/media/station-101-backup.wav"));
        assertEquals("live101", first.getYoutubeVideoId());
        assertEquals(Long.valueOf(42), first.getConcertId());
        assertEquals(Integer.valueOf(com.evvarel.android.R.drawable.fm_logo), first.getImageResource());
    }

    @Test
    public void keepsOnlyTheTwoConfiguredStations() {
        Set<Long> ids = new HashSet<>();
        for (RadioStation station : repository.getRadioStations().blockingFirst()) {
            ids.add(station.getId());
        }
        assertEquals(Set.of(Constants.ClassicalFmId, Constants.ZoomerRadioId), ids);
    }

    @Test
    public void featuredStationSkipsTheExcludedIdAndFailsWhenNoneIsLeft() {
        assertEquals(Constants.ZoomerRadioId,
                repository.getFeaturedRadioStation(Constants.ClassicalFmId).blockingFirst().getId());

        // In this repository the remote list holds one station, so excluding that station's id
        // leaves no candidate and the featured stream ends in NoSuchElementException.
        RadioStationRepository single = new RadioStationRepository(new RadioStationRemoteDataSource(StandIn.api()) {
            @Override
            public Flowable<List<RadioStation>> getRadioStations() {
                return super.getRadioStations().map(stations -> stations.subList(0, 1));
            }
        });
        Long onlyId = single.getRadioStations().blockingFirst().get(0).getId();
        // awaitDone waits up to five seconds for the stream to end before the error type is
        // checked.
        single.getFeaturedRadioStation(onlyId).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(NoSuchElementException.class);
    }

    @Test
    public void answersFromTheCacheUntilMarkedDirty() {
        repository.getRadioStations().blockingFirst();
        repository.getRadioStation(Constants.ZoomerRadioId).blockingFirst();
        // getRadioStation is answered from the list that getRadioStations loaded, so the two calls
        // make one fetch.
        assertEquals(1, remoteCalls.get());

        repository.refreshRadioStations();
        // After the refresh, getRadioStation triggers the reload (count 2), and the following
        // getRadioStations reuses that reload.
        assertEquals(Constants.ZoomerRadioId, repository.getRadioStation(Constants.ZoomerRadioId).blockingFirst().getId());
        assertEquals(2, remoteCalls.get());
        repository.getRadioStations().blockingFirst();
        assertEquals(2, remoteCalls.get());
    }

    @Test
    public void aRefreshReloadsTheStationsEvenAfterAParentLoadAndDropsTheOnesNoLongerServed() {
        assertEquals(2, repository.getRadioStations().blockingFirst().size());
        firstOnly.set(true);
        repository.refreshRadioStations();
        // The parent load sits between the refresh and the next station read; the asserts below
        // show that the next read still gets the reloaded one-station list, with one extra fetch
        // in all.
        repository.getParentRadioStations().blockingFirst();

        assertEquals(1, repository.getRadioStations().blockingFirst().size());
        assertEquals(2, remoteCalls.get());
        assertEquals(1, repository.getRadioStations().blockingFirst().size());
        assertEquals(2, remoteCalls.get());
    }
}
