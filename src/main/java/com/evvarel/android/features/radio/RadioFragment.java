/*
 * Shows the radio landing screen for one parent station and opens the player screen for the
 * station the user picks. The fragment reads a station position from its arguments and starts the
 * activity-scoped view model loading that parent's child stations. It then builds a screen whose
 * logos, texts and selector row depend on which app package it runs in. A station tap dims the
 * screen and polls the view model every 300 ms until a current station exists, then starts
 * RadioActivity with that station's video key and audio URL. Saved preferences can open a station
 * as soon as the view is created, unless the radio_page_on preference is set.
 */
package com.evvarel.android.features.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.core.models.RadioStation;
import com.evvarel.android.settings.SettingsActivity;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import java.util.Objects;

import javax.inject.Inject;

/**
 * The host must be a MainActivity that also implements Navigator: onAttach casts to the first and
 * checks for the second.
 */
public class RadioFragment extends ZoomerFragment {
    public TextView flag_txt;
    public TextView txt_desc;
    public ProgressBar progress_view;
    public ScrollView scroll_view;
    public ImageView img_setting, img_logo, img_zr, img_solid;
    public MainActivity mainActivity;
    public LinearLayout linear_concerts, linear_zr_selectors, linear_fm_selectors, linear_radio1, linear_radio2, linear_radio3, linear_solid;
    /**
     * Latest polling task, kept so that a new tap or the end of the view can remove it from the
     * handler.
     */
    Runnable runnable;
    boolean isGrantedPermission = false;
    /**
     * Bound to the looper of the thread that builds the fragment, the main thread, so each poll
     * runs there and may touch views and LiveData.
     */
    Handler handler = new Handler();
    int parentStationPosition;
    /**
     * Read from preferences in onCreateView; the last three pick which FM station opens
     * automatically.
     */
    boolean preAudio, preGTA, preCoburg, preCollingwood;
    // ViewModel
    private RadioStationViewModel mViewModel;
    @Inject
    RadioStationViewModelFactory mViewModelFactory;
    private static final String PARAM_STATION_POSITION = "radio_station_pos";

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first, and the injected factory must already be set when the
        // provider below uses it.
        super.onAttach(context);

        mainActivity = (MainActivity) context;
        if (!(context instanceof RadioFragment.Navigator)) {
            throw new RuntimeException(GeneralUtils.versionName() + ":" + context.toString() + "must implement ShowCollectionFragment.Navigator");

        }

        // Scoped to the activity, so this fragment and any other fragment of the same activity get
        // one shared instance, and it outlives a recreated fragment.
        mViewModel = new ViewModelProvider(Objects.requireNonNull(getActivity()), mViewModelFactory).get(RadioStationViewModel.class);
        mViewModel.setNavigator((RadioFragment.Navigator) context);
    }

    /**
     * The position goes into the arguments bundle, which the framework restores when the fragment
     * is recreated; onCreate rejects a fragment built without it.
     */
    public static RadioFragment newInstance(int parentStationPosition) {
        RadioFragment fragment = new RadioFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_STATION_POSITION, parentStationPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null || !args.containsKey(PARAM_STATION_POSITION)) {
            throw new IllegalArgumentException("Missing parent station position");
        }
        parentStationPosition = args.getInt(PARAM_STATION_POSITION);
        // Each onCreate starts another load, so a recreated fragment reloads the same parent into
        // the shared view model.
        mViewModel.start(parentStationPosition);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_new, container, false);
        img_setting = view.findViewById(R.id.img_setting);
        img_logo = view.findViewById(R.id.img_logo);
        img_solid = view.findViewById(R.id.img_solid);
        img_zr = view.findViewById(R.id.img_zr);
        linear_zr_selectors = view.findViewById(R.id.linear_zr_selectors);
        linear_fm_selectors = view.findViewById(R.id.linear_fm_selectors);
        linear_radio1 = view.findViewById(R.id.linear_radio1);
        linear_radio2 = view.findViewById(R.id.linear_radio2);
        linear_radio3 = view.findViewById(R.id.linear_radio3);
        linear_concerts = view.findViewById(R.id.linear_concerts);
        linear_solid = view.findViewById(R.id.linear_solid);
        flag_txt = view.findViewById(R.id.flag_txt);
        txt_desc = view.findViewById(R.id.txt_desc);
        progress_view = view.findViewById(R.id.progress_view);
        scroll_view = view.findViewById(R.id.scroll_view);

        // Stored in GeneralUtils' shared static fields; navigateToUrl reads the radio_page_on flag
        // from this instance.
        GeneralUtils.pref = MainActivity.shared.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();

        preAudio = GeneralUtils.pref.getBoolean("switch_audio", false);
        preGTA = GeneralUtils.pref.getBoolean("switch_gta", false);
        preCoburg = GeneralUtils.pref.getBoolean("switch_coburg", false);
        preCollingwood = GeneralUtils.pref.getBoolean("switch_collingwood", false);

        // In the ".zoomerradio" build the one stream always opens. In the ".newclassicalfm" build
        // the first enabled switch wins, checked as GTA, Coburg, then Collingwood, and nothing
        // opens if all are off. For example, with Coburg and Collingwood both on, only radio2
        // opens.
        if (MainActivity.sPackageName.endsWith(".zoomerradio")) {
            navigateToUrl("zr");
        } else if (MainActivity.sPackageName.endsWith(".newclassicalfm")) {
            if (preGTA) {
                navigateToUrl("radio1");
            } else if (preCoburg) {
                navigateToUrl("radio2");
            } else if (preCollingwood) {
                navigateToUrl("radio3");
            }
        }

        // Each build shows its own logo large and the other app's logo on the solid row, and shows
        // only its own selector row.
        if (MainActivity.sPackageName.endsWith(".zoomerradio")) {
            // The getDrawable overload that takes a theme exists only from API 21; older devices
            // use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_logo.setImageDrawable(getResources().getDrawable(R.drawable.zr_logo, getActivity().getApplicationContext().getTheme()));
                img_solid.setImageDrawable(getResources().getDrawable(R.drawable.fm_logo, getActivity().getApplicationContext().getTheme()));
            } else {
                img_logo.setImageDrawable(getResources().getDrawable(R.drawable.zr_logo));
                img_solid.setImageDrawable(getResources().getDrawable(R.drawable.fm_logo));
            }

            flag_txt.setText(R.string.play_zoomer_radio);
            txt_desc.setText(R.string.music_checkout_radio);
            linear_zr_selectors.setVisibility(View.VISIBLE);
            linear_fm_selectors.setVisibility(View.GONE);

        } else if (MainActivity.sPackageName.endsWith(".newclassicalfm")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_logo.setImageDrawable(getResources().getDrawable(R.drawable.fm_logo, getActivity().getApplicationContext().getTheme()));
                img_solid.setImageDrawable(getResources().getDrawable(R.drawable.zr_logo, getActivity().getApplicationContext().getTheme()));
            } else {
                img_logo.setImageDrawable(getResources().getDrawable(R.drawable.fm_logo));
                img_solid.setImageDrawable(getResources().getDrawable(R.drawable.zr_logo));
            }

            flag_txt.setText(R.string.choose_your_station);
            txt_desc.setText(R.string.music_checkout_fm);
            linear_zr_selectors.setVisibility(View.GONE);
            linear_fm_selectors.setVisibility(View.VISIBLE);
        }

        linear_concerts.setOnClickListener(v -> {
            // A tap made before any station has loaded does nothing.
            RadioStation station = mViewModel.getCurrentStation().getValue();
            if (station != null) {
                mViewModel.navigateToConcert(station.getConcertId());
            }
        });

        linear_solid.setOnClickListener(v -> {
            // Opens the sibling app by swapping the package suffix, so "a.b.zoomerradio" becomes
            // "a.b.newclassicalfm"; with neither suffix the tap does nothing.
            String appName = "";
            if (MainActivity.sPackageName.endsWith(".zoomerradio")) {
                appName = MainActivity.sPackageName.replaceAll(".zoomerradio", ".newclassicalfm");
            } else if (MainActivity.sPackageName.endsWith(".newclassicalfm")) {
                appName = MainActivity.sPackageName.replaceAll(".newclassicalfm", ".zoomerradio");
            }

            if (!appName.isEmpty()) {
                GeneralUtils.openDeepLinkApp(MainActivity.shared, appName, "", "");
            }
        });

        // Station taps call navigateToUrlHandle directly, so unlike the automatic open they ignore
        // the radio_page_on preference.
        img_zr.setOnClickListener(v -> {
            navigateToUrlHandle("zr");
        });

        linear_radio1.setOnClickListener(v -> {
            navigateToUrlHandle("radio1");
        });

        linear_radio2.setOnClickListener(v -> {
            navigateToUrlHandle("radio2");
        });

        linear_radio3.setOnClickListener(v -> {
            navigateToUrlHandle("radio3");
        });

        img_setting.setOnClickListener(v -> {
            navigateToUrl("settings");
        });

        return view;
    }

    /**
     * Only the three radio flags select a child station, at indexes 0, 1 and 2. Any other flag,
     * such as "zr", opens whichever station is current, which right after a load is the first
     * child.
     */
    private void navigateToUrlHandle(String flag) {
        scroll_view.setAlpha(0.2f);
        progress_view.setVisibility(View.VISIBLE);
        // Polls until the current station is loaded, then opens the player. A poll still running
        // from an earlier tap is dropped, so only the latest tap opens a player.
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                // The selection is repeated on every poll because setStation does nothing until
                // the list arrives. For example, a tap on radio2 before loading finds no station
                // and reposts; once the load selects child 0, the next poll selects child 1 and
                // opens it.
                if (flag == "radio1") {
                    mViewModel.setStation(0);
                } else if (flag == "radio2") {
                    mViewModel.setStation(1);
                } else if (flag == "radio3") {
                    mViewModel.setStation(2);
                }
                RadioStation station = mViewModel.getCurrentStation().getValue();
                if (station != null) {
                    // The dimmed screen is restored before leaving; the station name is only
                    // logged and is not passed on.
                    scroll_view.setAlpha(1);
                    progress_view.setVisibility(View.GONE);
                    String video_key = station.getYoutubeVideoId();
                    String audio_url = station.getAudioBackupUrl();
                    String station_name = station.getName();
                    Log.e("====audio url::", audio_url);
                    Log.e("====station::", flag);
                    Log.e("====station name::", station_name);

                    Intent intent = new Intent(mainActivity, RadioActivity.class);
                    // RadioActivity receives the flag, the video id and the backup audio URL as
                    // string extras.
                    intent.putExtra("flag", flag);
                    intent.putExtra("video_key", video_key);
                    intent.putExtra("audio_url", audio_url);
                    mainActivity.startActivity(intent);
                    mainActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    // Not loaded yet, so it tries again in 300 ms, with no limit on attempts.
                    handler.postDelayed(runnable, 300);
                }
            }
        };
        // Even with zero delay, the first poll runs on a later pass of the main loop, after this
        // method returns.
        handler.postDelayed(runnable, 0);
    }

    private void navigateToUrl(String flag) {
        // Settings opens without any check; station flags are dropped while the radio_page_on
        // preference is true.
        if (flag.equals("settings")) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else {
            boolean radioPageOn = GeneralUtils.pref.getBoolean("radio_page_on", false);
            Log.e("======radioPageOn:", "" + radioPageOn);
            if (radioPageOn) return;

            navigateToUrlHandle(flag);
        }
    }

    public void onResume() {
        super.onResume();
        // Each resume brings the host's navigation bars back.
        MainActivity.shared.showNavigationBars();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A poll still waiting for the stations ends with the views it updates.
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callbacks the host activity must provide; of these, the view model shown calls only
     * navigateToPodcasts.
     */
    public interface Navigator {
        void navigateToShow(Long showId);

        void navigateToMusic();

        void navigateToPodcasts();
    }
}
