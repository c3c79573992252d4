/*
 * Shows up to two parent radio station banners and routes taps to the activity-scoped
 * ParentRadioStationViewModel. onCreate gets that view model from the injected factory, registers
 * the activity as its navigator, and starts the station load. onCreateView then copies
 * destinationStationIndex into the view model and observes the station list, rebuilding the
 * banners on each emission. The view model reads that index only when stations arrive, so the
 * value must be set before onCreateView.
 */
package com.evvarel.android.features.radio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import javax.inject.Inject;

public class ParentRadioFragment extends ZoomerFragment {

    @Inject
    RadioStationViewModelFactory viewModelFactory;

    private ParentRadioStationViewModel viewModel;
    /**
     * Set by the caller to open a station automatically once loaded; -1 means no automatic
     * navigation.
     */
    public int destinationStationIndex = -1;
    Context context;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the view model to the activity shares one instance with the activity's other
        // users, and start runs again on each fragment creation.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ParentRadioStationViewModel.class);
        // The cast throws unless the hosting activity implements Navigator.
        viewModel.setNavigator((ParentRadioStationViewModel.Navigator) getActivity());
        viewModel.start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_parent, container, false);

        // Taken from the container, so the fragment must be inflated into a parent view.
        context = container.getContext();
        // The warning is informational only; the layout is still built and the load still runs.
        if(!GeneralUtils.isNetworkConnected(context)){
            GeneralUtils.openWarningDialog(context,context.getResources().getString(R.string.error),context.getResources().getString(R.string.internet_connection_require));
        }
        final ImageView[] subRadioChannels = new ImageView[] {
                view.findViewById(R.id.parent_channel_1),
                view.findViewById(R.id.parent_channel_2)
        };
        viewModel.destinationStationIndex = destinationStationIndex;
        viewModel.getParentStations().observe(getViewLifecycleOwner(), parentStations -> {
            // Every banner is hidden first, so if the list shrinks, a banner for a station that no
            // longer exists does not stay visible.
            for (ImageView channelView : subRadioChannels) {
                channelView.setVisibility(View.GONE);
            }
            // A null list leaves the progress view showing.
            if(parentStations!=null) {
                LinearLayout progressLayout = view.findViewById(R.id.progress_view);
                progressLayout.setVisibility(View.GONE);
                for( int i=0;i<subRadioChannels.length;i++){
                    // With a single station only parent_channel_1 is shown; extra stations beyond
                    // two are ignored.
                    if(parentStations.size()>i){
                        String bannerUrl = parentStations.get(i).getBannerUrl();
                        // A URL matching neither name keeps the layout's default background.
                        if(bannerUrl.contains("ZoomerRadio")) {
                            subRadioChannels[i].setBackgroundResource(R.drawable.radio_zoomer_solid);
                        } else if(bannerUrl.contains("ClassicalFM")) {
                            subRadioChannels[i].setBackgroundResource(R.drawable.radio_classical_solid);
                        }
                        // The loop variable cannot be captured by the lambda, so it is copied into
                        // a final local.
                        final int index = i;
                        subRadioChannels[i].setOnClickListener(v -> {
                            viewModel.onParentStationClicked(getContext(), index);
                        });
                        subRadioChannels[i].setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        return view;
    }
}
