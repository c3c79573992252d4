package com.evvarel.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Waits and taps for the tests of the home, show and channel screens, whose data comes in on Rx io
 * threads from the API stand-in.
 */
public final class HomeScreens {

    /** Runs the main looper until the check passes. */
    public static void until(BooleanSupplier check) {
        Podcasts.waitFor(check);
    }

    /** Runs the main looper until the screen in R.id.container is a T that passes the check. */
    public static <T extends Fragment> T until(MainActivity activity, Class<T> type, Predicate<T> check) {
        until(() -> type.isInstance(Podcasts.screen(activity)) && check.test(type.cast(Podcasts.screen(activity))));
        return type.cast(Podcasts.screen(activity));
    }

    /** Taps the list's row at this position, as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    public static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeScreens() {
    }
}
