/*
 * Puts a player on top and the channel's feed list below as child fragments, both wired to one
 * activity-scoped ChannelFeedPlayerViewModel for the channel id in the arguments. onCreate
 * requires the id and reads it, and onCreateView keeps the feed container. onViewCreated then
 * points the view model at the channel, adds both children and watches the now-playing video.
 * While something plays in landscape, the activity's navigation bars and the feed list are hidden.
 * Otherwise they are shown, and they are also shown when the view is destroyed.
 */
package com.evvarel.android.features.feed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.widgets.fragments.VideoPlayerFragment;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import javax.inject.Inject;

/**
 * Fragment to show a (portrait) player on top and a scrollable channel feed
 * list below.
 */
public class ChannelPlayerFragment extends ZoomerFragment {

    private static final String PARAM_CHANNEL_ID = "channel_id";

    /**
     * mFeedProgrammingContainer is set in onCreateView. showNavigationBars and hideNavigationBars
     * dereference it, so they must run only while it is set.
     */
    private Long mChannelId;
    private ViewGroup mFeedProgrammingContainer;

    @Inject
    FeedViewModelFactory viewModelFactory;

    /**
     * Create a new fragment to play videos.
     *
     * @return A new instance of fragment ChannelPlayerFragment.
     */
    public static ChannelPlayerFragment newInstance(Long channelId) {
        ChannelPlayerFragment fragment = new ChannelPlayerFragment();
        Bundle args = new Bundle();
        args.putLong(PARAM_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        Bundle args = getArguments();
        // Unlike ChannelFeedCollectionFragment, a missing key also fails here, so the player never
        // starts without a channel.
        if (args == null || !args.containsKey(PARAM_CHANNEL_ID))
            throw new IllegalArgumentException("Missing channel id");

        mChannelId = getArguments().getLong(PARAM_CHANNEL_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_feed_player, container, false);
        mFeedProgrammingContainer = v.findViewById(R.id.feed_programming);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the bars and the list come back when the user leaves during
        // landscape playback, while mFeedProgrammingContainer is still set.
        showNavigationBars();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is the same instance the collection fragment gets, so calling setChannel there too
        // with the same id loads only once.
        ChannelFeedPlayerViewModel viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ChannelFeedPlayerViewModel.class);
        viewModel.setChannel(mChannelId);

        VideoPlayerFragment playerFragment = new VideoPlayerFragment();
        playerFragment.setViewModel(viewModel);
        ChannelFeedCollectionFragment collectionFragment = ChannelFeedCollectionFragment.newInstance(mChannelId);

        // replace removes any child already in each container before adding the new one, so a
        // second onViewCreated does not stack players or lists.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.feed_player, playerFragment)
                .replace(R.id.feed_programming, collectionFragment)
                .commit();

        // Bound to the view lifecycle, so this callback, which touches mFeedProgrammingContainer,
        // stops when the view is destroyed.
        viewModel.getNowPlayingVideo().observe(getViewLifecycleOwner(), nowPlaying -> {
            updateNavigationBarVisibility(nowPlaying != null);
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_video_toggle) {
            // Check visibility of current container
            if (mFeedProgrammingContainer != null) {
                mFeedProgrammingContainer.getVisibility();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateNavigationBarVisibility(boolean isFeedPlaying) {
        // Example: playing in landscape hides the bars and the list. Playing in portrait, or
        // nothing playing in either orientation, shows them.
        if (isFeedPlaying && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideNavigationBars();
        } else {
            showNavigationBars();
        }
    }

    private void showNavigationBars() {
        // Only a MainActivity host has bars to toggle. With any other host, the feed list's
        // visibility is left unchanged too.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showNavigationBars();
            mFeedProgrammingContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideNavigationBars() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideNavigationBars();
            mFeedProgrammingContainer.setVisibility(View.GONE);
        }
    }
}
