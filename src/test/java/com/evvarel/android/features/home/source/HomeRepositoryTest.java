/*
 * Checks HomeRepository built over a HomeRemoteDataSource on StandIn.api(). It verifies that the
 * home info lists the expected feed ids and that the featured feed comes back with its id and
 * three playlist items. It also checks that repeat reads return the same objects until refresh()
 * drops both caches, after which the next reads yield new objects.
 */
package com.evvarel.android.features.home.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.evvarel.android.StandIn;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.HomeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeRepositoryTest {

    private final HomeRepository repository = new HomeRepository(new HomeRemoteDataSource(StandIn.api()));

    @Test
    public void homeInfoAndFeaturedShows() {
        assertEquals(List.of("symphony-s1", "piano-s1"), repository.getHomeInfo().blockingFirst().getFeedIds());
        Feed featured = repository.getFeaturedShows().blockingFirst();
        assertEquals("featured", featured.getId());
        assertEquals(3, featured.getPlaylist().size());
    }

    @Test
    public void refreshClearsBothCaches() {
        HomeInfo info = repository.getHomeInfo().blockingFirst();
        Feed featured = repository.getFeaturedShows().blockingFirst();
        // assertSame passes only if the second read returns the very object of the first, so these
        // two checks show that the home info and the featured feed are each cached.
        assertSame(info, repository.getHomeInfo().blockingFirst());
        assertSame(featured, repository.getFeaturedShows().blockingFirst());

        repository.refresh();
        assertNotSame(info, repository.getHomeInfo().blockingFirst());
        assertNotSame(featured, repository.getFeaturedShows().blockingFirst());
    }
}
