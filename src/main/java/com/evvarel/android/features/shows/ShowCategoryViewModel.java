/*
 * Loads show categories once, when it is constructed, and publishes them through a LiveData the
 * fragment observes. Category taps are forwarded to a Navigator held weakly. A load failure is
 * logged, recorded, and shown in a warning dialog.
 */
package com.evvarel.android.features.shows;

import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;

import dagger.internal.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShowCategoryViewModel extends RxViewModel {

    private static final String TAG = LogUtils.makeLogTag(ShowCategoryViewModel.class);

    private ShowRepository repository;
    private MutableLiveData<List<ShowCategory>> categories;
    /**
     * Starts as an empty reference, so a tap before setNavigator does nothing. The weak reference
     * does not keep the activity alive.
     */
    private WeakReference<ShowCategoryCollectionFragment.Navigator> navigator = new WeakReference<>(null);

    public ShowCategoryViewModel(ShowRepository showRepository) {
        repository = showRepository;
        // Runs during construction, so loading starts as soon as the ViewModelProvider creates
        // this object, before any observer exists.
        loadCategories();
    }

    public MutableLiveData<List<ShowCategory>> getCategories() {
        // Created lazily because updateCategories may run before the fragment asks for it. Both
        // paths get the same instance.
        if (categories == null) {
            categories = new MutableLiveData<>();
        }
        return categories;
    }

    public void setNavigator(ShowCategoryCollectionFragment.Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    public void navigateToShowsByCategory(ShowCategory category) {
        Preconditions.checkNotNull(category);
        if (navigator.get() == null) {
            return;
        }
        navigator.get().navigateToShowsByCategory(category);
    }

    private void loadCategories() {
        // The repository work runs on the io scheduler. Results and errors arrive on the main
        // thread, as setValue and the dialog require.
        Disposable disposable = repository.getCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateCategories, this::handleError);
        // Kept in the inherited compositeDisposable so the subscription is not lost.
        compositeDisposable.add(disposable);
    }

    private void updateCategories(List<ShowCategory> categories) {
        getCategories().setValue(categories);
    }

    private void handleError(Throwable t) {
        LogUtils.LOGE(TAG, "==========Error loading categories: " + t.getMessage());
        ZoomerApplication.crashlytics.recordException(t);
        // Requires MainActivity.shared to be set. It provides both the dialog's host and the
        // string resources.
        GeneralUtils.openWarningDialog(MainActivity.shared, MainActivity.shared.getResources().getString(R.string.error),
                "Error loading categories\n\n"
                        + MainActivity.shared.getResources().getString(R.string.internet_connection_require));
    }
}
