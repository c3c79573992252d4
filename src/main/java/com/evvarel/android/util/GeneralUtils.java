/*
 * Static helpers shared across the app: weekday arithmetic, JSON readers that return null or false
 * instead of throwing, URL, store and deep-link launching, warning dialogs, recursive file
 * deletion and small device and timing checks. The pref and editor fields are shared state that
 * callers such as SettingsDetailActivity assign, and openDeepLinkApp writes through editor.
 * openDeepLinkApp and isPausedOverOne also read players and timestamps from MainActivity.shared,
 * so that instance must be in place.
 */
package com.evvarel.android.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralUtils {

    private static final String TAG = LogUtils.makeLogTag(GeneralUtils.class);

    public static int ServicedNum = 0;
    public static final String VIDEO_PLAYING = "video_playing";
    public static final String PREF_NAME = "zoomer";
    public static final String SERVICED_VIDEO_NUM = "serviced_video_num";
    public static final String BROADCAST_ACTION = "com.evvarel.android.BROADCAST";

    /**
     * Both are null until some caller assigns them; openDeepLinkApp writes through editor when an
     * ExoPlayer exists, so assignment must come first.
     */
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;


    /**
     * Calendar numbers weekdays 1 (Sunday) to 7 (Saturday) in the device's default time zone, the
     * same range that getNextDayOfWeek wraps.
     */
    public static int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String getAbsoluteUrl(String relativeUrl) {
        String absoluteUrl = null;
        if (relativeUrl != null) {
            if (relativeUrl.startsWith("//")) {
                absoluteUrl = String.format("https:%s", relativeUrl);
            } else {
                absoluteUrl = relativeUrl;
            }
        }
        return absoluteUrl;
    }

    /**
     * Safely retrieves a Boolean from a possibly-null JSONObject key.
     */
    public static Boolean safeGetNullBoolean(JSONObject object, String key) {
        try {
            // The object itself must not be null, since only JSONException is caught. A missing
            // key, JSON null, or a value getBoolean can't convert all yield null, the last one
            // after logging.
            if (object.has(key) && !object.isNull(key)) {
                return object.getBoolean(key);
            }
        } catch (JSONException ex) {
            LogUtils.LOGE(TAG, "Exception parsing Boolean", ex);
        }

        return null;
    }

    /**
     * Safely retrieves a boolean from a possibly-null JSONObject key.
     */

    public static boolean safeGetBoolean(JSONObject object, String key) {
        try {
            // Unlike safeGetNullBoolean, missing, JSON null and unconvertible values all collapse
            // to false, so callers cannot tell an absent key from a stored false.
            if (object.has(key) && !object.isNull(key)) {
                if (object.getBoolean(key))
                    return true;
                else
                    return false;
            }
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "Exception parsing boolean", e);
        }

        return false;
    }

    /**
     * Safely retrieves a double from a possibly-null JSONObject key.
     */
    public static Double safeGetDouble(JSONObject object, String key) {
        try {
            if (object.has(key) && !object.isNull(key)) {
                return object.getDouble(key);
            }
        } catch (JSONException ex) {
            LogUtils.LOGE(TAG, "Exception parsing Double", ex);
        }

        return null;
    }

    /**
     * Safely retrieves a float from a possibly-null JSONObject key.
     */
    public static Float safeGetFloat(JSONObject object, String key) {
        try {
            if (object.has(key) && !object.isNull(key)) {
                // The value is read as a double and then narrowed, so digits beyond float
                // precision are lost.
                return (float) object.getDouble(key);
            }
        } catch (JSONException ex) {
            LogUtils.LOGE(TAG, "Exception parsing Float", ex);
        }

        return null;
    }

    /**
     * Safely retrieves a long from a possibly-null JSONObject key.
     */
    public static Long safeGetLong(JSONObject object, String key) {
        try {
            if (object.has(key) && !object.isNull(key)) {
                return object.getLong(key);
            }
        } catch (JSONException ex) {
            LogUtils.LOGE(TAG, "Exception parsing Long", ex);
        }

        return null;
    }

    /**
     * Safely retrieves an Integer from a possibly-null JSONObject key.
     */
    public static Integer safeGetInt(JSONObject object, String key) {
        try {
            if (object.has(key) && !object.isNull(key)) {
                return object.getInt(key);
            }
        } catch (JSONException ex) {
            LogUtils.LOGE(TAG, "Exception parsing Integer", ex);
        }

        return null;
    }

    /**
     * Safely retrieves a String from a possibly-null JSONObject key.
     */
    public static String safeGetString(JSONObject object, String key) {

        try {
            if (object.has(key) && !object.isNull(key)) {
                String value = object.getString(key);
                // The literal text "null" is treated like JSON null, so a genuine string "null"
                // cannot be read back.
                if (value.equals("null"))
                    value = null;
                return value;
            }
        } catch (JSONException ex) {
            LogUtils.LOGE(TAG, "Exception parsing String", ex);
        }

        return null;
    }

    public static Date safeGetDateFromTimestamp(JSONObject object, String key) {
        try {
            if (object.has(key) && !object.isNull(key)) {
                long timestamp = object.getLong(key);
                // The stored value is in seconds; multiplying by 1000L in long arithmetic gives
                // milliseconds, e.g. 90 becomes 90000.
                return new Date(1000L * timestamp);
            }
        } catch (JSONException ex) {
            LogUtils.LOGE(TAG, "Exception parsing date from timestamp", ex);
        }

        return null;
    }

    public static void navigateToUrl(Context context, String url) {
        try {
            Intent i;

            if (!TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(Uri.parse(url).getScheme())) {
                    url = "http://" + url;
                }
            }

            // See if it's a valid URL
            new URL(url);

            // Reaching here means java.net.URL accepted the string, which also requires a protocol
            // it has a handler for, so schemes such as market: are rejected before any intent is
            // built.
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            context.startActivity(i);
        } catch (MalformedURLException ex) {
            // Malformed input is reported with the url appended to the message and logged; nothing
            // is opened and the user sees no toast.
            final String message = String.format("%s (%s)", ex.getMessage(), url);
            ZoomerApplication.crashlytics.recordException(new MalformedURLException(message));
            LogUtils.LOGW(TAG, "Attempt to open a malformed URL: " + url);
        } catch (SecurityException | ActivityNotFoundException ex) {
            ZoomerApplication.crashlytics.recordException(ex);
            // A missing handler activity or a refused launch shows a short toast instead.
            Toast.makeText(context, "Unable to navigate to url", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a MIME type for the given url or null if unknown.
     */
    public static String getMimeTypeFromUrl(final String url) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

        // The MIME lookup runs only with a non-null extension; an unknown extension gives null
        // from the map.
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        return mimeType;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    public static void openWarningDialog(Context mContext, String title, String content) {
        final Dialog warningDialog = new Dialog(mContext);
        warningDialog.setContentView(R.layout.dialog_warning);
        // Not cancelable, so the back key and outside taps are ignored and only the OK button
        // closes it.
        warningDialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current window attributes first keeps every other setting, and only width,
        // height and gravity change.
        lp.copyFrom(warningDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        warningDialog.getWindow().setAttributes(lp);
        TextView tv_msg = warningDialog.findViewById(R.id.txt_msg);
        tv_msg.setText(content);
        TextView tv_title = warningDialog.findViewById(R.id.txt_msg_title);
        tv_title.setText(title);
        TextView btnOk = warningDialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });
        warningDialog.show();
    }

    /**
     * Same dialog as openWarningDialog, except that OK also stops the SwipeRefreshLayout spinner,
     * so a refresh that ended in this warning doesn't keep spinning.
     */
    public static void openWarningDialogView(Context mContext, String title, String content,
                                             final SwipeRefreshLayout view) {
        final Dialog warningDialog = new Dialog(mContext);
        warningDialog.setContentView(R.layout.dialog_warning);
        warningDialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(warningDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        warningDialog.getWindow().setAttributes(lp);
        TextView tv_msg = warningDialog.findViewById(R.id.txt_msg);
        tv_msg.setText(content);
        TextView tv_title = warningDialog.findViewById(R.id.txt_msg_title);
        tv_title.setText(title);
        TextView btnOk = warningDialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setRefreshing(false);
                warningDialog.dismiss();
            }
        });
        warningDialog.show();
    }

    public static String versionName() {
        return "1.0043";
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty directory. When listFiles
     * returns null the children are skipped and only the directory's own delete is tried; each
     * delete result is ignored, so failures are silent.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (!fileOrDirectory.exists())
            return;

        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null)
                for (File child : children)
                    GeneralUtils.deleteRecursive(child);
        }
        fileOrDirectory.delete();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the package manager does not
     * report, and that case maps to false.
     */
    public static boolean isInstalledApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            // Not found means not installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Alpha goes from 0.1 to 1.0 over 50 ms after a 200 ms offset; REVERSE with two repeats plays
     * three passes (in, out, in), so the view ends fully visible.
     */
    public static void blinkItem(View view) {
        Animation anim = new AlphaAnimation(0.1f, 1.0f);
        anim.setDuration(50); //You can manage the blinking time with this parameter
        anim.setStartOffset(200);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(2);
        view.startAnimation(anim);
    }

    /**
     * Before handing off, any in-app YouTube or ExoPlayer playback is paused, and the flags on
     * MainActivity.shared plus the stored VIDEO_PLAYING key are cleared. With no launch intent for
     * package_name, the store page is opened over https, falling back to the market: scheme if no
     * activity handles that. An installed app with an empty deep_url is relaunched with a cleared
     * task, carrying its data string as "launchUri" and pageFlag as "flag_data"; otherwise
     * deep_url is opened with a scheme chosen by host substring.
     */
    public static void openDeepLinkApp(Context mContext, String package_name, String deep_url, String pageFlag) {

        if (MainActivity.shared.mYouTubePlayer != null) {
            MainActivity.shared.mYouTubePlayer.pause();
            MainActivity.shared.isYoutubePlay = false;
        }
        if (MainActivity.shared.mExoPlayer != null) {
            MainActivity.shared.mExoPlayer.setPlayWhenReady(false);
            GeneralUtils.editor.putBoolean(GeneralUtils.VIDEO_PLAYING, false).commit();
            MainActivity.shared.isAudioPlay = false;
        }

        Intent launchIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(package_name);
        }

        if (launchIntent == null) {// not installed
            try {
                mContext.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + package_name)));
            } catch (android.content.ActivityNotFoundException anfe) {
                mContext.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + package_name)));
            }
        } else { // already installed
            String strScheme = "";

            // deep_url must be non-null; an empty string selects the plain launch instead of a
            // deep link.
            if (deep_url.equals("")) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                launchIntent.setData(Uri.parse("source" + "://" + package_name));
                launchIntent.putExtra("launchUri", launchIntent.getDataString());
                launchIntent.putExtra("flag_data", pageFlag);
                mContext.startActivity(launchIntent);

            } else {
                Log.e("===============ddd", "" + deep_url);
                if (deep_url.contains("google.com")) {
                    strScheme = "googlepodcasts://";
                } else if (deep_url.contains("tunein.com")) {
                    strScheme = "tuneIn://";
                } else if (deep_url.contains("twitter.com")) {
                    strScheme = "twitter://";
                    deep_url = "https://twitter.com/messages/compose?recipient_id= 1000000001&welcome_message_id=12345";
                }
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strScheme + deep_url)));
            }
        }
    }

    public static boolean isTablet(Context context) {
        // Both large and extra-large screens count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        // Masking keeps only the size bits of screenLayout, so large and xlarge count as tablets
        // and small or normal do not.
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public static boolean isPausedOverOne(long curTMillis) {
        // Both values must be milliseconds on the same clock; integer division truncates, so 60999
        // ms gives 60 seconds and false, while 61000 ms gives 61 and true.
        long secondPassed = (curTMillis - MainActivity.shared.youtubePausedTime) / 1000; // secondPassed means the second back from youtube stopping
        if (secondPassed > 60) // over 1min from stopping time
            return true;
        else
            return false;
    }

    /**
     * Wraps Saturday (7) to Sunday (1); inputs 1 to 6 just step up, and any input above 6 returns
     * 1.
     */
    public static int getNextDayOfWeek(int dayOfWeek) {
        return (((dayOfWeek + 1) <= 7) ? (dayOfWeek + 1) : 1);
    }
}
