package com.evvarel.android.features.radio;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;

/**
 * Plays the radio station chosen on the radio screen. RadioFragment starts it with the extras
 * "flag", "video_key" and "audio_url". The station's audio stream plays on MainActivity.shared's
 * ExoPlayer when the "switch_audio" preference is on or the station has no video; otherwise its
 * live video plays in the YouTube player view. "radio_page_on" stays true while this screen is
 * open, so RadioFragment does not open it a second time.
 */
public class RadioActivity extends AppCompatActivity {
    public ImageView back_img;
    public YouTubePlayerView youtube_player_view;

    String video_key = "";
    String audio_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_radio);

        // "flag" names the station and is not needed to play it.
        video_key = getIntent().getStringExtra("video_key");
        audio_url = getIntent().getStringExtra("audio_url");

        GeneralUtils.pref = MainActivity.shared.getSharedPreferences(GeneralUtils.PREF_NAME, Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();
        GeneralUtils.editor.putBoolean("radio_page_on", true).commit();

        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(v -> {
            onBackPressed();
        });
        youtube_player_view = findViewById(R.id.youtube_player_view);

        boolean preAudio = GeneralUtils.pref.getBoolean("switch_audio", false);
        if (preAudio || video_key == null || video_key.isEmpty()) {
            playAudio();
        } else {
            playVideo();
        }
    }

    /**
     * The player is kept on MainActivity.shared, like the other players, and built only when that
     * field is null.
     */
    private void playAudio() {
        if (MainActivity.shared.mExoPlayer == null) {
            MainActivity.shared.mExoPlayer = new SimpleExoPlayer.Builder(this).build();
        }
        MainActivity.shared.mExoPlayer.setMediaItem(MediaItem.fromUri(audio_url));
        MainActivity.shared.mExoPlayer.prepare();
        MainActivity.shared.mExoPlayer.setPlayWhenReady(true);
        MainActivity.shared.isAudioPlay = true;
    }

    /**
     * The player view follows this activity's lifecycle and is released when it is destroyed. The
     * YouTube player exists only once its page reports ready.
     */
    private void playVideo() {
        youtube_player_view.setVisibility(View.VISIBLE);
        getLifecycle().addObserver(youtube_player_view);
        youtube_player_view.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                MainActivity.shared.mYouTubePlayer = youTubePlayer;
                MainActivity.shared.isYoutubePlay = true;
                youTubePlayer.loadVideo(video_key, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        GeneralUtils.editor.putBoolean("radio_page_on", false).commit();
        super.onDestroy();
    }
}
