/*
 * Builds the two radio view models, each with the single repository handed to this factory, so
 * both read the same source. Any other requested class throws IllegalArgumentException instead of
 * returning null.
 */
package com.evvarel.android.features.radio;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.radio.source.RadioStationRepository;

import javax.inject.Inject;

public class RadioStationViewModelFactory implements ViewModelProvider.Factory {

    private final RadioStationRepository repository;

    @Inject
    public RadioStationViewModelFactory(RadioStationRepository repository) {
        this.repository = repository;
    }

    @Override
    public ViewModel create(Class modelClass) {
        if (modelClass.equals(RadioStationViewModel.class)) {
            return new RadioStationViewModel(repository);
        }

        if (modelClass.equals(ParentRadioStationViewModel.class)) {
            return new ParentRadioStationViewModel(repository);
        }

        throw new IllegalArgumentException("Unknown model class");
    }
}
