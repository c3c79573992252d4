/*
 * Loads parent radio stations from the repository into LiveData and decides what a tap on a
 * station does. start runs one RxJava load on the io scheduler with results on the main thread,
 * and keeps its subscription in the inherited compositeDisposable. When the list arrives it is
 * published, and if destinationStationIndex names a valid entry, the navigator is told to open
 * that station after one second. A tap either deep-links into a sibling app chosen from the
 * running package's suffix or navigates inside this app. The navigator is held weakly, so the view
 * model does not keep the activity alive.
 */
package com.evvarel.android.features.radio;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.MainActivity;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.ParentRadioStation;
import com.evvarel.android.features.radio.source.RadioStationRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.RxViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * ViewModel for Sub Radio Channels Fragment
 */
public class ParentRadioStationViewModel extends RxViewModel {
    public interface Navigator {
        void navigateToRadioStation(int index);
    }

    private RadioStationRepository repository;
    private MutableLiveData<List<ParentRadioStation>> parentStations;
    /**
     * Starts as an empty reference, so navigator.get() returns null instead of throwing before
     * setNavigator is called.
     */
    private WeakReference<Navigator> navigator = new WeakReference<>(null);
    /**
     * Copied from the fragment; -1 disables navigation after loading.
     */
    public int destinationStationIndex = -1;

    public ParentRadioStationViewModel(RadioStationRepository repository) {
        this.repository = repository;
    }

    public void start() {
        loadParentRadioStations();
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    /**
     * Created lazily, so the loader and the fragment's observer share the same instance whichever
     * runs first.
     */
    public MutableLiveData<List<ParentRadioStation>> getParentStations() {
        if (parentStations == null) {
            parentStations = new MutableLiveData<>();
        }
        return parentStations;
    }

    /**
     * On a ".zaap" package, index 0 opens the ".newclassicalfm" variant and any other index opens
     * ".zoomerradio". On either radio package, index 1 opens the other one and index 0 stays in
     * this app. Example: "x.zoomerradio" with index 1 becomes "x.newclassicalfm".
     */
    void onParentStationClicked(Context context,int index) {
        String newPackageName ="";
        if(MainActivity.sPackageName.endsWith(".zaap")){//ZaApp
            if(index==0){//Classical FM
                newPackageName=MainActivity.sPackageName.replaceAll(".zaap",".newclassicalfm");
            } else {//Zoomer Radio
                newPackageName=MainActivity.sPackageName.replaceAll(".zaap",".zoomerradio");
            }

        } else if(MainActivity.sPackageName.endsWith(".newclassicalfm")){
            if(index==1) {
                newPackageName = MainActivity.sPackageName.replaceAll(".newclassicalfm", ".zoomerradio");
            }
        }
        else if(MainActivity.sPackageName.endsWith(".zoomerradio")){
            if(index==1) {
                newPackageName = MainActivity.sPackageName.replaceAll(".zoomerradio", ".newclassicalfm");
            }
        }
        // An empty name means the tapped station belongs to this app.
        if(!newPackageName.isEmpty()){
            GeneralUtils.openDeepLinkApp(context,newPackageName,"","");
        }
        else {
            List<ParentRadioStation> stations = getParentStations().getValue();
            // Guards against taps before the load finishes, out-of-range indexes, and a navigator
            // that has been collected.
            if (stations != null && index >= 0 && index < stations.size() && navigator.get() != null) {
                navigator.get().navigateToRadioStation(index);
            }
        }
    }

    private void loadParentRadioStations() {
        // subscribeOn runs the repository call on io, while observeOn delivers results on the main
        // thread, where LiveData.setValue must be called.
        Disposable disposable = repository.getParentRadioStations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(stations -> {
                    getParentStations().setValue(stations);
                    if (destinationStationIndex >= 0) {
                        List<ParentRadioStation> radioStations = getParentStations().getValue();
                        if (radioStations != null && destinationStationIndex >= 0 && destinationStationIndex < radioStations.size() && navigator.get() != null) {
                            // The Handler binds to the current looper, which is the main one
                            // because of observeOn; the navigation runs after 1000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The navigator may have been collected during the delay
                                    Navigator current = navigator.get();
                                    if (current != null) {
                                        current.navigateToRadioStation(destinationStationIndex);
                                    }
                                }
                            }, 1000L);
                        }
                    }
                }, error -> {
                    // On failure the LiveData is never set, so the fragment keeps its progress
                    // view and shows no banners.
                    Log.e("====parent-stations::", "" + error);
                    ZoomerApplication.crashlytics.recordException(error);
                });
        // Keeping the subscription in the base class's composite lets it be disposed together with
        // the view model's other subscriptions.
        compositeDisposable.add(disposable);
    }
}
