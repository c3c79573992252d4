/*
 * Builds ChannelViewModel instances for ViewModelProvider, handing each the repository injected
 * here. modelClass is ignored, so a ChannelViewModel is returned whatever class is requested.
 */
package com.evvarel.android.features.channels;

import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.channels.source.ChannelRepository;

import javax.inject.Inject;

public class ChannelViewModelFactory implements ViewModelProvider.Factory {

    // -----------------------------------------------------------------
    //  Injections
    // -----------------------------------------------------------------
    private final ChannelRepository repository;

    // -----------------------------------------------------------------
    //  Constructors
    // -----------------------------------------------------------------
    @Inject
    public ChannelViewModelFactory(ChannelRepository repository) {
        this.repository = repository;
    }

    // -----------------------------------------------------------------
    //  Public Methods
    // -----------------------------------------------------------------
    @Override
    public ChannelViewModel create(Class modelClass) {
        // ViewModelProvider calls this only when its store has none, so a load starts once per
        // stored view model.
        return new ChannelViewModel(repository);
    }
}
