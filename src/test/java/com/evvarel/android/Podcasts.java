package com.evvarel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.google.android.exoplayer2.Player;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the Podcasts tab against the API stand-in. */
public final class Podcasts {

    /**
     * Starts the app on a tall screen (whole lists laid out) with INTERNET granted as an install
     * grants it (the Facebook SDK checks it), and opens the Podcasts tab.
     */
    public static MainActivity openTab(ActivityController<MainActivity> controller) {
        StandIn.start();
        RuntimeEnvironment.setQualifiers("h1600dp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MainActivity activity = controller.setup().get();
        activity.findViewById(R.id.action_podcasts).performClick();
        waitFor(() -> row(activity, 1) != null);
        return activity;
    }

    public static MainActivity openTab() {
        return openTab(Robolectric.buildActivity(MainActivity.class));
    }

    /** Opens the podcast of a show row and lets its first episode play. */
    public static MainActivity openPodcast(MainActivity activity, int show) {
        row(activity, show).performClick();
        return keepPlaying(activity);
    }

    /** Lets the player start, set to repeat: the stand-in's files last one second. */
    public static MainActivity keepPlaying(MainActivity activity) {
        playUntil(() -> activity.mExoPlayer != null);
        activity.mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        playUntil(() -> activity.mExoPlayer.isPlaying());
        return activity;
    }

    /** Runs the main looper, waiting for other threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Like waitFor, but moves the clock on, so delayed posts run and the player plays. */
    public static void playUntil(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The row at this position of the list on screen, or null. */
    public static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(android.R.id.list);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    public static String text(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The screen in MainActivity's container. */
    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * A row's share panel: Facebook's dialog, Twitter (no app here: its page in the app's web
     * view), copy link (the share chooser). Then its subscribe panel: Google Podcasts and TuneIn
     * (no apps here: their store pages) and the web page buttons, which open the stand-in's pages
     * "name-podcast". Close brings the first panel back each time.
     */
    public static void shareAndSubscribe(View row, String twitterPage, String link, String podcast, String... names) {
        row.findViewById(R.id.linear_img_share).performClick();
        tap(row, R.id.linear_facebook);
        assertEquals(FacebookActivity.class.getName(), started().getComponent().getClassName());
        tap(row, R.id.linear_twitter);
        assertWebPage(twitterPage, "share_twitter");
        tap(row, R.id.linear_copylink);
        assertEquals(link, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        close(row, R.id.linear_remove, R.id.linear_share);

        row.findViewById(R.id.linear_img_rss).performClick();
        tap(row, R.id.linear_google_podcast);
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.apps.podcasts", started().getDataString());
        tap(row, R.id.linear_tuneln);
        assertEquals("https://play.google.com/store/apps/details?id=tunein.player", started().getDataString());
        for (String name : names) {
            tap(row, name.equals("spotify") ? R.id.linear_spotify : name.equals("apple") ? R.id.linear_apple_podcast
                    : name.equals("stitcher") ? R.id.linear_stitcher : R.id.linear_rss_rss);
            assertWebPage(StandIn.start() + "/pages/" + name + "-" + podcast, "subscribe");
        }
        close(row, R.id.linear_remove1, R.id.linear_rss);
    }

    private static void close(View row, int button, int panel) {
        assertEquals(View.GONE, row.findViewById(R.id.linear_main).getVisibility());
        row.findViewById(button).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear_main).getVisibility());
        assertEquals(View.GONE, row.findViewById(panel).getVisibility());
    }

    /** Taps a row's button and runs its action, which waits 600 ms for the blink. */
    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertWebPage(String url, String flag) {
        Intent web = started();
        assertEquals("com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity", web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("web_url"));
        assertEquals(flag, web.getStringExtra("web_flag"));
    }

    private Podcasts() {
    }
}
