/*
 * Creates a MediaDetailsViewModel for ViewModelProvider, passing the FeedRepository injected into
 * this factory. It ignores modelClass, so it must only be used to obtain MediaDetailsViewModel.
 */
package com.evvarel.android.features.media;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.feed.source.FeedRepository;

import javax.inject.Inject;

public class MediaDetailsViewModelFactory implements ViewModelProvider.Factory {

    private final FeedRepository feedRepository;

    @Inject
    public MediaDetailsViewModelFactory(FeedRepository feedRepository) {
        this.feedRepository = feedRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new MediaDetailsViewModel(feedRepository);
    }
}
