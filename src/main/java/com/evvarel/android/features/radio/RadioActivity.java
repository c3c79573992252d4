package com.evvarel.android.features.radio;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the radio station chosen on the radio screen.
 */
public class RadioActivity extends AppCompatActivity {
}
