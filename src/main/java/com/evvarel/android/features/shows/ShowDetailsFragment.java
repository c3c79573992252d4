/*
 * Shows one show's image, its description and its seasons, and each season row passes that
 * season's feed id to the view model. newInstance stores the show id, and onCreate makes that show
 * active in the activity-scoped ShowViewModel. The view model's active-show LiveData then drives
 * updateShow, which toggles the spinner and refreshes the image and the adapter.
 * SeasonCollectionAdapter puts a description header at position 0 and shifts every season down by
 * one. The host activity must implement Navigator, which onAttach hands to the view model.
 */
package com.evvarel.android.features.shows;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Season;
import com.evvarel.android.core.models.Show;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import dagger.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

public class ShowDetailsFragment extends ZoomerCollectionFragment<Season> {
    private static final String PARAM_SHOW_ID = "show_id";
    private ShowViewModel viewModel;
    private ImageView imageView;

    @Inject
    ShowViewModelFactory viewModelFactory;

    public ShowDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * putLong unboxes showId, so a null id throws here.
     */
    public static ShowDetailsFragment newInstance(Long showId) {
        ShowDetailsFragment fragment = new ShowDetailsFragment();
        Bundle args = new Bundle();
        args.putLong(PARAM_SHOW_ID, showId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViewModel() {
        FragmentActivity activity = Preconditions.checkNotNull(getActivity());
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(ShowViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        setAdapter(new SeasonCollectionAdapter(getContext(), viewModel));
    }

    /**
     * Throws IllegalArgumentException when the id is missing, so an instance made with the bare
     * constructor fails at creation. viewModel must already be assigned here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(PARAM_SHOW_ID)) {
            // Activate show
            viewModel.setActiveShow(args.getLong(PARAM_SHOW_ID));
        } else {
            throw new IllegalArgumentException("Missing show ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_details, container, false);
        imageView = view.findViewById(R.id.image);
        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        viewModel.getActiveShow().observe(getViewLifecycleOwner(),this::updateShow);
    }

    /**
     * A null show means the data is still loading and shows the spinner. setShow runs before
     * setItems so the header has the new description when rows are bound after the list changes.
     */
    private void updateShow(Show show) {
        if (show == null){
            showSpinner();
        } else {
            hideSpinner();
            ((SeasonCollectionAdapter) getAdapter()).setShow(show);
            getAdapter().setItems(show.getSeasons());
            Glide.with(this)
                    .load(show.getImageUrl())
                    .into(imageView);
        }
    }

    @Override
    protected void setupRecyclerView(View view) {
        super.setupRecyclerView(view);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        getRecyclerView().addItemDecoration(itemDecoration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wire the view model navigator to the activity
        if (!(context instanceof Navigator)){
            throw new RuntimeException(GeneralUtils.versionName() + ":" +context.toString() + "must implement ShowDetailsFragment.Navigator");
        }
        Navigator navigator = (Navigator) context;
        viewModel.setNavigator(navigator);
    }

    /**
     * Activity should implement Navigator to handle navigation requests from this fragment
     */
    public interface Navigator {
        /**
         * onAttach requires the host activity to implement this and hands it to the view model.
         */
        void navigateToFeed(String feedId);
    }

    /**
     * Header-plus-items adapter: position 0 is the description header, and each later position p
     * holds season p - 1.
     */
    public static class SeasonCollectionAdapter extends ZoomerCollectionAdapter<Season> {
        private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
        private static final int TYPE_ITEM = 1;

        /**
         * Show whose description fills the header; updateShow sets it, and it stays null until
         * then.
         */
        private Show show;
        private Context context;
        private ShowViewModel viewModel;

        SeasonCollectionAdapter(Context context, ShowViewModel viewModel) {
            this.context = context;
            this.viewModel = viewModel;
        }

        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            View view;
            // viewType comes from getItemViewType, so only 0 and 1 reach here; any other value
            // throws.
            switch (viewType) {
                case TYPE_HEADER:
                    // First item is season description
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_item_description, parent, false);
                    return new SeasonHeaderViewHolder(view);
                case TYPE_ITEM:
                    // Subsequent items are individual seasons
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_item_title, parent, false);
                    return new SeasonViewHolder(view);
                default:
                    throw new RuntimeException(GeneralUtils.versionName() + ":Unknown view type: " + viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
            // getItem is reached only for season rows, whose positions start at 1, so the shifted
            // index never drops below 0.
            if (holder instanceof SeasonViewHolder) {
                SeasonViewHolder vh = (SeasonViewHolder) holder;
                // Adjust position, accounting for description header view
                Season season = getItem(position);
                vh.title.setText(context.getString(R.string.season_num, season.getName()));
                vh.root.setOnClickListener(v -> {
                    viewModel.navigateToSeason(season.getFeedId());
                });
            } else if (holder instanceof SeasonHeaderViewHolder) {
                SeasonHeaderViewHolder vh = (SeasonHeaderViewHolder) holder;
                // The header stays blank until setShow has supplied a show.
                if (show != null) {
                    vh.description.setText(show.getDescription());
                }
            }
        }

        public void setShow(Show show) {
            this.show = show;
        }

        @Override
        public int getItemViewType(final int position) {
            if (isPositionHeader(position))
                return TYPE_HEADER;

            return TYPE_ITEM;
        }

        /**
         * With three seasons this returns 4, the header plus positions 1 to 3; an empty season
         * list still yields the header row.
         */
        @Override
        public int getItemCount() {
            // Add one to account for description header view
            return super.getItemCount() + 1;
        }

        /**
         * Position 1 maps to season 0; calling this with 0 would ask the base adapter for index
         * -1.
         */
        @Override
        public Season getItem(int position) {
            // Subtract one to account for description header view
            return super.getItem(position - 1);
        }

        private boolean isPositionHeader(final int position) {
            return position == 0;
        }

        private class SeasonViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView title;

            SeasonViewHolder(View v) {
                super(v);
                root = v;
                title = v.findViewById(R.id.title);
            }
        }

        private class SeasonHeaderViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView description;

            public SeasonHeaderViewHolder(View v) {
                super(v);
                root = v;
                description = v.findViewById(R.id.description);
            }
        }
    }
}
