/*
 * Settings menu screen with three rows and a back arrow, where each row passes its own flag to
 * navigateToUrl and the flag travels on as the "web_flag" extra that the next screen reads. The
 * "stream" and "station" flags open SettingsDetailActivity, while any other flag needs a network
 * connection and opens InfoWebViewActivity. After the layout is built, the suffix of the
 * application package name decides whether the station row is shown.
 */
package com.evvarel.android.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.fragments.InfoWebViewActivity;

public class SettingsActivity extends AppCompatActivity {

    public LinearLayout linear_stream_preference, linear_leave_feedback, linear_station_preference;
    public ImageView setting_back_img;

    public static String sPackageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView adds content, otherwise Android
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_settings);
        // initUI needs the inflated layout for findViewById, and it must run before the package
        // check below, which uses linear_station_preference.
        this.initUI();

        sPackageName = getApplicationContext().getPackageName();
        // Only the two listed suffixes change the row; any other package keeps the layout's
        // default visibility, and INVISIBLE still reserves the row's space.
        if(!sPackageName.endsWith(".zaap")) {
            if(sPackageName.endsWith(".zoomerradio"))
                linear_station_preference.setVisibility(View.INVISIBLE);
            else if(sPackageName.endsWith(".newclassicalfm"))
                linear_station_preference.setVisibility(View.VISIBLE);
        }
    }

    private void initUI() {

        linear_stream_preference = findViewById(R.id.linear_stream_preference);
        linear_leave_feedback = findViewById(R.id.linear_leave_feedback);
        linear_station_preference = findViewById(R.id.linear_station_preference);
        setting_back_img = findViewById(R.id.setting_back_img);


        this.linear_stream_preference.setOnClickListener((v) -> {
            this.navigateToUrl("stream");
        });

        this.linear_station_preference.setOnClickListener((v) -> {
            this.navigateToUrl("station");
        });

        this.linear_leave_feedback.setOnClickListener((v) -> {
            this.navigateToUrl("web");
        });

        this.setting_back_img.setOnClickListener((v) -> {
            onBackPressed();
        });
    }

    private void navigateToUrl(String nav_flag) {
        Intent intent = null;
        if (nav_flag.equals("stream") || nav_flag.equals("station")) {
            intent = new Intent(this, SettingsDetailActivity.class);
        } else {
            // The network check guards only the web flag; with no connection a warning dialog is
            // shown and the method returns before any intent is built.
            if (!GeneralUtils.isNetworkConnected(this)) {
                GeneralUtils.openWarningDialog(this,
                        getResources().getString(R.string.error),
                        getResources().getString(R.string.internet_connection_require));
                return;
            } else {
                intent = new Intent(this, InfoWebViewActivity.class);
            }
        }
        intent.putExtra("web_flag", nav_flag);
        startActivity(intent);
        // Slide forward here; onBackPressed plays the mirrored pair so that leaving reverses the
        // motion.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
