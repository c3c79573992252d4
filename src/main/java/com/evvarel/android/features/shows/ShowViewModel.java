/*
 * Holds the show list and the selected show as LiveData and fills them from ShowRepository streams
 * that run on the io scheduler and deliver on the main thread. A caller picks a category or a show
 * id. Each pick clears the current value and starts a load whose Disposable replaces the previous
 * one in a SerialDisposable. Navigation requests go to weakly held navigators that the fragments
 * set. Every load failure goes to one shared error handler.
 */
package com.evvarel.android.features.shows;

import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Show;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShowViewModel extends RxViewModel {

    private static final String TAG = LogUtils.makeLogTag(ShowViewModel.class);

    private ShowRepository repository;
    private MutableLiveData<List<Show>> shows;
    private MutableLiveData<Show> show;
    /**
     * These start as empty weak references, so get() returns null rather than the field itself
     * being null. If a navigator was never set or has been collected, the matching navigate call
     * does nothing.
     */
    private WeakReference<ShowCollectionFragment.Navigator> showNavigator = new WeakReference<>(null);
    private WeakReference<ShowDetailsFragment.Navigator> seasonNavigator = new WeakReference<>(null);
    /**
     * Holds the last category passed to setActiveCategory; null means all shows were requested.
     */
    public String category_type = "";
    /**
     * Each holds the latest list or show load; setting a new one disposes the one before, so a
     * late result of an earlier category or show can't replace the current one.
     */
    private SerialDisposable showsLoad = new SerialDisposable();
    private SerialDisposable showLoad = new SerialDisposable();

    public ShowViewModel(ShowRepository repository) {
        this.repository = repository;
        // Both serial holders are added to the inherited composite, so disposing the composite
        // also cancels whichever loads are current.
        compositeDisposable.addAll(showsLoad, showLoad);
    }

    public MutableLiveData<List<Show>> getShows() {
        // Created on first use, so observers and loaders share one instance whichever of them
        // calls first.
        if (shows == null) {
            shows = new MutableLiveData<>();
        }

        return shows;
    }

    public MutableLiveData<Show> getActiveShow() {
        if (show == null) {
            show = new MutableLiveData<>();
        }

        return show;
    }

    public void setActiveCategory(String category) {
        // Clearing first lets observers drop the old list while the new one loads. A null category
        // loads every show instead of a filtered list.
        getShows().setValue(null);
        this.category_type = category;
        if (category == null) {
            loadShows();
        } else {
            loadShowsByCategory(category);
        }
    }

    public void setActiveShow(Long id) {
        // Cleared the same way as the list, so a screen never shows the previous show under the
        // new id.
        getActiveShow().setValue(null);
        loadShow(id);
    }

    public void setNavigator(ShowCollectionFragment.Navigator navigator) {
        showNavigator = new WeakReference<>(navigator);
    }

    public void setNavigator(ShowDetailsFragment.Navigator navigator) {
        seasonNavigator = new WeakReference<>(navigator);
    }


    public void navigateToShow(Long id) {
        if (showNavigator.get() != null) {
            showNavigator.get().navigateToShow(id);
        }
    }

    public void navigateToPodcast(Long id) {
        if (showNavigator.get() != null) {
            showNavigator.get().navigateToPodcast(id);
        }
    }

    public void navigateToSeason(String feedId) {
        if (seasonNavigator.get() != null) {
            seasonNavigator.get().navigateToFeed(feedId);
        }
    }

    private void loadShowsByCategory(String category) {
        Disposable disposable = repository.getShowsByCategory(category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateShows, this::handleError);

        showsLoad.set(disposable);
    }

    private void loadShows() {
        Disposable disposable = repository.getShows()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateShows, this::handleError);

        showsLoad.set(disposable);
    }

    private void loadShow(Long id) {
        Disposable disposable = repository.getShow(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateActiveShow, this::handleError);
        showLoad.set(disposable);
    }

    private void updateShows(List<Show> shows) {
        getShows().setValue(shows);
    }

    private void updateActiveShow(Show show) {
        getActiveShow().setValue(show);
    }

    /**
     * Shared by all three loads, so the dialog says "loading shows" even when a single show
     * failed. It logs the message, records the throwable, then opens a warning built from string
     * resources on MainActivity.shared.
     */
    private void handleError(Throwable throwable) {
        LogUtils.LOGE(TAG, "=========Error loading shows: " + throwable.getMessage());
        ZoomerApplication.crashlytics.recordException(throwable);
        String detailedMessage = "Error loading shows\n\n" + MainActivity.shared.getResources().getString(
                R.string.internet_connection_require);
        GeneralUtils.openWarningDialog(MainActivity.shared,
                MainActivity.shared.getResources().getString(R.string.error),
                detailedMessage);
    }
}
