/*
 * Builds RadioStationViewModel over a RadioStationRepository made by its generated factory from
 * StandIn.api(), then starts it at parent position 0. It checks that the available stations are
 * ids 101, 102 and 103, in that order, and that 101 is the current one.
 */
package com.evvarel.android.features.radio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvarel.android.StandIn;
import com.evvarel.android.core.models.RadioStation;
import com.evvarel.android.features.radio.source.RadioStationRemoteDataSource;
import com.evvarel.android.features.radio.source.RadioStationRepository_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadioStationViewModelTest {

    @Test
    public void parentPositionZeroGivesItsStationsWithTheFirstCurrent() throws Exception {
        RadioStationViewModel viewModel = new RadioStationViewModel(
                RadioStationRepository_Factory.newInstance(new RadioStationRemoteDataSource(StandIn.api())));
        viewModel.start(0);
        // Waits up to 100 rounds of a 50 ms sleep plus a main-looper idle until the current
        // station is set; the available stations and the current station are read only after that.
        for (int i = 0; i < 100 && viewModel.getCurrentStation().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Long> ids = new ArrayList<>();
        for (RadioStation station : viewModel.getAvailableStations().getValue()) {
            ids.add(station.getId());
        }
        // Comparing List.of rather than a set also checks the order in which the stations are
        // kept.
        assertEquals(List.of(101L, 102L, 103L), ids);
        assertEquals(Long.valueOf(101L), viewModel.getCurrentStation().getValue().getId());
    }
}
