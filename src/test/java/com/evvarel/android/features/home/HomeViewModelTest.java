package com.evvarel.android.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.evvarel.android.HomeScreens;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.HomeInfo;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.features.feed.source.FeedLocalDataSource;
import com.evvarel.android.features.feed.source.FeedRemoteDataSource;
import com.evvarel.android.features.feed.source.FeedRepository_Factory;
import com.evvarel.android.features.home.source.HomeDataSource;
import com.evvarel.android.features.home.source.HomeRemoteDataSource;
import com.evvarel.android.features.home.source.HomeRepository;
import com.evvarel.android.features.shows.source.ShowRemoteDataSource;
import com.evvarel.android.features.shows.source.ShowRepository;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {

    private final HomeDataSource standIn = new HomeRemoteDataSource(StandIn.api());
    /**
     * Set by viewModel(); the tests read strings from it and give its context to the local feed
     * source.
     */
    private MainActivity activity;

    /** A home view model on the stand-in, but with the featured feed from this source. */
    private HomeViewModel viewModel(Flowable<Feed> featured) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeDataSource source = new HomeDataSource() {
            public Flowable<Feed> getFeaturedShows() {
                return featured;
            }

            public Flowable<HomeInfo> getHomeInfo() {
                return standIn.getHomeInfo();
            }

            public void refresh() {
            }
        };
        return new HomeViewModel(RuntimeEnvironment.getApplication(), new HomeRepository(source), null,
                new ShowRepository(new ShowRemoteDataSource(StandIn.api())), FeedRepository_Factory.newInstance(
                        new FeedRemoteDataSource(StandIn.api()), new FeedLocalDataSource(activity)));
    }

    @Test
    public void postsNothingUntilFeaturedAndPlaylistsAreThereThenTheDescriptionBeforeTheCategories()
            throws Exception {
        // A BehaviorProcessor with no value emits nothing until onNext, which holds the home feed
        // back.
        BehaviorProcessor<Feed> featured = BehaviorProcessor.create();
        HomeViewModel viewModel = viewModel(featured);
        HomeScreens.until(() -> viewModel.getShowCategories().getValue() != null
                && viewModel.getHomePlaylists().getValue() != null
                && viewModel.getHomePlaylists().getValue().size() == 2);
        // Categories and both playlists have loaded, yet nothing is posted without the featured
        // feed.
        assertNull(viewModel.getHomeScreenFeed().getValue());

        featured.onNext(standIn.getFeaturedShows().blockingFirst());
        HomeScreens.until(() -> viewModel.getHomeScreenFeed().getValue() != null);
        List<String> shown = new ArrayList<>();
        for (Object item : viewModel.getHomeScreenFeed().getValue()) {
            // Entries are Feed, ShowCategory or the description String; any other type would fail
            // the cast.
            shown.add(item instanceof Feed ? ((Feed) item).getId()
                    : item instanceof ShowCategory ? ((ShowCategory) item).getName() : (String) item);
        }
        assertEquals(List.of("featured", "symphony-s1", "piano-s1",
                activity.getString(R.string.home_category_description), "Podcasts", "Music", "Talk", "Concerts"), shown);
    }

    @Test
    public void aFailedLoadIsRetriedOnceThenTheWarningShows() throws Exception {
        // The stand-in knows no featured feed under this path.
        HomeDataSource missing = new HomeRemoteDataSource(new ZoomerApiManager(StandIn.start() + "/missing"));
        AtomicInteger loads = new AtomicInteger();
        // defer runs this block on every subscription, so loads counts each load attempt.
        viewModel(Flowable.defer(() -> {
            loads.incrementAndGet();
            return missing.getFeaturedShows();
        }));
        HomeScreens.until(() -> ShadowDialog.getLatestDialog() != null);
        // Two loads: the first attempt plus one retry before the dialog.
        assertEquals(2, loads.get());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
        assertTrue(message.getText().toString().startsWith("Error loading playlist"));
    }

    @Test
    public void aRefreshWhileTheLastOneRunsShowsEachPlaylistOnce() throws Exception {
        HomeViewModel viewModel = viewModel(standIn.getFeaturedShows());
        HomeScreens.until(() -> viewModel.getHomeScreenFeed().getValue() != null);
        // The second refresh starts while the first is still running.
        viewModel.refresh();
        viewModel.refresh();
        HomeScreens.until(() -> viewModel.getHomePlaylists().getValue() != null);
        // Sleeping and idling give a late result from the overlapping refresh time to arrive
        // before the check.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> playlists = new ArrayList<>();
        for (Feed feed : viewModel.getHomePlaylists().getValue()) {
            playlists.add(feed.getId());
        }
        assertEquals(List.of("symphony-s1", "piano-s1"), playlists);
    }
}
