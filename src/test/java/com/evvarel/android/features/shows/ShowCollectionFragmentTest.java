/*
 * Checks ShowCollectionFragment on the podcasts tab. Its rows show each show's title, description
 * and thumbnail, and a pull to refresh reloads them and stops the spinner. With no active network,
 * a pull shows a warning dialog whose OK stops the spinner. A row's share and subscribe actions
 * carry the show's page and image links and its id. pull() sets the spinner and calls onRefresh
 * directly instead of performing a swipe gesture.
 */
package com.evvarel.android.features.shows;

import static com.evvarel.android.Podcasts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvarel.android.MainActivity;
import com.evvarel.android.Podcasts;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowCollectionFragmentTest {

    @Test
    public void podcastsTabListsTheShowsAndPullToRefreshReloadsThem() {
        MainActivity activity = Podcasts.openTab();
        View row = Podcasts.row(activity, 0);
        assertEquals("Podcasts", text(activity, R.id.title));
        assertEquals("Classical Conversations", text(row, R.id.program_title));
        assertEquals("The best of Classical Conversations.", text(row, R.id.program_description));
        assertEquals("Composer Stories", text(Podcasts.row(activity, 1), R.id.program_title));
        // The thumbnail loads after the text, so it is waited for separately before the refresh
        // starts.
        Podcasts.waitFor(() -> ((ImageView) row.findViewById(R.id.program_thumbnail)).getDrawable() != null);

        SwipeRefreshLayout swipe = pull(activity);
        // The spinner clearing is the sign that the reload finished; the first row is then read
        // again to confirm that the list was rebuilt with the same data.
        Podcasts.playUntil(() -> !swipe.isRefreshing());
        assertEquals("Classical Conversations", text(Podcasts.row(activity, 0), R.id.program_title));
    }

    @Test
    public void pullToRefreshWithNoNetworkShowsTheWarningWhoseOkStopsTheSpinner() {
        MainActivity activity = Podcasts.openTab();
        // Setting the active network info to null makes the pull take its offline path; the
        // spinner stays on until the dialog's OK is clicked.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = pull(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.internet_connection_require), text(dialog.getWindow().getDecorView(), R.id.txt_msg));
        assertTrue(swipe.isRefreshing());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(swipe.isRefreshing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showRowSharesAndSubscribes() {
        MainActivity activity = Podcasts.openTab();
        String base = StandIn.start();
        View row = Podcasts.row(activity, 0);
        // The expected share text is the page URL and the image URL joined by a newline, both
        // built on the base that StandIn.start() returns.
        Podcasts.shareAndSubscribe(row, base + "/pages/show-1001", base + "/pages/show-1001\n" + base + "/images/show-1001.png",
                "1001", "spotify", "apple", "stitcher", "rss");
    }

    /** What a pull does: the spinner shows and the fragment is told to refresh. */
    private static SwipeRefreshLayout pull(MainActivity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_collection_container);
        swipe.setRefreshing(true);
        ((ShowCollectionFragment) Podcasts.screen(activity)).onRefresh();
        return swipe;
    }
}
