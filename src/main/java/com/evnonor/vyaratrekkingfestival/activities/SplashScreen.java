/*
 * Shows an animated splash screen with the app version, then starts the app in online or offline
 * mode based on network state. onCreate reads the version name from the package manager, checks
 * connectivity once through ConnectionDetector, and starts slide-in animations on the icon and
 * name. When the name animation ends, the stored connectivity result picks the path. With a
 * connection it opens HomeActivity marked online after 2.5 seconds. Otherwise, after 1 second, it
 * shows a dialog that cannot be dismissed and offers an offline start or exit. Both delayed steps
 * run on one shared Handler, whose pending callbacks onDestroy clears.
 */
package com.evnonor.vyaratrekkingfestival.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnonor.vyaratrekkingfestival.R;
import com.evnonor.vyaratrekkingfestival.utilities.ConnectionDetector;

public class SplashScreen extends AppCompatActivity {
    private static final String TAG = "SplashScreenActivity";

    private TextView appNameSplashScreen;
    private ImageView appIconSplashScreen;

    private Animation appNameAnimation;
    private Animation appIconAnimation;

    private ConnectionDetector cd;
    private Boolean isInternetPresent;
    private TextView appVersion;
    /**
     * Shared by both delayed paths so that onDestroy can drop any callback still queued, keeping
     * it from starting HomeActivity or showing a dialog after the activity is gone.
     */
    private final Handler handler = new Handler();

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Must run after setContentView and before any view field is used, because it assigns the
        // three view fields from the inflated layout.
        findViewById();
        mContext = getApplicationContext();
        // Two separate Animation instances are loaded from the same resource, so each view runs
        // its own copy.
        appIconAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        appNameAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        // app version

        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags of 0 request only basic package info, which includes versionName, so a
            // versionName of 1.2 shows the label ver1.2.
            info = manager.getPackageInfo(
                    mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("Version Code", "" + info.versionName);

        appVersion.setText("ver" + info.versionName);

        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is sampled only here, so a change during the animation or the delay does
        // not alter which path is taken.
        isInternetPresent = cd.isConnectingToInternet();

        appIconSplashScreen.setVisibility(View.VISIBLE);
        appNameSplashScreen.setVisibility(View.VISIBLE);

        appIconSplashScreen.setAnimation(appIconAnimation);
        appNameSplashScreen.setAnimation(appNameAnimation);

        // Only the name animation has a listener, so its end alone triggers navigation.
        appNameAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isInternetPresent) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SplashScreen.this, HomeActivity.class);
                            // Shares the icon view under the transition name app_icon, so a view
                            // with the same name in HomeActivity can animate from it.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(SplashScreen.this, appIconSplashScreen, "app_icon");
                            // HomeActivity gets the mode through the connection_mode extra, which
                            // is online here and offline from the dialog.
                            intent.putExtra("connection_mode", "online");
                            startActivity(intent, options.toBundle());
                            // Finishing removes the splash from the back stack, so pressing Back
                            // in HomeActivity does not return here.
                            finish();
                        }
                    }, 2500);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Because it is not cancelable, Back or an outside tap cannot dismiss
                            // it, so the user must pick one of the two buttons.
                            new AlertDialog.Builder(SplashScreen.this)
                                    .setMessage("To Get Latest Information Internet is required. \nClick GO OFFLINE to use app without Internet. Click EXIT to exit the app.")
                                    .setTitle("ALERT")
                                    .setCancelable(false)
                                    .setIcon(getResources().getDrawable(R.mipmap.ic_launcher, null))
                                    .setPositiveButton("GO OFFLINE", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent(SplashScreen.this, HomeActivity.class);
                                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(SplashScreen.this, appIconSplashScreen, "app_icon");
                                            intent.putExtra("connection_mode", "offline");
                                            startActivity(intent, options.toBundle());
                                            finish();
                                        }
                                    })
                                    .setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Exit only finishes the splash, without starting
                                            // another activity.
                                            finish();
                                        }
                                    }).show();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Overloads the inherited findViewById(int) with a no-argument version, and the calls inside
     * resolve to the inherited int form.
     */
    private void findViewById() {
        appIconSplashScreen = (ImageView) findViewById(R.id.appIconSplashScreen);
        appNameSplashScreen = (TextView) findViewById(R.id.appNameSplashScreen);
        appVersion = (TextView) findViewById(R.id.app_version);
    }
}
