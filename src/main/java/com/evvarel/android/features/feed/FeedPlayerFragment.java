/*
 * Shows one feed as a header image from the active show, a child list of the feed's programming,
 * and a player slot that is filled or emptied whenever the feed view model reports a new
 * now-playing video. The feed id and optional start position go from newInstance through the
 * argument bundle into onCreate, then into the child FeedCollectionFragment created in
 * onViewCreated. Both view models are requested from the activity's ViewModelProvider, so any
 * fragment asking the same activity gets the same instances and playback state. The programming
 * list and the activity's navigation bars are shown or hidden by orientation, playback and
 * picture-in-picture, partly through the static MainActivity.shared instance.
 */
package com.evvarel.android.features.feed;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.features.shows.ShowViewModel;
import com.evvarel.android.features.shows.ShowViewModelFactory;
import com.evvarel.android.widgets.fragments.VideoPlayerFragment;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class FeedPlayerFragment extends ZoomerFragment {
    private static final String PARAM_FEED_ID = "feed_id";
    private static final String PARAM_START_POSITION = "position";

    @Inject
    ShowViewModelFactory showViewModelFactory;

    @Inject
    FeedViewModelFactory feedViewModelFactory;

    private String feedId;
    /**
     * Null when no start position was passed; being boxed, the absence reaches
     * FeedCollectionFragment.newInstance unchanged.
     */
    private Integer startPosition;

    private FrameLayout mFeedPlayerFrame;
    private ImageView mFeedImage;
    /**
     * Holds the child FeedCollectionFragment; it is hidden together with the navigation bars for
     * landscape playback and picture-in-picture.
     */
    public ViewGroup mFeedProgrammingContainer;

    public FeedPlayerFragment() {
        // Required empty public constructor
    }

    public static FeedPlayerFragment newInstance(String feedId) {
        return FeedPlayerFragment.newInstance(feedId, null);
    }

    /**
     * A null startPosition leaves its key out of the bundle, which onCreate reads as no start
     * position; newInstance(id, 3) stores both keys and onCreate restores 3.
     */
    public static FeedPlayerFragment newInstance(String feedId, @Nullable Integer startPosition) {
        FeedPlayerFragment fragment = new FeedPlayerFragment();

        Bundle args = new Bundle();
        args.putString(PARAM_FEED_ID, feedId);

        if (startPosition != null) {
            args.putInt(PARAM_START_POSITION, startPosition);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        Bundle args = getArguments();

        // The feed id is required, so a fragment created without it throws during onCreate.
        if (args != null && args.containsKey(PARAM_FEED_ID)) {
            feedId = args.getString(PARAM_FEED_ID);
        } else {
            throw new IllegalArgumentException("Missing feed id");
        }

        // Reading only when the key exists matters because getInt returns 0 for a missing key,
        // which could not be told apart from a real position 0.
        if (args.containsKey(PARAM_START_POSITION)) {
            startPosition = args.getInt(PARAM_START_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Keeps the three views that later callbacks load into, show or hide; attachToRoot is
            // false because the fragment manager attaches the view itself.
            View view = inflater.inflate(R.layout.fragment_feed_player, container, false);
            mFeedImage = view.findViewById(R.id.feed_image);
            mFeedProgrammingContainer = view.findViewById(R.id.feed_programming);
            mFeedPlayerFrame = view.findViewById(R.id.feed_player);
            Log.e ("======feedplayer","ok");
            return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to the activity, so without one there is nothing to observe.
        if (getActivity() == null) {
            return;
        }
        ShowViewModel showViewModel = new ViewModelProvider(getActivity(), showViewModelFactory)
                .get(ShowViewModel.class);

        // Observed with the view's lifecycle so updates stop when the view is destroyed; a null
        // show leaves the previous image in place.
        showViewModel.getActiveShow().observe(getViewLifecycleOwner(), show -> {
            if(show != null) {
                Glide.with(getContext()).load(show.getImageUrl()).into(mFeedImage);
            }
        });
        FeedPlayerViewModel feedPlayerViewModel = new ViewModelProvider(getActivity(), feedViewModelFactory)
                .get(FeedPlayerViewModel.class);

        // Each view creation replaces the child list with a fresh instance carrying the same feed
        // id and start position.
        FeedCollectionFragment feedCollectionFragment = FeedCollectionFragment.newInstance(feedId, startPosition);

        getChildFragmentManager().beginTransaction().replace(R.id.feed_programming, feedCollectionFragment).commit();

        // A non-null video replaces the player slot with a new VideoPlayerFragment that shares
        // this view model; null removes whatever fragment sits in the slot.
        feedPlayerViewModel.getNowPlayingVideo().observe(getViewLifecycleOwner(), video -> {
            updateNavigationBarVisibility(video != null);

            if (video != null) {
                // Video is playing
                //checa el tipo de media
                String type = video.getMedia().getType().contains("audio") ? "audio":"video";

                // A media type containing "audio" anywhere selects the audio player and every
                // other type selects video, so "audio/mpeg" gives audio and "video/mp4" gives
                // video.
                VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment(type);
                videoPlayerFragment.setViewModel(feedPlayerViewModel);

                getChildFragmentManager().beginTransaction().replace(R.id.feed_player, videoPlayerFragment).commit();
            } else {
                // Video has finished or has been stopped
                Fragment existing = getChildFragmentManager().findFragmentById(R.id.feed_player);

                if (existing != null) {
                    getChildFragmentManager().beginTransaction().remove(existing).commit();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the screen restores the bars and list that picture-in-picture or landscape
        // may have hidden.
        showViewData(true);

        //si el reproductor esta en modo miniplayer
        if(MainActivity.shared.mExoPlayer != null && MainActivity.shared.isPlayerPIP){
            // Coming back from the miniplayer clears the flag and resumes playback on the
            // activity's shared player.
            MainActivity.shared.isPlayerPIP = false;
            MainActivity.shared.mExoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // When this flag is set the pause is handled once: the flag is cleared and
        // picture-in-picture is skipped for this pause only.
        if(MainActivity.shared.isInfoWeb){
            MainActivity.shared.isInfoWeb = false;
            return;
        }

        // Picture-in-picture needs API 26, and only a playing video, not audio, is minimized.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(MainActivity.shared.mExoPlayer != null && MainActivity.shared.mExoPlayer.isPlaying() && MainActivity.shared.media_type.equals("video")){
                minimize_exoplayer();
            }

        }

    }

    @Override
    public void onDestroyView() {
        // Restores the bars before the view goes away so the next screen does not start with them
        // hidden.
        showNavigationBars();

        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the list and bars and portrait shows them; any other orientation value
        // changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showViewData(false);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showViewData(true);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_video_toggle:

                if (mFeedProgrammingContainer != null) {
                    mFeedProgrammingContainer.getVisibility();
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //Shows and hides navigation to avoid unnecessary UI
    private void updateNavigationBarVisibility(boolean isVideoPlaying) {
        // Bars are hidden only when a video plays in landscape; every other combination shows
        // them, e.g. a video in portrait keeps the list visible.
        if (isVideoPlaying && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideNavigationBars();
        } else {
            showNavigationBars();
        }
    }

    /**
     * Goes through getActivity(), so it does nothing when the fragment is not attached to a
     * MainActivity.
     */
    private void showNavigationBars() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showNavigationBars();

            mFeedProgrammingContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideNavigationBars() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideNavigationBars();
            mFeedProgrammingContainer.setVisibility(ViewGroup.GONE);
        }
    }

    // ocultar los datos al cambiar a irregular
    private void showViewData(boolean isShow) {
        // Unlike the two methods above, this uses MainActivity.shared directly and does not check
        // that this fragment is attached.
        if(isShow) {
            MainActivity.shared.showNavigationBars();
            mFeedProgrammingContainer.setVisibility(View.VISIBLE);
        }
        else {
            MainActivity.shared.hideNavigationBars();
            mFeedProgrammingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Enters picture-in-picture with a 4:3 aspect ratio and hides the list and bars so the small
     * window shows only the player; onResume shows them again.
     */
    public void minimize_exoplayer(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Rational rational = new Rational(4,3);
            PictureInPictureParams pictureinPicture = new PictureInPictureParams.Builder().setAspectRatio(rational).build();
            MainActivity.shared.enterPictureInPictureMode(pictureinPicture);
            showViewData(false);
        }

    }
}
