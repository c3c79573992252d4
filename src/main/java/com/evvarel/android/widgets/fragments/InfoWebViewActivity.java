package com.evvarel.android.widgets.fragments;

import android.app.Activity;

/**
 * Shows the app's information pages.
 */
public class InfoWebViewActivity extends Activity {
}
