/*
 * Shows show categories as a list, or as a two-column grid in landscape, and sends taps to the
 * host activity. The view model is shared at activity scope and fetches the categories. The
 * fragment observes its LiveData to fill the adapter and toggle the spinner. The adapter loads
 * each category image with Glide and passes clicks back to the view model, which forwards them to
 * the activity as a Navigator.
 */
package com.evvarel.android.features.shows;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvarel.android.R;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Inject;

/**
 * A list of show categories, shown as a grid in landscape.
 */
public class ShowCategoryCollectionFragment extends ZoomerCollectionFragment<ShowCategory> {

    @Inject ShowViewModelFactory viewModelFactory;

    private ShowCategoryViewModel viewModel;

    /**
     * Must run before setupAdapter and before onAttach calls setNavigator, because both use the
     * viewModel field.
     */
    @Override
    protected void setupViewModel() {
        FragmentActivity activity = Preconditions.checkNotNull(getActivity());
        // Scoping to the activity gives every fragment in that activity the same
        // ShowCategoryViewModel, and it lives across rotation. viewModelFactory must already be
        // injected.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(ShowCategoryViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        setAdapter(new ShowCategoryCollectionAdapter(viewModel));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so observation ends when the view is destroyed. A recreated
        // view receives the latest list again.
        viewModel.getCategories().observe(getViewLifecycleOwner(), this::updateCategories);
    }

    private void updateCategories(List<ShowCategory> categories) {
        // A null list is passed on to the adapter too. Null means nothing has loaded yet, so the
        // spinner stays up.
        getAdapter().setItems(categories);
        if (categories == null) {
            showSpinner();
        } else {
            hideSpinner();
        }
    }

    @Override
    protected void setupRecyclerView(View root) {
        super.setupRecyclerView(root);

        // Only landscape swaps in a two-column grid. Portrait keeps whatever layout manager the
        // base setup installed.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
            getRecyclerView().setLayoutManager(glm);
        }

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(),
                                                                         DividerItemDecoration.VERTICAL);

        getRecyclerView().addItemDecoration(itemDecoration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Navigator. Otherwise attaching fails with an exception
        // that names the app version and the context.
        if (context instanceof Navigator) {
            viewModel.setNavigator((Navigator) context);
        } else {
            throw new RuntimeException(GeneralUtils.versionName() + ":" + context.toString()
            + "must implement ShowCategoryCollectionFragment.Navigator");
        }
    }

    /**
     * Handles navigation when a show category is selected.
     */
    public interface Navigator {
        void navigateToShowsByCategory(ShowCategory category);
    }

    /**
     * Binds each category as an image row. Taps go through the view model rather than straight to
     * the activity.
     */
    public static class ShowCategoryCollectionAdapter extends ZoomerCollectionAdapter<ShowCategory> {

        private ShowCategoryViewModel viewModel;

        ShowCategoryCollectionAdapter(ShowCategoryViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_image,
                                                                         parent, false);
            return new ShowCategoryViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShowCategoryViewHolder viewHolder = (ShowCategoryViewHolder)holder;
            ShowCategory category = getItem(position);

            Glide.with(viewHolder.image.getContext())
                    .load(category.getImageUrl())
                    .into(viewHolder.image);

            // Each bind installs a fresh listener for this position's category, so a recycled
            // holder never navigates to a category it showed earlier.
            viewHolder.root.setOnClickListener(v -> viewModel.navigateToShowsByCategory(category));
        }

        /**
         * Holds the whole row for click handling and the image view looked up by id.
         */
        private class ShowCategoryViewHolder extends RecyclerView.ViewHolder {

            View root;
            ImageView image;

            ShowCategoryViewHolder(View v) {
                super(v);
                root = v;
                image = v.findViewById(R.id.image);
            }
        }
    }
}
