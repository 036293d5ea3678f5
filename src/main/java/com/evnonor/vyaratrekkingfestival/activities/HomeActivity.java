/*
 * Shows the activity_home layout and nothing more: it keeps no state and does not read the
 * connection_mode extra that the splash tests expect in the intent that opens it.
 */
package com.evnonor.vyaratrekkingfestival.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evnonor.vyaratrekkingfestival.R;

/**
 * The home screen that SplashScreen opens; its icon is the shared element "app_icon".
 */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
