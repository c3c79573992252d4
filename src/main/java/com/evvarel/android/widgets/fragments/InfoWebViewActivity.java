package com.evvarel.android.widgets.fragments;

import android.os.Bundle;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

/**
 * Shows the app's information pages. The "web" flag (leave feedback in the settings) shows the
 * feedback page under the API's base URL. The web view, back button, intent links and full-screen
 * video are ShowHelpWebViewActivity's.
 */
public class InfoWebViewActivity extends ShowHelpWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which reads the page from the "web_url" extra.
        if ("web".equals(getIntent().getStringExtra("web_flag"))) {
            getIntent().putExtra("web_url", ZoomerApiManager.getBaseUrl() + "/pages/feedback");
        }
        super.onCreate(savedInstanceState);
    }
}
