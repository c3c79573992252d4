package com.evvarel.android.features.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvarel.android.HomeScreens;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.features.feed.FeedPlayerFragment;
import com.evvarel.android.features.shows.ShowCollectionFragment;
import com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** MainActivity as a sibling app's Home tab launches it, once Home has all its rows. */
    private static HomeFragment launchHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("launchUri", "source://com.evvarel.android.zaap")).setup().get();
        return HomeScreens.until(activity, HomeFragment.class, f -> f.getAdapter().getItemCount() == 8);
    }

    private static String text(TextView view) {
        return view == null ? "" : view.getText().toString();
    }

    /** The title the feed player shows for the item it plays. */
    private static String playing(FeedPlayerFragment player) {
        return player.getView() == null ? ""
                : text(player.requireView().findViewById(R.id.feed_player).findViewById(R.id.program_title));
    }

    @Test
    public void showsTheHomeTurnsPagesPreloadsRefreshesAndPlaysATappedItem() throws Exception {
        String base = StandIn.start();
        HomeFragment home = launchHome();
        MainActivity activity = (MainActivity) home.requireActivity();
        RecyclerView list = home.getRecyclerView();
        assertEquals("Symphony Nights, season 1", text(list.getChildAt(1).findViewById(R.id.feed_title)));

        // The featured pager turns a page every 5 s, and after its last item comes the first again.
        ViewPager pager = list.getChildAt(0).findViewById(R.id.featured_list);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pages.add(((HomeFragment.MediaPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getTitle());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertEquals(List.of("Symphony highlights", "Piano highlights", "Talk highlights", "Symphony highlights"),
                pages);

        Intent preload = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            preload = next;
        }
        assertEquals(List.of(base + "/pages/sym-1-1", base + "/pages/sym-1-2", base + "/pages/piano-1-1",
                base + "/pages/piano-1-2"), preload.getStringArrayListExtra("VIDEO_LIST"));

        // A pull to refresh loads the home again a second later.
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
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
        MainActivity music = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("launchUri", "source://com.evvarel.android.zaap").putExtra("flag_data", "music"))
                .setup().get();
        assertEquals("Music", HomeScreens.until(music, ShowCollectionFragment.class, f -> true).category);

        HomeFragment home = launchHome();
        MainActivity activity = (MainActivity) home.requireActivity();
        HomeScreens.tap(home.getRecyclerView(), 7);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowHelpWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandIn.start() + "/pages/concerts", page.getStringExtra("web_url"));

        HomeScreens.tap(home.getRecyclerView(), 4);
        assertEquals("Podcasts", HomeScreens.until(activity, ShowCollectionFragment.class, f -> true).category);
        assertEquals(R.id.action_podcasts, activity.mBottomNavigationView.getSelectedItemId());
    }
}
