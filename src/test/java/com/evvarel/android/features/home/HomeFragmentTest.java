/*
 * Robolectric tests of the home screen, launched the way a sibling app's Home tab launches it,
 * through a launchUri extra. One test covers the rows, the featured pager's timed page turns and
 * wrap-around, and the preload service request. It also covers pull to refresh and playing a
 * tapped item. Other tests cover category tiles opening shows or a web page and the music flag
 * opening Music. The last checks that a rebound item row drops stale progress and that the preload
 * receiver is removed when the activity is destroyed.
 */
package com.evvarel.android.features.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.evvarel.android.HomeScreens;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.features.feed.FeedPlayerFragment;
import com.evvarel.android.features.shows.ShowCollectionFragment;
import com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** MainActivity as a sibling app's Home tab launches it, once Home has all its rows. */
    private static HomeFragment launchHome() throws InterruptedException {
        return launchHome(Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("launchUri", "source://com.evvarel.android.zaap")));
    }

    private static HomeFragment launchHome(ActivityController<MainActivity> controller) {
        // The home is ready once its adapter holds all eight rows.
        return HomeScreens.until(controller.setup().get(), HomeFragment.class, f -> f.getAdapter().getItemCount() == 8);
    }

    /** The preloading service's count receivers that home view models have registered. */
    private static long countReceivers() throws Exception {
        // LocalBroadcastManager keeps its registrations in a private mReceivers map keyed by
        // receiver, read here by reflection. Only MyResponseReceiver keys are counted.
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        return ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())))
                .keySet().stream().filter(r -> r instanceof HomeViewModel.MyResponseReceiver).count();
    }

    private static String text(TextView view) {
        // A missing view counts as empty text, so pollers can test the length without a null
        // check.
        return view == null ? "" : view.getText().toString();
    }

    /** The title the feed player shows for the item it plays. */
    private static String playing(FeedPlayerFragment player) {
        // Until the player fragment has a view, the result is empty, which lets the wait keep
        // polling.
        return player.getView() == null ? ""
                : text(player.requireView().findViewById(R.id.feed_player).findViewById(R.id.program_title));
    }

    @Test
    public void showsTheHomeTurnsPagesPreloadsRefreshesAndPlaysATappedItem() throws Exception {
        String base = StandIn.start();
        HomeFragment home = launchHome();
        MainActivity activity = (MainActivity) home.requireActivity();
        RecyclerView list = home.getRecyclerView();
        // Row 0 is the featured pager; row 1 is the first playlist.
        assertEquals("Symphony Nights, season 1", text(list.getChildAt(1).findViewById(R.id.feed_title)));

        // The featured pager turns a page every 5 s, and after its last item comes the first again.
        ViewPager pager = list.getChildAt(0).findViewById(R.id.featured_list);
        List<String> pages = new ArrayList<>();
        // Four reads with 5 s of looper time between them see three pages and then the first
        // again.
        for (int i = 0; i < 4; i++) {
            pages.add(((HomeFragment.MediaPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getTitle());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertEquals(List.of("Symphony highlights", "Piano highlights", "Talk highlights", "Symphony highlights"),
                pages);

        Intent preload = null;
        // Started services are drained, keeping the last, which is the preload request.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            preload = next;
        }
        // VIDEO_LIST holds the page URLs of both playlists' items, in row order.
        assertEquals(List.of(base + "/pages/sym-1-1", base + "/pages/sym-1-2", base + "/pages/piano-1-1",
                base + "/pages/piano-1-2"), preload.getStringArrayListExtra("VIDEO_LIST"));

        // A pull to refresh loads the home again a second later.
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // The old list is kept so the wait below needs a new list object, not just any non-null
        // value.
        List<Object> before = viewModel.getHomeScreenFeed().getValue();
        home.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeScreens.until(() -> viewModel.getHomeScreenFeed().getValue() != before
                && viewModel.getHomeScreenFeed().getValue().size() == 8);

        ((RecyclerView) list.getChildAt(1).findViewById(android.R.id.list)).getChildAt(1).performClick();
        FeedPlayerFragment player = HomeScreens.until(activity, FeedPlayerFragment.class,
                f -> playing(f).length() > 0);
        assertEquals("Symphony Night 2", playing(player));
    }

    @Test
    public void categoryTilesOpenTheirShowsOrWebPageAndTheMusicFlagOpensMusic() throws Exception {
        StandIn.start();
        // The flag_data extra "music" opens the Music show collection directly instead of the
        // home.
        MainActivity music = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("launchUri", "source://com.evvarel.android.zaap").putExtra("flag_data", "music"))
                .setup().get();
        assertEquals("Music", HomeScreens.until(music, ShowCollectionFragment.class, f -> true).category);

        HomeFragment home = launchHome();
        MainActivity activity = (MainActivity) home.requireActivity();
        // Row 7 is the Concerts tile, which has a page URL, so it starts the web view activity
        // with that URL in web_url.
        HomeScreens.tap(home.getRecyclerView(), 7);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowHelpWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandIn.start() + "/pages/concerts", page.getStringExtra("web_url"));

        // Row 4 is the Podcasts tile; it opens that category's shows and selects the podcasts tab.
        HomeScreens.tap(home.getRecyclerView(), 4);
        assertEquals("Podcasts", HomeScreens.until(activity, ShowCollectionFragment.class, f -> true).category);
        assertEquals(R.id.action_podcasts, activity.mBottomNavigationView.getSelectedItemId());
    }

    @Test
    public void aReusedItemRowDropsThePreviousItemsProgressAndAClosedHomeStopsListening() throws Exception {
        // allowMainThreadQueries lets the insert run on the test thread. The history of 30 of 120
        // gives sym-1-1 a progress of 25.
        ZoomerDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ZoomerDatabase.class,
                ZoomerDatabase.DATABASE_NAME).allowMainThreadQueries().build();
        db.taskDao().insertMediaWatchHistory(new MediaWatchHistory("sym-1-1", 30, 120));
        db.close();
        StandIn.start();
        // Counted before launch, so the home view model's own registration shows up as one more.
        long receivers = countReceivers();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("launchUri", "source://com.evvarel.android.zaap"));
        HomeFragment home = launchHome(controller);

        RecyclerView items = home.getRecyclerView().getChildAt(1).findViewById(android.R.id.list);
        // The holder is created and bound by hand, so binding it again to another item stands for
        // row recycling.
        RecyclerView.ViewHolder row = items.getAdapter().createViewHolder(items, 0);
        ProgressBar progress = row.itemView.findViewById(R.id.media_progress);
        items.getAdapter().bindViewHolder(row, 0);
        HomeScreens.until(() -> progress.getProgress() == 25);
        // Item 1 has no saved history, so rebinding must reset the bar to 0 rather than keep 25.
        items.getAdapter().bindViewHolder(row, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, progress.getProgress());

        assertEquals(receivers + 1, countReceivers());
        // Destroying the activity must unregister the view model's receiver, bringing the count
        // back to the baseline.
        controller.pause().stop().destroy();
        assertEquals(receivers, countReceivers());
    }
}
