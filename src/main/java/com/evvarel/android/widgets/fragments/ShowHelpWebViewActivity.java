/*
 * Activity that loads a URL from its intent into a video-capable WebView, with a back button and
 * an optional version label. onCreate reads the web_url and web_flag extras and shows the app
 * version only when the flag is "help". It then configures the WebView and attaches a
 * VideoEnabledWebChromeClient whose full-screen callback toggles window flags. Back presses go
 * first to the chrome client, then to the WebView history, then to the activity. An inner
 * WebViewClient keeps http and https links in the WebView and turns intent links into a load of
 * their browser fallback URL.
 */
package com.evvarel.android.widgets.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;

import java.net.URISyntaxException;

public class ShowHelpWebViewActivity extends Activity {

    private VideoEnabledWebChromeClient webChromeClient;

    private VideoEnabledWebView webView;
    private TextView version_txt;

    private ImageView img_back;

    /**
     * Both start as empty strings and are overwritten when the intent has extras. getStringExtra
     * returns null for a missing key.
     */
    String web_url ="";
    String web_flag ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_help_webview);

        Intent intent = getIntent();

        if (intent.getExtras() != null) {

            web_url = intent.getStringExtra("web_url");
            web_flag = intent.getStringExtra("web_flag");
            Log.e("=======url",""+web_url);
        }
        else
        {
            // finish() only schedules the end of the activity, so the setup below still runs with
            // the current field values.
            finish();
        }

        version_txt = findViewById(R.id.version_txt);
        img_back= findViewById(R.id.back_img);
        // The on-screen back button destroys the WebView and finishes with a slide transition,
        // skipping the history walk in onBackPressed.
        img_back.setOnClickListener(v -> {
            webPageFinish();
        });
        // Calling equalsIgnoreCase on the literal also copes with a null flag.
        if ("help".equalsIgnoreCase(web_flag)) {
            version_txt.setVisibility(View.VISIBLE);
            version_txt.setText("Version " + GeneralUtils.versionName());
        }
        else
        {
            version_txt.setVisibility(View.GONE);
        }

        webView = findViewById(R.id.webView);
        // An alpha of 1 out of 255 makes the background almost fully transparent.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        WebSettings webSettings = webView.getSettings();
        // JavaScript and content-provider access are turned on and file access is off. Media may
        // play without a user tap.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportMultipleWindows(true);

        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
       ViewGroup videoLayout = findViewById(R.id.videoLayout);
        // Inflated without a parent. The chrome client gets it together with the normal layout,
        // the video layout and the WebView.
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);



       // The anonymous subclass only replaces onProgressChanged with an empty body.
       webChromeClient=  new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
            }
        };
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback()
        {
            @Override
            public void toggledFullscreen(boolean fullscreen)
            {
                // Hide system UI and keep the screen on while a video plays full screen
                if (fullscreen)
                {
                    // Reads, changes and writes back the window attributes, so any other flags
                    // already set are kept.
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // The SDK check guards setSystemUiVisibility, which is only available from
                    // ICE_CREAM_SANDWICH on. LOW_PROFILE dims the system bars.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                }
                else
                {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // Clearing with &= ~flag removes only these two flags, undoing the full-screen
                    // branch.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

            }
        });
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new InsideWebViewClient());
        webView.loadUrl(web_url);


    }

    @Override
    public void onBackPressed()
    {
        // Notify the VideoEnabledWebChromeClient, and handle it ourselves if it doesn't handle it
        if (!webChromeClient.onBackPressed())
        {
            if (webView.canGoBack())
            {
                webView.goBack();
            }
            else
            {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void webPageFinish()
    {

        // The WebView is destroyed before finish, so nothing in this activity may use it after
        // this call.
        webView.destroy();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        finish();
    }

    private class InsideWebViewClient extends WebViewClient
    {
        /**
         * Holds the last URL passed to shouldOverrideUrlLoading; here it is only used in the log
         * line.
         */
        String currentUrl;

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            currentUrl = url;

            // Returning false lets the WebView load the page itself. Any "https" URL also starts
            // with "http", so the first test matches both.
            if(url.startsWith("http") || url.startsWith("https")) {
                Log.e("=========2",""+"=="+ currentUrl);
                return false;
            }

            // Intent URIs: load the browser fallback URL, if any, inside the WebView
            if (url.startsWith("intent")) {
                try {
                    // If the parsed intent carries a browser_fallback_url with an http or https
                    // scheme, that page loads in the WebView. Any other fallback, or none, leaves
                    // the current page as it is.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    final String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if(fallbackUrl!=null && isWebUrl(fallbackUrl)) {
                        webView.loadUrl(fallbackUrl);
                    }
                } catch (URISyntaxException e) {
                    // Not an intent uri
                }
                // Returns true even when parsing fails or no fallback is usable, so the WebView
                // never tries to load the intent URI itself.
                return true;
            }

            // URLs with any other scheme return false, which leaves them to the WebView's default
            // handling.
            return false;
        }

        private boolean isWebUrl(String url) {
            String scheme = Uri.parse(url).getScheme();
            // The scheme match ignores case. A URL with no scheme gives null, which both
            // comparisons reject.
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }
    }
}
