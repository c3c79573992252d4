/*
 * Holds the channel list for the screen as LiveData and sends item taps to a navigator. The
 * constructor starts a load at once; each load asks the repository for channels, runs the work on
 * the io scheduler, delivers on the main thread and sets the LiveData value. refresh marks the
 * repository cache dirty before loading, so that load goes to the network. Failures are logged,
 * recorded and shown as a dialog on MainActivity.shared.
 */
package com.evvarel.android.features.channels;

import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChannelViewModel extends RxViewModel {

    private static final String TAG = LogUtils.makeLogTag(ChannelViewModel.class);

    private ChannelRepository repository;

    private MutableLiveData<List<Channel>> channels;

    /**
     * This is a reference to the current Navigator.
     * <p>
     * weak reference.
     * as the fragment or activity may be gone by the time this gets released
     */
    private WeakReference<ChannelCollectionFragment.Navigator> navigator = new WeakReference<>(null);

    public ChannelViewModel(ChannelRepository channelRepository) {
        this.repository = channelRepository;
        // Loads before anyone observes; LiveData keeps the value, so a later observer still
        // receives it.
        loadChannels();
    }

    public void refresh() {
        // Must come before loadChannels: the repository picks cache or network when getChannels is
        // called, so with the flag set that call goes to the network.
        repository.refreshChannels();
        loadChannels();
    }

    public MutableLiveData<List<Channel>> getChannels() {
        if (channels == null) {
            channels = new MutableLiveData<List<Channel>>();
        }

        return channels;
    }

    public void setNavigator(ChannelCollectionFragment.Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    /**
     * Tell fragment or activity to show the details for a channel.
     *
     * @param id channel id
     */
    public void navigateToChannel(Long id) {
        // Does nothing until setNavigator has run or after the navigator has been collected.
        if (navigator.get() != null) navigator.get().navigateToChannel(id);
    }

    private void loadChannels() {
        // The repository's cache check runs here on the calling thread; only the subscribed work
        // moves to io, and results return on the main thread.
        Disposable disposable = repository.getChannels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::updateChannels,
                        this::handleError
                );
        compositeDisposable.add(disposable);
    }

    private void updateChannels(List<Channel> channels) {
        // setValue is allowed because results are delivered on the main thread.
        getChannels().setValue(channels);
    }


    // *****************************************
    //  (region) Error handling
    // *****************************************
    public void handleError(Throwable throwable) {
        // Runs on the main thread, so it can open a dialog; needs MainActivity.shared to be set.
        LogUtils.LOGE(TAG, "========Error loading channel: " + throwable.getMessage());
        ZoomerApplication.crashlytics.recordException(throwable);

        String messageStr = "Error Loading channel\n\n" +
                MainActivity.shared.getResources().getString(R.string.internet_connection_require);
        GeneralUtils.openWarningDialog(MainActivity.shared,
                MainActivity.shared.getResources().getString(R.string.error), messageStr);
    }
    // *****************************************
    //  (end region) Error handling
    // *****************************************

}
