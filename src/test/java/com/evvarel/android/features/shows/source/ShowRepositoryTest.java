/*
 * Wraps ShowRemoteDataSource in a dynamic proxy that logs each ShowDataSource call before
 * forwarding it, so the tests check both what ShowRepository returns and which remote calls it
 * made. Categories are fetched once and then cached. A category's shows come with their seasons.
 * getShow for an id fetches the All category and then caches the show it finds.
 */
package com.evvarel.android.features.shows.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evvarel.android.StandIn;
import com.evvarel.android.core.models.Show;
import com.evvarel.android.core.models.ShowCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowRepositoryTest {

    /** Names of the remote source's methods as they are called, with the category asked for. */
    private final List<String> remoteCalls = new ArrayList<>();
    private final ShowDataSource remote = new ShowRemoteDataSource(StandIn.api());
    private final ShowRepository repository = new ShowRepository((ShowDataSource) Proxy.newProxyInstance(
            ShowDataSource.class.getClassLoader(), new Class<?>[] {ShowDataSource.class}, (proxy, method, args) -> {
                // Each entry is the method name plus its first argument, for example
                // "getShowsByCategory All"; a call with no arguments logs the name alone because
                // args is null.
                remoteCalls.add(method.getName() + (args != null ? " " + args[0] : ""));
                return method.invoke(remote, args);
            }));

    @Test
    public void showsOfACategory() {
        List<Show> shows = repository.getShowsByCategory("Music").blockingFirst();

        assertEquals(2, shows.size());
        assertEquals("Symphony Nights", shows.get(0).getName());
        assertEquals("symphony-s2", shows.get(0).getSeasons().get(1).getFeedId());
    }

    @Test
    public void categoriesAreLoadedOnceThenCached() {
        List<ShowCategory> categories = repository.getCategories().blockingFirst();
        assertEquals("Podcasts", categories.get(0).getName());
        assertEquals(null, categories.get(0).getUrl());
        assertEquals(4, categories.size());
        assertEquals(true, categories.get(3).getUrl().endsWith("/pages/concerts"));

        assertSame(categories, repository.getCategories().blockingFirst());
        // The single logged call shows that the second getCategories came from the cache.
        assertEquals(List.of("getCategories"), remoteCalls);
    }

    @Test
    public void showLookupFallsBackToAllShows() {
        Show show = repository.getShow(3001L).blockingFirst();

        assertEquals("Morning Talk", show.getName());
        assertSame(show, repository.getShow(3001L).blockingFirst());
        // A single logged call for two lookups, made for All and not for one show, shows that
        // getShow searches the full list and answers the second lookup from its cache.
        assertEquals(List.of("getShowsByCategory All"), remoteCalls);
    }
}
