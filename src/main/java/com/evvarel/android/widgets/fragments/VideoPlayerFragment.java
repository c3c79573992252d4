/*
 * Shows one media item in an ExoPlayer view with its thumbnail, title and description, picking an
 * audio or video layout from MainActivity.shared.media_type. A VideoPlayerViewModel supplies the
 * item through LiveData. Each non-null item runs startVideo, which builds or reuses the player
 * held in MainActivity.shared.mExoPlayer, seeks to the item's start and begins playback after a
 * short delay; a null item stops the player. A one-second tick reports the position back to the
 * view model. The player, track parameters and start position are saved with instance state and
 * rebuilt in onResume, a screen-off receiver hands playback to MediaPlayerService, and a
 * fullscreen button toggles the parent fragment's feed and the system bars.
 */
package com.evvarel.android.widgets.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.radio.MediaPlayerService;
import com.evvarel.android.util.GeneralUtils;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

public class VideoPlayerFragment extends Fragment implements PlayerControlView.VisibilityListener {

    private PlayerView playerView;

    private ImageView startExoBtn, pauseExoBtn;

    MediaExtractor extractor;
    MediaCodec decoder;

    private ImageView program_thumbnail;

    private TextView program_title;

    private TextView program_description;
    ViewGroup feedProgrammingContainer;
    View line_bar;

    /**
     * Empty until startVideo sets it, and onResume relies on the empty value to skip rebuilding
     * the player.
     */
    private String videoUrl = "";
    private boolean startAutoPlay;
    /**
     * C.INDEX_UNSET means no saved position; any other value makes initializePlayer seek before it
     * prepares the source.
     */
    private int startWindow;
    private long startPosition;
    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_AUTO_PLAY = "auto_play";

    /**
     * Installed in onCreateView as the JVM-wide default CookieHandler; ACCEPT_ORIGINAL_SERVER
     * keeps only cookies whose domain matches the server that sent them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private ImageView imgFullscreen;
    private SimpleCache simpleCache;

    public VideoPlayerFragment() {

    }

    /**
     * Sets the shared media_type before any view exists, so onCreateView picks the audio layout
     * when this flag equals "audio" in any letter case.
     */
    public VideoPlayerFragment(String flag) {
        MainActivity.shared.media_type = flag;
    }

    private Context context;

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        Log.e("==========flag", "=====" + MainActivity.shared.media_type);
        View view = inflater.inflate(R.layout.fragment_video_player, container, false);
        // The video layout is inflated first and replaced for audio, so both layouts need every id
        // looked up below, because each result is used without a null check.
        if (MainActivity.shared.media_type.equalsIgnoreCase("audio")) {
            view = inflater.inflate(R.layout.fragment_audio_player, container, false);
        }
        // Takes the context from the container, so the fragment has to be inflated into a parent
        // ViewGroup.
        context = container.getContext();

        // Replaces the global preference handle and editor that startExoPlayer, pauseExoPlayer and
        // stopVideo use to record the video_playing flag.
        GeneralUtils.pref = context.getSharedPreferences("zoomer", Activity.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();

        CookieHandler currentHandler = CookieHandler.getDefault();
        // Compared by identity, so the default is replaced only when some other handler is
        // installed.
        if (currentHandler != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        program_thumbnail = view.findViewById(R.id.program_thumbnail);
        program_title = view.findViewById(R.id.program_title);
        program_description = view.findViewById(R.id.program_description);

        program_description.setMovementMethod(new ScrollingMovementMethod());

        imgFullscreen = view.findViewById(R.id.bt_fullscreen);
        imgFullscreen.setOnClickListener(v -> videoFullScreen());

        startExoBtn = view.findViewById(R.id.exo_play);
        pauseExoBtn = view.findViewById(R.id.exo_pause);

        playerView = view.findViewById(R.id.exoplayer);

        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();

        // Restores the saved position and track parameters; on a fresh start, clearStartPosition
        // marks the position unset and turns auto-play on.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS);
            startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
            startWindow = savedInstanceState.getInt(KEY_WINDOW);
            startPosition = savedInstanceState.getLong(KEY_POSITION);
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();
            clearStartPosition();
        }

        // Runs last because it needs imgFullscreen and reads the parent fragment's view, which
        // must already exist.
        expandCollapseScreen();
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing starts here for a view model set earlier; setViewModel starts it for one set
        // later.
        startObservingNowPlayingVideo();
        startObservingVideoProgress();
    }

    public DefaultAllocator allocator;
    private CacheDataSourceFactory cacheDataSourceFactory;

    private void initializePlayer(String url) {
        // Builds the shared player only when none exists; otherwise the existing player, its end
        // listener and the cache factory from the first build are reused.
        if (MainActivity.shared.mExoPlayer == null) {

            MainActivity.shared.mExoPlayer = new SimpleExoPlayer.Builder(context).build();

            // Reads through the application's shared cache and fetches misses over HTTP with the
            // app's user agent; FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache error.
            cacheDataSourceFactory = new CacheDataSourceFactory(
                    ZoomerApplication.Companion.getSimpleCache(),
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(context, getString(R.string.app_name))),
                    CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            playerView.setPlayer(MainActivity.shared.mExoPlayer);
            MainActivity.shared.mExoPlayer.seekTo(0, 0);
            MainActivity.shared.mExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            // The end of the media is handed to the view model, which may play the next item.
            MainActivity.shared.mExoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_ENDED) {
                        viewModel.onVideoEnded();
                    }
                }
            });
        }

        // startWindow equals C.INDEX_UNSET after clearStartPosition, so this seek happens only
        // when updateStartPosition saved a position or one was restored from saved state. prepare
        // then keeps that position instead of resetting it.
        boolean haveStartPosition = startWindow != C.INDEX_UNSET;
        if (haveStartPosition) {
            MainActivity.shared.mExoPlayer.seekTo(startWindow, startPosition);
        }
        Uri source = Uri.parse(url);
        // Any URL containing m3u8, such as a .m3u8 playlist, is played as HLS; anything else is
        // played as a single progressive file.
        if (url.contains("m3u8")) {
            final HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(source);
            // The second argument resets the position only when no start position was sought
            // above, and false for the third keeps the player's state.
            MainActivity.shared.mExoPlayer.prepare(hlsMediaSource, !haveStartPosition, false);
        } else {
            ProgressiveMediaSource videoSource =
                    new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                            .createMediaSource(source);
            MainActivity.shared.mExoPlayer.prepare(videoSource, !haveStartPosition, false);
        }

        // Prepared paused; startVideo starts playback after its delay.
        MainActivity.shared.mExoPlayer.setPlayWhenReady(false);
    }

    /**
     * Restores the fresh-start values, so the next initializePlayer lets prepare start from the
     * beginning.
     */
    protected void clearStartPosition() {
        startAutoPlay = true;
        startWindow = C.INDEX_UNSET;
        startPosition = C.TIME_UNSET;
    }

    private VideoPlayerViewModel viewModel;

    /**
     * Nothing is registered if the fragment is not yet added; onViewCreated retries then.
     */
    public void setViewModel(final VideoPlayerViewModel viewModel) {
        this.viewModel = viewModel;
        startObservingNowPlayingVideo();
    }

    private void startObservingNowPlayingVideo() {

        if (!this.isAdded()) {
            return;
        }
        if (viewModel == null) {
            return;
        }

        // Uses the view's lifecycle, so the observer is removed together with the view.
        viewModel.getNowPlayingVideo().observe(getViewLifecycleOwner(), nowPlayingVideo -> {
            if (nowPlayingVideo != null) {
                startVideo(nowPlayingVideo);

            } else {
                stopVideo();
            }
        });
    }

    public void setVideoBackground(String videoUrl) {

        Glide.with(getContext()).load(videoUrl)
                .into(new Target<Drawable>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDestroy() {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void setRequest(@Nullable Request request) {

                    }

                    @Nullable
                    @Override
                    public Request getRequest() {
                        return null;
                    }
                });
    }

    public void startVideo(Video nowPlayingVideo) {
        // Both the item and its media file URL must be non-null; checkNotNull throws
        // NullPointerException otherwise.
        Preconditions.checkNotNull(nowPlayingVideo);

        this.videoUrl = Preconditions.checkNotNull(nowPlayingVideo.getMedia().getFileUrl());
        this.videoStartTime = nowPlayingVideo.getStartingPosition();
        // Delay before playback in milliseconds: 1000, or 500 when the URL's MIME type contains
        // "audio", in which case the item's image is also loaded as a background.
        int time = 1000;
        String mimeType = GeneralUtils.getMimeTypeFromUrl(videoUrl);
        if (mimeType != null && mimeType.contains("audio")) {
            setVideoBackground(nowPlayingVideo.getMedia().getImageUrl());
            time = 500;
        }

        // initializePlayer leaves the new source prepared and paused, so the seek below applies to
        // this item.
        initializePlayer(videoUrl);
        // Starts at the video's starting position, e.g. a live item joined at its current offset.
        MainActivity.shared.mExoPlayer.seekTo(videoStartTime);

        int finalTime = time;
        // Bound to the calling thread's looper, the main thread when called from the LiveData
        // observer; the runnable re-checks the view and player because either may be gone after
        // the delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playerView == null || MainActivity.shared.mExoPlayer == null)
                    return;
                // Pausing first matters because startExoPlayer acts only while the player isn't
                // playing; afterwards it sets play-when-ready, swaps the buttons and stores the
                // flag.
                if (MainActivity.shared.mExoPlayer.isPlaying())
                    pauseExoPlayer();

                startExoPlayer();
            }
        }, finalTime);
        String url = nowPlayingVideo.getMedia().getImageUrl();
        Glide.with(context)
                .load(url).into(program_thumbnail);
        program_title.setText(nowPlayingVideo.getMedia().getTitle());
        program_description.setText(nowPlayingVideo.getMedia().getDescription());
    }

    /**
     * Stops but does not release the shared player, so the next initializePlayer reuses it; the
     * stored video_playing flag is set to false.
     */
    public void stopVideo() {

        if (MainActivity.shared.mExoPlayer == null)
            return;
        MainActivity.shared.mExoPlayer.stop();
        Log.e("=======stop-video::", "ok");
        GeneralUtils.editor.putBoolean("video_playing", false).commit();
    }

    /**
     * Offset in milliseconds handed to the player's seekTo.
     */
    private int videoStartTime = 0;

    /**
     * Reports the position in milliseconds only while play-when-ready is set, so a paused player
     * sends no progress.
     */
    private void onVideoProgressChanged() {

        if (MainActivity.shared.mExoPlayer == null)
            return;
        if (viewModel != null) {
            if (playerView != null && MainActivity.shared.mExoPlayer.getPlayWhenReady()) {
                viewModel.onVideoProgressChanged(MainActivity.shared.mExoPlayer.getCurrentPosition());
            }
        }
    }

    private CompositeDisposable disposables = new CompositeDisposable();

    private void startObservingVideoProgress() {

        // Ticks once a second on the io scheduler and reads the player on the main thread, the
        // only thread ExoPlayer may be used from. The disposable is kept so
        // stopObservingVideoProgress can cancel it.
        final Disposable disposable = Flowable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> onVideoProgressChanged())
                .subscribe();
        disposables.add(disposable);
    }

    /**
     * clear disposes the tick but leaves the CompositeDisposable usable, so a later
     * startObservingVideoProgress can add a new one; the shared player is then released.
     */
    private void stopObservingVideoProgress() {

        disposables.clear();
        releasePlayer();

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        // Takes the position and track parameters from the live player, or keeps the values
        // releasePlayer stored if the player is gone.
        super.onSaveInstanceState(outState);
        updateTrackSelectorParameters();
        updateStartPosition();
        outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters);
        outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay);
        outState.putInt(KEY_WINDOW, startWindow);
        outState.putLong(KEY_POSITION, startPosition);

    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Leaving the view stops progress updates, releases the player and unregisters the screen
        // receiver. It also stops the background service and cancels every notification on the
        // app's notification manager.
        stopObservingVideoProgress();
        if (mReceiver != null) {
            // Unregisters through the activity it was registered on, MainActivity.shared, as set
            // up in onResume.
            mReceiver.activity.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        Intent intent = new Intent(getActivity(), MediaPlayerService.class);
        getActivity().stopService(intent);
        ZoomerApplication.notificationManager.cancelAll();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the player on API 23 and lower, or whenever it was released, e.g. by
        // onDestroyView; nothing happens before startVideo has set a URL.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || MainActivity.shared.mExoPlayer == null)) {
            if (videoUrl.equals("")) {
                return;
            }
            initializePlayer(videoUrl);
            if (playerView != null) {
                playerView.onResume();
                Log.e("======resume-video::", "ok");
            }
        }
        // Register the receiver once; it is unregistered with the view
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        if (mReceiver == null) {
            mReceiver = new LockHomeReceiver(MainActivity.shared);
            MainActivity.shared.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // A second release does nothing because releasePlayer null-checks each resource.
        releasePlayer();

    }

    /**
     * Stores auto-play, track parameters and position before releasing, so a later
     * initializePlayer resumes there; nulling MainActivity.shared.mExoPlayer makes the next
     * initializePlayer build a new player.
     */
    public void releasePlayer() {
        if (MainActivity.shared.mExoPlayer != null) {
            startAutoPlay = MainActivity.shared.mExoPlayer.getPlayWhenReady();
            updateTrackSelectorParameters();
            updateStartPosition();
            MainActivity.shared.mExoPlayer.release();
            MainActivity.shared.mExoPlayer = null;
            trackSelector = null;
        }
        if (allocator != null) {
            allocator.reset();
            allocator = null;
        }
        if (decoder != null) {
            decoder.stop();
            decoder.release();
            decoder = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    public DefaultTrackSelector.Parameters trackSelectorParameters;
    public DefaultTrackSelector trackSelector;
    public TrackGroupArray lastSeenTrackGroupArray;

    private void updateStartPosition() {
        if (MainActivity.shared.mExoPlayer != null) {
            startAutoPlay = MainActivity.shared.mExoPlayer.getPlayWhenReady();
            startWindow = MainActivity.shared.mExoPlayer.getCurrentWindowIndex();
            // Clamped so that a negative reading is stored as 0.
            startPosition = Math.max(0, MainActivity.shared.mExoPlayer.getContentPosition());
        }
    }

    private void updateTrackSelectorParameters() {
        // Keeps the previous parameters when no track selector exists.
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Walks the source exception's cause chain and returns true when any link is a
     * BehindLiveWindowException; errors that are not source errors, and chains without one, give
     * false.
     */
    public static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, such as from a cancelled request, is ignored, and only the first result
        // is checked.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer(videoUrl);
        } else {
            showToast(getString(R.string.storage_permission_denied));
            // Finishes this activity and those below it in the task that share its affinity.
            getActivity().finishAffinity();
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
    }

    private LockHomeReceiver mReceiver;

    // Starts the background playback service when the screen turns off during playback.
    private class LockHomeReceiver extends BroadcastReceiver {
        private Activity activity;

        public LockHomeReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts on screen-off only, and only when the shared player exists and is playing.
            if (!intent.getAction().equals(Intent.ACTION_SCREEN_ON)
                    && intent.getAction().endsWith(Intent.ACTION_SCREEN_OFF)) {
                if (MainActivity.shared.mExoPlayer != null && MainActivity.shared.mExoPlayer.isPlaying()) {
                    Intent serviceIntent = new Intent(activity, MediaPlayerService.class);
                    // From API 26 the service is started as a foreground service, which must call
                    // startForeground shortly after it starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(serviceIntent);
                    } else {
                        activity.startService(serviceIntent);
                    }
                }
            }
        }
    }

    /**
     * Uses the shared player without a null check, so callers check it first, as the startVideo
     * runnable does; the stored video_playing flag follows the button swap.
     */
    private void startExoPlayer() {
        if (playerView == null) {
            return;
        }
        if (!MainActivity.shared.mExoPlayer.isPlaying()) {
            MainActivity.shared.mExoPlayer.setPlayWhenReady(true);

            startExoBtn.setVisibility(View.GONE);
            pauseExoBtn.setVisibility(View.VISIBLE);
            Log.e("======exoPlayer::", "true");
            GeneralUtils.editor.putBoolean("video_playing", true).commit();
        }
    }

    /**
     * Mirror of startExoPlayer: acts only while playing, shows the play button and stores
     * video_playing as false.
     */
    private void pauseExoPlayer() {

        Log.e("======exoPlayer::", "false");

        if (playerView == null)
            return;

        if (MainActivity.shared.mExoPlayer.isPlaying()) {
            MainActivity.shared.mExoPlayer.setPlayWhenReady(false);

            startExoBtn.setVisibility(View.VISIBLE);
            pauseExoBtn.setVisibility(View.GONE);
            GeneralUtils.editor.putBoolean("video_playing", false).commit();
        }
    }

    /**
     * feedProgrammingContainer and line_bar come from the parent fragment. A visible feed means the
     * screen is not full, so a tap hides the feed and enters full screen.
     */
    private void videoFullScreen() {
        if (feedProgrammingContainer != null) {
            if (feedProgrammingContainer.getVisibility() == View.VISIBLE) {
                collapseScreen(feedProgrammingContainer, line_bar);
            } else {
                expandScreen(feedProgrammingContainer, line_bar);
            }
        }
    }

    /**
     * Leaves full screen: the feed and line bar come back, the icon switches to expand and the
     * system bars are shown.
     */
    private void expandScreen(ViewGroup view, View lineBar) {
        view.setVisibility(View.VISIBLE);
        lineBar.setVisibility(View.VISIBLE);
        imgFullscreen.setBackgroundResource(R.drawable.video_fullscreen_expand);

        manageNavigationBars(true);
    }

    private void collapseScreen(ViewGroup view, View lineBar) {
        view.setVisibility(View.GONE);
        lineBar.setVisibility(View.GONE);
        imgFullscreen.setBackgroundResource(R.drawable.video_fullscreen_collapse);

        manageNavigationBars(false);
    }

    /**
     * Does nothing unless hosted by MainActivity; showing clears FLAG_FULLSCREEN and keeps only
     * the light navigation bar flag, while hiding sets immersive sticky mode with the navigation
     * bar hidden.
     */
    private void manageNavigationBars(boolean doShow) {
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            return;
        }

        if (doShow) {
            ((MainActivity) getActivity()).showNavigationBars();
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            ((MainActivity) getActivity()).hideNavigationBars();
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Matches the icon, line bar and system UI to the feed's visibility when the view is created;
     * the parent fragment's view must exist and contain feed_programming and line_bar.
     */
    private void expandCollapseScreen() {
        Fragment parent_fragment = this.getParentFragment();
        View view = parent_fragment.getView();
        feedProgrammingContainer = view.findViewById(R.id.feed_programming);
        line_bar = view.findViewById(R.id.line_bar);
        if (feedProgrammingContainer.getVisibility() == View.VISIBLE) {
            imgFullscreen.setBackgroundResource(R.drawable.video_fullscreen_expand);
            line_bar.setVisibility(View.VISIBLE);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            imgFullscreen.setBackgroundResource(R.drawable.video_fullscreen_collapse);
            line_bar.setVisibility(View.GONE);

            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Implemented by the host: it supplies the item to play, receives the position in milliseconds
     * about once a second, and is told when the media ends.
     */
    public interface VideoPlayerViewModel {

        LiveData<Video> getNowPlayingVideo();

        void onVideoProgressChanged(final long progress);

        void onVideoEnded();

    }


    /**
     * Pairs a Media with the offset in milliseconds where playback starts; the one-argument
     * constructor starts at 0.
     */
    public static class Video {

        private Media media;
        private int startingPosition;

        public Video(final Media media) {
            this(media, 0);
        }

        public Video(final Media media, final int startingPosition) {
            this.media = media;
            this.startingPosition = startingPosition;
        }

        public int getStartingPosition() {
            return startingPosition;
        }

        public void setStartingPosition(int startingPosition) {
            this.startingPosition = startingPosition;
        }

        public Media getMedia() {
            return media;
        }

        public void setMedia(Media media) {
            this.media = media;
        }

    }
}
