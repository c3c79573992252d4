/*
 * Holds the radio state shared by the fragment and the player. It loads one parent station's child
 * list from the repository, keeps the selected child as the current station, and turns player
 * callbacks into a coarse playback state plus the last error. Each piece of state is a
 * MutableLiveData created lazily by its getter, so every caller gets the same instance. The
 * fragment calls setNavigator and start, then reads the current station. Navigation goes through a
 * weakly held host and returns quietly once that host is gone.
 */
package com.evvarel.android.features.radio;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.evvarel.android.MainActivity;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.RadioStation;
import com.evvarel.android.features.radio.source.RadioStationRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.RxViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RadioStationViewModel extends RxViewModel implements Player.EventListener {

    /**
     * Published by onPlayerStateChanged; Ready and Playing differ only by the player's
     * playWhenReady flag.
     */
    public enum PlaybackState {
        Idle,
        Buffering,
        Ready,
        Playing,
        Ended
    }

    private RadioStationRepository repository;
    /**
     * Starts empty, so navigation calls return early until setNavigator is called.
     */
    private WeakReference<RadioFragment.Navigator> radioNavigator;

    private MutableLiveData<RadioStation> currentStation;
    private MutableLiveData<ArrayList<RadioStation>> availableStations;

    private MutableLiveData<PlaybackState> playbackState;
    private MutableLiveData<ExoPlaybackException> playbackError;

    public RadioStationViewModel(RadioStationRepository repository) {
        this.repository = repository;
        radioNavigator = new WeakReference<RadioFragment.Navigator>(null);
    }

    /**
     * Each call adds another subscription; earlier loads are not cancelled.
     */
    public void start(int parentStationPosition) {
        loadParentRadioStation(parentStationPosition);
    }

    public void setNavigator(RadioFragment.Navigator navigator) {
        radioNavigator = new WeakReference<>(navigator);
    }

    /**
     * A call made before the list loads, or with an index out of range, is a no-op and the current
     * station keeps its old value. With three children, for example, index 3 is ignored. setValue
     * requires the main thread.
     */
    public void setStation(int childStationPosition) {
        List<RadioStation> stations = getAvailableStations().getValue();
        if (stations != null && childStationPosition >= 0 && childStationPosition < stations.size()) {
            getCurrentStation().setValue(stations.get(childStationPosition));
        }
    }

    /**
     * Created on first use, so the fragment's reads and this class's writes meet in one instance.
     */
    public MutableLiveData<RadioStation> getCurrentStation() {
        if (currentStation == null) {
            currentStation = new MutableLiveData<>();
        }
        return currentStation;
    }

    public MutableLiveData<ArrayList<RadioStation>> getAvailableStations() {
        if (availableStations == null) {
            availableStations = new MutableLiveData<>();
        }
        return availableStations;
    }

    public MutableLiveData<PlaybackState> getPlaybackState() {
        if (playbackState == null) {
            playbackState = new MutableLiveData<>();
        }
        return playbackState;
    }

    public MutableLiveData<ExoPlaybackException> getPlaybackError() {
        if (playbackError == null) {
            playbackError = new MutableLiveData<>();
        }
        return playbackError;
    }

    private void loadParentRadioStation(int parentStationPosition) {
        // Selects one parent by position, publishes its child stations and selects the first.
        // Errors, including an out-of-range position, are logged and recorded, and the current
        // station stays null. Work runs on io; results arrive on the main thread, where setValue
        // must be called.
        Disposable d = repository.getParentRadioStations()
                .map(list -> list.get(parentStationPosition))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(station -> {
                    // The list has to be published before setStation(0), which reads it back; with
                    // an empty child list the current station stays null.
                    getAvailableStations().setValue(station.getStations());
                    setStation(0);
                }, e -> {
                    Log.e("====radio-stations::", "" + e);
                    ZoomerApplication.crashlytics.recordException(e);
                });
        // Kept in the inherited composite together with the view model's other subscriptions.
        compositeDisposable.add(d);
    }

    /**
     * Does nothing without a host. Otherwise it opens the companion app named by swapping the
     * suffix, so "a.b.newclassicalfm" becomes "a.b.zaap", with "music" as the last argument.
     */
    public void navigateToConcert(Long concertId) {
        if (radioNavigator.get() == null) return;
        String zaap_package = "";
        if (MainActivity.sPackageName.endsWith(".newclassicalfm")) {
            zaap_package = MainActivity.sPackageName.replaceAll(".newclassicalfm", ".zaap");
        } else if (MainActivity.sPackageName.endsWith(".zoomerradio")) {
            zaap_package = MainActivity.sPackageName.replaceAll(".zoomerradio", ".zaap");
        }

        GeneralUtils.openDeepLinkApp(MainActivity.shared, zaap_package, "", "music");
    }

    public void navigateToPodcasts() {
        // Without a host the request is dropped silently.
        if (radioNavigator.get() == null) return;
        radioNavigator.get().navigateToPodcasts();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PlaybackState state;
        // For example, STATE_READY with playWhenReady false gives Ready and with true gives
        // Playing; any unlisted value falls through to Idle.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                state = PlaybackState.Buffering;
                break;
            case Player.STATE_READY:
                state = playWhenReady ? PlaybackState.Playing : PlaybackState.Ready;
                break;
            case Player.STATE_ENDED:
                state = PlaybackState.Ended;
                break;
            case Player.STATE_IDLE:
            default:
                state = PlaybackState.Idle;
        }
        getPlaybackState().setValue(state);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only the latest error is kept; each new one replaces it for observers.
        getPlaybackError().setValue(error);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
