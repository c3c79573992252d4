/*
 * Checks how CollectionBaseAdapter counts items with and without a collection source, using a
 * java.lang.reflect.Proxy as the source that records every setDelegate argument.
 */
package com.evvarel.android.widgets.adapters;

import static org.junit.Assert.assertEquals;

import com.evvarel.android.widgets.datasource.CollectionDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionBaseAdapterTest {

    @Test
    public void withoutASourceTheListIsEmptyAndASourceSetLaterReportsToTheAdapter() {
        CollectionBaseAdapter adapter = new CollectionBaseAdapter(RuntimeEnvironment.getApplication(), null, null) {
        };
        assertEquals(0, adapter.getItemCount());

        List<Object> delegates = new ArrayList<>();
        CollectionDataSource source = (CollectionDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CollectionDataSource.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setDelegate")) {
                        delegates.add(args[0]);
                    }
                    // getCount answers 3 and every other call answers null. A null return for a
                    // primitive return type throws, so any such call that the adapter makes fails
                    // the test.
                    return method.getName().equals("getCount") ? 3 : null;
                });
        adapter.setCollectionSource(source);
        // The adapter must hand itself to the source as delegate exactly once.
        assertEquals(List.of(adapter), delegates);
        assertEquals(3, adapter.getItemCount());
    }
}
