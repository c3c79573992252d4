/*
 * Robolectric tests of the in-app web page screen. A category that carries a page URL starts the
 * web view activity, which loads that page. The activity follows an intent: link by loading its
 * browser fallback and shows full-screen video in a separate layout. Back presses then unwind in a
 * fixed order: the video first, then one step of page history, then the activity itself. A second
 * test checks that, with no active network, a URL opens no screen and a warning dialog appears
 * instead.
 */
package com.evvarel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity;
import com.evvarel.android.widgets.fragments.VideoEnabledWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void categoryPageFollowsIntentLinksShowsFullScreenVideoAndBacksOut() {
        MainActivity main = StandIn.startMain();
        String page = StandIn.start() + "/pages/concerts";
        main.navigateToShowsByCategory(new ShowCategory("Concerts", page, null));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowHelpWebViewActivity.class.getName(), intent.getComponent().getClassName());

        ShowHelpWebViewActivity web = Robolectric.buildActivity(ShowHelpWebViewActivity.class, intent).setup().get();
        VideoEnabledWebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page, shadow.getLastLoadedUrl());
        String fallback = StandIn.start() + "/pages/spotify-1001";
        // The spotify scheme has nothing to resolve it, so the client handles the link itself
        // (returns true) and loads the S.browser_fallback_url value. Uri.encode keeps the
        // fallback's colon and slashes from breaking the semicolon-separated intent syntax.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView,
                "intent://show#Intent;scheme=spotify;S.browser_fallback_url=" + Uri.encode(fallback) + ";end"));
        assertEquals(fallback, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(page); // Robolectric's WebView keeps no history of its own
        shadow.pushEntryToHistory(fallback);

        View video = new View(web);
        boolean[] hidden = {false};
        // The callback records that the activity asked the page to drop its custom view; the first
        // back press is expected to trigger it.
        shadow.getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        ViewGroup videoLayout = web.findViewById(R.id.videoLayout);
        assertEquals(View.VISIBLE, videoLayout.getVisibility());
        assertSame(video, videoLayout.getChildAt(0));
        // Entering full-screen video must also set FLAG_FULLSCREEN on the window, not just swap
        // the layouts.
        assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The first press only leaves the video: the callback runs, the video view is removed and
        // the normal layout shows again.
        web.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(0, videoLayout.getChildCount());
        assertEquals(View.VISIBLE, web.findViewById(R.id.nonVideoLayout).getVisibility());
        // With two history entries pushed, the second press goes back once in the web view and
        // keeps the activity open. The third press, with no page left to go back to, finishes it.
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void navigateToUrlWithoutNetworkWarnsAndOpensNothing() {
        MainActivity main = StandIn.startMain();
        // A null active network makes the activity's connectivity check report no connection.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.navigateToUrl(StandIn.start() + "/pages/concerts", "category");
        // No activity may be started, and the dialog's txt_msg must hold the
        // internet_connection_require string.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.internet_connection_require),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
    }
}
