/*
 * Builds the two show view models for ViewModelProvider and gives each one the same injected
 * ShowRepository. Every call returns a new instance.
 */
package com.evvarel.android.features.shows;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.shows.source.ShowRepository;

import javax.inject.Inject;

public class ShowViewModelFactory implements ViewModelProvider.Factory {

    private ShowRepository repository;

    @Inject
    public ShowViewModelFactory(ShowRepository repository) {
        this.repository = repository;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Classes are matched exactly, so a subclass or any other class falls through to the
        // IllegalArgumentException.
        if (modelClass.equals(ShowViewModel.class)) {
            return new ShowViewModel(repository);
        } else if (modelClass.equals(ShowCategoryViewModel.class)) {
            return new ShowCategoryViewModel(repository);
        }

        throw new IllegalArgumentException("Unknown model class");
    }
}
