package com.evvarel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.evvarel.android.features.radio.RadioFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnThisFlavoursRadioScreen() {
        StandIn.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZoomerApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted work, such as the fragment transaction, before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof RadioFragment);
        // requireView throws if the fragment has no view yet, which fails the test.
        View view = fragment.requireView();
        assertEquals(activity.getString(R.string.choose_your_station),
                ((TextView) view.findViewById(R.id.flag_txt)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.linear_fm_selectors).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.linear_zr_selectors).getVisibility());
    }
}
