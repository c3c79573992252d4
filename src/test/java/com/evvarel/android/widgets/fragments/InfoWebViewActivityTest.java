/*
 * Clicks the leave-feedback row of SettingsActivity twice. With the default network it must start
 * InfoWebViewActivity with web_flag "web", which loads base + "/pages/feedback" and finishes on
 * back. With the active network removed, nothing may start and the latest dialog must show the
 * internet_connection_require text.
 */
package com.evvarel.android.widgets.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoWebViewActivityTest {

    @Test
    public void leaveFeedbackShowsTheFeedbackPageWithANetworkAndAWarningWithout() {
        String base = StandIn.start();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.linear_leave_feedback.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(InfoWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("web", intent.getStringExtra("web_flag"));

        InfoWebViewActivity info = Robolectric.buildActivity(InfoWebViewActivity.class, intent).setup().get();
        // The cast selects Robolectric's WebView shadow, which records the last URL passed to
        // loadUrl.
        assertEquals(base + "/pages/feedback", shadowOf((VideoEnabledWebView) info.findViewById(R.id.webView)).getLastLoadedUrl());
        info.findViewById(R.id.back_img).performClick();
        assertTrue(info.isFinishing());

        // A null active network makes the ConnectivityManager report no connection, which the
        // second click is expected to check before starting anything.
        shadowOf(settings.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        settings.linear_leave_feedback.performClick();
        // The first Intent was already taken off the queue, so null here means the second click
        // started nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(settings.getString(R.string.internet_connection_require),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
    }
}
