/*
 * When a page asks for full screen, WebView hands its video view to onShowCustomView, which hides
 * the normal layout and adds that view to the video container. onHideCustomView reverses this and
 * tells WebView the view is gone. The flag, view and callback recorded on show are what hide and
 * onBackPressed rely on, so hide does nothing unless show ran first. An optional
 * ToggledFullscreenCallback hears each switch, and a given loading view replaces WebView's default
 * progress view.
 */
package com.evvarel.android.widgets.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen video in videoLayout in place of nonVideoLayout, and returns when
 * the video leaves full screen or back is pressed.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /**
     * Receives true after the video enters full screen and false after it leaves.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final View loadingView;

    /**
     * Set by onShowCustomView and cleared by onHideCustomView, so a hide runs only once per show.
     */
    private boolean isVideoFullscreen;
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView,
                                       View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        isVideoFullscreen = true;
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        // MATCH_PARENT in both directions makes the video fill the container.
        activityVideoView.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored, and this call is handled like the two-argument
        // form.
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // With no video shown there is nothing to remove, so a second hide call does nothing.
        if (!isVideoFullscreen) {
            return;
        }
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            // Lets WebView know that the custom view has been taken down.
            videoViewCallback.onCustomViewHidden();
        }
        isVideoFullscreen = false;
        // Dropping the view and callback keeps a later hide from acting on ones that are already
        // gone.
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // With no loading view given, WebView's default one is used.
        if (loadingView == null) {
            return super.getVideoLoadingProgressView();
        }
        // The given view is made visible before WebView shows it while the video loads.
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }

    /**
     * Leaves full screen if a video shows it.
     *
     * @return true when the back press was used for that
     */
    public boolean onBackPressed() {
        // Callers can let back leave full screen first and handle the press themselves only when
        // this returns false.
        if (isVideoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
