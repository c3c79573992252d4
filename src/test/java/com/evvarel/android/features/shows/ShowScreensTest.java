/*
 * Walks from the shows category grid to a category's shows, then to a show's details and into a
 * season's feed player. At each step HomeScreens.until waits for the next fragment to be on screen
 * with its data and images loaded. The asserts check that the category is Music, that the details
 * list shows the description and season rows, and that the last row opens the symphony-s2 feed.
 */
package com.evvarel.android.features.shows;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvarel.android.HomeScreens;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.features.feed.FeedPlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowScreensTest {

    private static ImageView image(View view) {
        return view.findViewById(R.id.image);
    }

    @Test
    public void aCategoryTileOpensItsShowsAShowItsImageDescriptionAndSeasonsAndASeasonItsFeed() throws Exception {
        StandIn.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigateToShows();
        // The predicate waits for all four categories and a loaded image on the second tile,
        // because that tile is the one tapped next.
        RecyclerView categories = HomeScreens.until(activity, ShowCategoryCollectionFragment.class,
                f -> f.getAdapter().getItemCount() == 4 && f.getRecyclerView().getChildCount() > 1
                        && image(f.getRecyclerView().getChildAt(1)).getDrawable() != null).getRecyclerView();

        HomeScreens.tap(categories, 1);
        ShowCollectionFragment shows = HomeScreens.until(activity, ShowCollectionFragment.class,
                f -> f.getView() != null && f.getAdapter().getItemCount() == 2);
        assertEquals("Music", shows.category);

        HomeScreens.tap(shows.getRecyclerView(), 0);
        // The details list has three children, the description and then one row per season, so
        // tapping index 2 opens Season 2.
        RecyclerView seasons = HomeScreens.until(activity, ShowDetailsFragment.class,
                f -> f.getView() != null && f.getRecyclerView().getChildCount() == 3
                        && image(f.requireView()).getDrawable() != null).getRecyclerView();
        String[] shown = {"The best of Symphony Nights.", "Season 1", "Season 2"};
        for (int i = 0; i < 3; i++) {
            assertEquals(shown[i], ((TextView) seasons.getChildAt(i)).getText().toString());
        }

        HomeScreens.tap(seasons, 2);
        assertEquals("symphony-s2", HomeScreens.until(activity, FeedPlayerFragment.class, f -> true)
                .requireArguments().getString("feed_id"));
    }
}
