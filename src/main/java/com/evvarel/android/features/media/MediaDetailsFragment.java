/*
 * Shows one media item from a feed (title, description, thumbnail and live status) and prepares an
 * ExoPlayer for its link without starting playback. The factory methods pack the ids and position
 * into arguments, onCreate parses them and asks an activity-scoped MediaDetailsViewModel to load
 * the item, and onViewCreated binds each emitted Media to the views. The play button hands control
 * to the host activity through the view model's Navigator, preferring the channel id when one was
 * given. The player exists from the first non-null emission until the view is destroyed or play is
 * pressed.
 */
package com.evvarel.android.features.media;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import javax.inject.Inject;

public class MediaDetailsFragment extends ZoomerFragment {

    /**
     * Argument keys; the channel id is the only optional one, and parseArguments rejects a bundle
     * missing any of the other three.
     */
    private static final String PARAM_MEDIA_ID = "media_id";
    private static final String PARAM_FEED_ID = "feed_id";
    private static final String PARAM_CHANNEL_ID = "channel_id";
    private static final String PARAM_POSITION = "position";

    private String mMediaId;
    private String mFeedId;
    /**
     * Boxed so that null can mean no channel id was passed; the play button checks it before the
     * feed id.
     */
    private Long mChannelId;
    private int mPosition;

    @Inject
    MediaDetailsViewModelFactory mViewModelFactory;

    private MediaDetailsViewModel mViewModel;

    private TextView mTitleTextView;
    private TextView mDescriptionTextView;
    private ImageView mThumbnailImageView;
    private Button mPlayButton;
    private TextView mStartTime;
    private Context context;
    private SimpleExoPlayer player;

    /**
     * Builds the fragment without a channel id, so the play button always goes through
     * playFeedAtPosition.
     */
    public static MediaDetailsFragment newInstance(String feedId, String mediaId, int position) {
        MediaDetailsFragment fragment = new MediaDetailsFragment();

        Bundle params = new Bundle();
        params.putString(PARAM_FEED_ID, feedId);
        params.putString(PARAM_MEDIA_ID, mediaId);
        params.putInt(PARAM_POSITION, position);
        fragment.setArguments(params);

        return fragment;
    }

    /**
     * channelId must be non-null, because putLong takes a primitive and a null Long fails when
     * unboxed.
     */
    public static MediaDetailsFragment newInstance(Long channelId, String feedId, String mediaId, int position) {
        MediaDetailsFragment fragment = new MediaDetailsFragment();

        Bundle params = new Bundle();
        params.putLong(PARAM_CHANNEL_ID, channelId);
        params.putString(PARAM_FEED_ID, feedId);
        params.putString(PARAM_MEDIA_ID, mediaId);
        params.putInt(PARAM_POSITION, position);
        fragment.setArguments(params);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseArguments();
        if (getActivity() != null) {
            // Scoped to the activity, so fragments of the same activity share one view model and
            // the setMedia call below replaces what it shows.
            mViewModel = new ViewModelProvider(getActivity(), mViewModelFactory).get(MediaDetailsViewModel.class);
            // The host activity must implement Navigator, otherwise this cast throws
            // ClassCastException.
            mViewModel.setNavigator((MediaDetailsViewModel.Navigator) getActivity());
            mViewModel.setMedia(mFeedId, mMediaId);
        }
    }

    /**
     * Fails with IllegalArgumentException when the bundle or any required key is missing; a key
     * that is present but holds null still passes the check.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("Missing arguments");
        }

        if (!arguments.containsKey(PARAM_MEDIA_ID)) {
            throw new IllegalArgumentException("Missing media id");
        }
        mMediaId = arguments.getString(PARAM_MEDIA_ID);

        if (!arguments.containsKey(PARAM_FEED_ID)) {
            throw new IllegalArgumentException("Missing feed id");
        }
        mFeedId = arguments.getString(PARAM_FEED_ID);

        if (!arguments.containsKey(PARAM_POSITION)) {
            throw new IllegalArgumentException("Missing position");
        }
        mPosition = arguments.getInt(PARAM_POSITION);

        // Left null when absent, which makes the play button fall back to the feed id.
        if (arguments.containsKey(PARAM_CHANNEL_ID)) {
            mChannelId = arguments.getLong(PARAM_CHANNEL_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_program_details, container, false);
        context = container.getContext();
        mTitleTextView = root.findViewById(R.id.program_title);
        mDescriptionTextView = root.findViewById(R.id.program_description);
        mThumbnailImageView = root.findViewById(R.id.program_thumbnail);
        mStartTime = root.findViewById(R.id.program_startTime);
        mPlayButton = root.findViewById(R.id.program_play_button);


        return root;
    }

    private void close() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is tied to the view lifecycle, so it stops at onDestroyView and a recreated
        // view receives the current value again.
        mViewModel.getMediaDetails().observe(getViewLifecycleOwner(), media -> {
            // Null arrives right after setMedia resets the value, so nothing is bound until the
            // matching item is emitted.
            if (media != null) {
                mTitleTextView.setText(media.getTitle());
                mDescriptionTextView.setText(media.getDescription());

                // Hidden first so that a non-live item never keeps a start time shown for an
                // earlier emission.
                mStartTime.setVisibility(View.GONE);

                if (media.isLiveFeed()) {
                    mStartTime.setVisibility(View.VISIBLE);
                    if (media.isNowLive()) {
                        mStartTime.setText(R.string.program_now_live);
                    } else {
                        mStartTime.setText(media.getStartTimeFormatted());
                    }


                }


                Glide.with(this)
                        .load(media.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(mThumbnailImageView);

                // Releasing first stops the preview player before the activity navigates; a later
                // emission builds a new one because player is null again.
                mPlayButton.setOnClickListener(view1 -> {
                    releasePlayer();
                    if (mChannelId != null) {
                        mViewModel.playChannelAtPosition(mChannelId, mPosition);
                    }
                    else if (mFeedId != null) {
                        mViewModel.playFeedAtPosition(mFeedId, mPosition);
                    }
                });

                // Reads the same value this observer just received; since a player is built only
                // once, later emissions with a different link keep the first source.
                initializePlayer(mViewModel.getMediaDetails().getValue().getLink());

            }
        });
    }

    /**
     * Does nothing when a player already exists. The cache-backed factory serves bytes from the
     * application cache, falls back to HTTP when the cache fails, and sends a user agent built
     * from the app name.
     */
    private void initializePlayer(String url) {
        if (this.player == null) {
            this.player = new SimpleExoPlayer.Builder(this.context).build();

            Cache simpleCache = ZoomerApplication.Companion.getSimpleCache();
            DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(
                    Util.getUserAgent(this.context, this.getString(R.string.app_name))
            );

            CacheDataSourceFactory dataSourceFactory = new CacheDataSourceFactory(simpleCache, defaultHttpDataSourceFactory, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

            Uri uri = Uri.parse(url);

            // The source type is chosen by a substring test: a link like .../live/index.m3u8 goes
            // to HLS, while .../clip.mp4 or any other link is treated as a single progressive
            // file.
            if (url.contains("m3u8")) {
                HlsMediaSource videoSource = new HlsMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(uri);

                // resetPosition true starts playback from the default position of the new source.
                player.prepare(videoSource, true, false);
            } else {
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(uri);

                player.prepare(videoSource, true, false);
            }

            // Prepared but paused, so buffering can begin while playback waits for the user.
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player together with the view; nulling the field in releasePlayer lets the
        // next view build a fresh player.
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
