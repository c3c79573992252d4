/*
 * Keeps media playback running as a started foreground service. Each start command resumes
 * whichever player MainActivity.shared marks as active and then promotes the service to the
 * foreground with a notification. When MainActivity.shared is null, the command does nothing but
 * return START_STICKY. On destruction it cancels every notification held by the shared
 * ZoomerApplication notification manager, not only this service's own.
 */
package com.evvarel.android.features.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evvarel.android.MainActivity;
import com.evvarel.android.ZoomerApplication;

import javax.annotation.Nullable;

public class MediaPlayerService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        ZoomerApplication.notificationManager.cancelAll();
        super.onDestroy();
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if(MainActivity.shared!=null){
            Log.e("====media-1::","no null="+MainActivity.shared.isYoutubePlay+","+MainActivity.shared.isAudioPlay);

            // YouTube takes precedence; the ExoPlayer is resumed when the audio flag is set or it
            // is already playing.
            if (MainActivity.shared.isYoutubePlay) {
                MainActivity.shared.mYouTubePlayer.play();
            } else if (MainActivity.shared.isAudioPlay || MainActivity.shared.mExoPlayer.isPlaying()) {
                MainActivity.shared.mExoPlayer.setPlayWhenReady(true);
            }
            startForegroundServ();
        }
        // START_STICKY asks the system to recreate the service after killing it, possibly with a
        // null intent; the intent is never read here, so that is harmless.
        return Service.START_STICKY;
    }
    private void startForegroundServ(){
        // Notification channels exist only from API 26, so older versions start in the foreground
        // with a bare notification under id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        } else {
            startForeground(1, new Notification());
        }
    }
    private void startMyOwnForeground(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "zoomer_channel";
            String channelName = "Background Service";
            // Repeated calls with the same channel id are allowed, so creating it on every start
            // command is harmless; IMPORTANCE_NONE keeps the channel silent.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setShowBadge(false);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            ZoomerApplication.notificationManager.createNotificationChannel(chan);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            // A foreground notification without a small icon is rejected by the system.
            Notification notification = notificationBuilder.setOngoing(true)
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle("App is running in background")
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            // startForeground needs a non-zero id; this path uses 2, while the pre-API-26 path
            // uses 1.
            startForeground(2, notification);
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }
}
