/*
 * Gives view models that need the Application one shared CompositeDisposable. Subclasses add their
 * Rx subscriptions to it, and all of them are disposed when the view model is cleared.
 */
package com.evvarel.android.util;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * An AndroidViewModel whose subscriptions end when it is cleared.
 */
public class RxAndroidViewModel extends AndroidViewModel {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public RxAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes every subscription but leaves the container usable, unlike dispose().
        compositeDisposable.clear();
    }
}
