/*
 * Runs VideoPreLoadingService synchronously on a list of links through Robolectric's
 * buildIntentService and handleIntent. It then reads what the service stored from the
 * application's SimpleCache, taken after a MainActivity is set up.
 */
package com.evvarel.android.widgets.exoPlayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evvarel.android.MainActivity;
import com.evvarel.android.StandIn;
import com.evvarel.android.ZoomerApplication;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoPreLoadingServiceTest {

    /** Runs the service on the list of links, as HomeViewModel hands it over. */
    private static void preload(String... links) {
        Intent intent = new Intent().putStringArrayListExtra("VIDEO_LIST", new ArrayList<>(List.of(links)));
        Robolectric.buildIntentService(VideoPreLoadingService.class, intent).create().handleIntent();
    }

    @Test
    public void cachesALinksBytesAndStopsAtABlankLink() {
        String link = StandIn.start() + "/pages/sym-1-1";
        Robolectric.buildActivity(MainActivity.class).setup();
        SimpleCache cache = ZoomerApplication.Companion.getSimpleCache();

        // The blank first link comes before the real one and nothing is cached, so the run stops
        // at it.
        preload(" ", link);
        assertEquals(0, cache.getCacheSpace());

        preload(link);
        assertEquals(Set.of(link), cache.getKeys());
        // 42 bytes, the length of the page for sym-1-1, cached under the link itself as its only
        // key.
        assertEquals("<html><body><h1>sym-1-1</h1></body></html>".length(), cache.getCacheSpace());
    }
}
