/*
 * Settings detail screen that shows one of two sections, picked by the "web_flag" extra: streaming
 * ("stream", one audio switch) or station ("station", three station switches of which at most one
 * stays on). Switch states live in shared preferences through the static GeneralUtils.pref and
 * editor, which onCreate reassigns from MainActivity.shared, so that instance must exist before
 * this screen opens. onResume reloads every switch from storage, and each toggle is committed at
 * once, so stored values and switches stay in step.
 */
package com.evvarel.android.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;

public class SettingsDetailActivity extends AppCompatActivity {
    public ImageView setting_back_img;
    public TextView setting_title_txt;
    public LinearLayout linear_stream, linear_station;

    public Switch gta_switch, coburg_switch, collingwood_switch, audio_switch;
    /**
     * Defaults to empty so that, when the intent has no extras, neither branch in onCreate matches
     * and both sections keep their layout visibility.
     */
    public String page_flag = "";

    public static String sPackageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_settings_detail);

        Intent intent = this.getIntent();
        if (intent.getExtras() != null) {
            this.page_flag = intent.getStringExtra("web_flag");
        }
        // Rebinding the shared static editor here means every commit in this class, and any later
        // use of GeneralUtils.editor elsewhere, writes to the PREF_NAME preferences file.
        GeneralUtils.pref = MainActivity.shared.getSharedPreferences(GeneralUtils.PREF_NAME, Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();

        // Views are looked up after setContentView and before the page_flag branch, which sets the
        // title text.
        this.initUI();

        sPackageName = getApplicationContext().getPackageName();

        if (this.page_flag.equals("stream")) {
            setting_title_txt.setText(R.string.streaming_preference);

            linear_stream.setVisibility(View.VISIBLE);
            linear_station.setVisibility(View.GONE);
        } else if (this.page_flag.equals("station")) {
            setting_title_txt.setText(R.string.station_preference);

            linear_stream.setVisibility(View.GONE);
            linear_station.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen comes back into view, so the switches always show the
        // currently stored values rather than stale ones.
        this.initSettings();
    }

    /**
     * Each key defaults to false when never written. setChecked notifies the listeners set in
     * initUI when the state changes, so restoring a station switch to on passes through
     * stationHandle, which clears the stations and stores that same station again.
     */
    private void initSettings() {
        boolean is_gta_switch;
        boolean is_coburg_switch;
        boolean is_collingwood_switch;
        boolean is_audio_switch;

        is_gta_switch = GeneralUtils.pref.getBoolean("switch_gta", false);
        is_coburg_switch = GeneralUtils.pref.getBoolean("switch_coburg", false);
        is_collingwood_switch = GeneralUtils.pref.getBoolean("switch_collingwood", false);
        is_audio_switch = GeneralUtils.pref.getBoolean("switch_audio", false);

        gta_switch.setChecked(is_gta_switch);
        coburg_switch.setChecked(is_coburg_switch);
        collingwood_switch.setChecked(is_collingwood_switch);
        audio_switch.setChecked(is_audio_switch);

    }

    private void initUI() {
        this.setting_back_img = findViewById(R.id.setting_back_img);
        this.setting_title_txt = findViewById(R.id.settings_title_txt);
        this.linear_stream = findViewById(R.id.linear_stream);
        this.linear_station = findViewById(R.id.linear_station);

        this.gta_switch = findViewById(R.id.gta_switch);
        this.coburg_switch = findViewById(R.id.coburg_switch);
        this.collingwood_switch = findViewById(R.id.collingwood_switch);
        this.audio_switch = findViewById(R.id.audio_switch);

        this.setting_back_img.setOnClickListener((v) -> {
            onBackPressed();
        });

        this.gta_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stationHandle("gta", isChecked);
            }
        });

        this.coburg_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stationHandle("coburg", isChecked);
            }
        });

        this.collingwood_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stationHandle("collingwood", isChecked);
            }
        });

        this.audio_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The audio switch is independent of the stations and writes only its own key.
                GeneralUtils.editor.putBoolean("switch_audio", isChecked).commit();
            }
        });
    }

    /**
     * Keeps at most one station on: all three switches and keys are first cleared, then only the
     * named one is re-checked and stored, and only if it was turned on. Example: coburg is on and
     * the user turns on gta, so coburg and collingwood end false and gta true; turning gta off
     * afterwards leaves all three false. An unrecognised name with isChecked true also leaves all
     * three off.
     */
    private void stationHandle(String cur_switch, boolean isChecked) {
        Log.e("=====stationHandle::", cur_switch + "," + isChecked);


        // Clearing everything before setting means no earlier station survives, either on screen
        // or in storage.
        gta_switch.setChecked(false);
        GeneralUtils.editor.putBoolean("switch_gta", false).commit();

        coburg_switch.setChecked(false);
        GeneralUtils.editor.putBoolean("switch_coburg", false).commit();

        collingwood_switch.setChecked(false);
        GeneralUtils.editor.putBoolean("switch_collingwood", false).commit();


        if (isChecked) {
            if (cur_switch.equalsIgnoreCase("gta")) {
                gta_switch.setChecked(isChecked);
                GeneralUtils.editor.putBoolean("switch_gta", isChecked).commit();
            } else if (cur_switch.equalsIgnoreCase("coburg")) {
                coburg_switch.setChecked(isChecked);
                GeneralUtils.editor.putBoolean("switch_coburg", isChecked).commit();
            } else if (cur_switch.equalsIgnoreCase("collingwood")) {
                collingwood_switch.setChecked(isChecked);
                GeneralUtils.editor.putBoolean("switch_collingwood", isChecked).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors the forward slide used when this screen was opened from SettingsActivity.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
