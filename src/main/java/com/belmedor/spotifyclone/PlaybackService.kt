/*
 * Runs music playback as a foreground media session service around one ExoPlayer held in the
 * companion, and keeps a media-style notification in step with it. initPlayer builds that player
 * lazily and can be called before the service exists. onCreate wraps the player so that next and
 * previous requests from session controllers go to the companion callbacks when they are set, then
 * registers listeners. Each listened player change, and each intent reaching onStartCommand, ends
 * in updateSystemMediaNotification, which may load artwork on the IO dispatcher before posting
 * through startForeground on the main thread. onDestroy releases the player and clears the shared
 * companion state.
 */
package com.belmedor.spotifyclone

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.MediaStyleNotificationHelper
import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlaybackService : MediaSessionService() {

    companion object {
        /**
         * Read outside the lock in initPlayer's fast path, so volatile makes a player published by
         * one thread visible to the others.
         */
        @Volatile
        var playerInstance: ExoPlayer? = null

        const val CHANNEL_ID = "spotify_clone_playback"
        const val NOTIFICATION_ID = 1001

        const val ACTION_PLAY = "com.belmedor.spotifyclone.ACTION_PLAY"
        const val ACTION_PAUSE = "com.belmedor.spotifyclone.ACTION_PAUSE"
        const val ACTION_NEXT = "com.belmedor.spotifyclone.ACTION_NEXT"
        const val ACTION_PREV = "com.belmedor.spotifyclone.ACTION_PREV"

        /**
         * When non-null, replaces the player's own skip to the next item, both for session
         * controllers and for the notification's Next button; onDestroy resets it to null.
         */
        var onNextCallback: (() -> Unit)? = null
        var onPrevCallback: (() -> Unit)? = null

        /**
         * Double-checked locking: an existing player returns without locking, and the second check
         * inside synchronized stops two threads from both building one; true after the audio
         * attributes lets the player manage audio focus.
         */
        fun initPlayer(context: Context): ExoPlayer {
            return playerInstance ?: synchronized(this) {
                playerInstance ?: run {
                    val player = ExoPlayer.Builder(context.applicationContext)
                        .setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                                .setUsage(C.USAGE_MEDIA)
                                .build(),
                            true
                        )
                        .setHandleAudioBecomingNoisy(true)
                        .build()
                    // Playback starts as soon as media is prepared, with no separate play call.
                    player.playWhenReady = true
                    playerInstance = player
                    player
                }
            }
        }

        /**
         * Every call rebuilds the whole notification and posts it with startForeground under the
         * same NOTIFICATION_ID, so it replaces the previous one and keeps the service in the
         * foreground.
         */
        private fun buildAndNotify(
            service: PlaybackService,
            title: String,
            artist: String,
            isPlaying: Boolean,
            mediaSession: MediaSession,
            bitmap: Bitmap?
        ) {
            // PendingIntent untuk mengarahkan klik notifikasi ke MainActivity
            val contentIntent = Intent(service, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            val contentPendingIntent = PendingIntent.getActivity(
                service, 0, contentIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // PendingIntents untuk tombol Previous
            val prevIntent = Intent(service, PlaybackService::class.java).apply { action = ACTION_PREV }
            // Request codes 0 to 3 keep the four PendingIntents apart, and FLAG_UPDATE_CURRENT
            // refreshes the extras of an existing one.
            val prevPendingIntent = PendingIntent.getService(
                service, 1, prevIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // PendingIntents untuk tombol Play/Pause
            val playPauseIntent = Intent(service, PlaybackService::class.java).apply {
                // Taken from the isPlaying snapshot: while playing, the button sends ACTION_PAUSE,
                // which onStartCommand turns into pause().
                action = if (isPlaying) ACTION_PAUSE else ACTION_PLAY
            }
            val playPausePendingIntent = PendingIntent.getService(
                service, 2, playPauseIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // PendingIntents untuk tombol Next
            val nextIntent = Intent(service, PlaybackService::class.java).apply { action = ACTION_NEXT }
            val nextPendingIntent = PendingIntent.getService(
                service, 3, nextIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val builder = NotificationCompat.Builder(service, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(artist)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentIntent(contentPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(isPlaying) // Kunci notifikasi agar tidak bisa di-swipe ketika memutar musik
                .addAction(android.R.drawable.ic_media_previous, "Previous", prevPendingIntent)
                .addAction(
                    if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                    if (isPlaying) "Pause" else "Play",
                    playPausePendingIntent
                )
                .addAction(android.R.drawable.ic_media_next, "Next", nextPendingIntent)
                .setStyle(
                    MediaStyleNotificationHelper.MediaStyle(mediaSession)
                        .setShowActionsInCompactView(0, 1, 2)
                )

            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
            }

            service.startForeground(NOTIFICATION_ID, builder.build())
        }
    }

    private var mediaSession: MediaSession? = null
    /**
     * Runs on the main thread; onDestroy cancels it, which also stops any pending artwork load.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    // The newest artwork load; an event's load replaces the one before it, so no older state posts last.
    private var artworkJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        val player = initPlayer(this)
        
        val sessionActivityPendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Session controllers see this wrapper instead of the raw player, so their skip commands
        // can be redirected while everything else passes through unchanged.
        val forwardingPlayer = object : ForwardingPlayer(player) {
            override fun seekToNext() {
                if (onNextCallback != null) onNextCallback?.invoke()
                else super.seekToNext()
            }
            override fun seekToNextMediaItem() {
                if (onNextCallback != null) onNextCallback?.invoke()
                else super.seekToNextMediaItem()
            }
            override fun seekToPrevious() {
                if (onPrevCallback != null) onPrevCallback?.invoke()
                else super.seekToPrevious()
            }
            override fun seekToPreviousMediaItem() {
                if (onPrevCallback != null) onPrevCallback?.invoke()
                else super.seekToPreviousMediaItem()
            }
        }

        mediaSession = MediaSession.Builder(this, forwardingPlayer)
            .setSessionActivity(sessionActivityPendingIntent)
            .build()

        createNotificationChannel()

        // Registered on the raw player, so state and metadata changes trigger a refresh whichever
        // path caused them.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                updateSystemMediaNotification()
            }
            override fun onPlaybackStateChanged(playbackState: Int) {
                updateSystemMediaNotification()
            }
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                updateSystemMediaNotification()
            }
            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                updateSystemMediaNotification()
            }
        })

        // Tampilkan notifikasi awal saat service dibuat
        updateSystemMediaNotification()
    }

    /**
     * A null intent or an unknown action matches no branch, but the notification is still
     * refreshed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> playerInstance?.play()
            ACTION_PAUSE -> playerInstance?.pause()
            ACTION_NEXT -> {
                if (onNextCallback != null) onNextCallback?.invoke()
                else playerInstance?.seekToNextMediaItem()
            }
            ACTION_PREV -> {
                if (onPrevCallback != null) onPrevCallback?.invoke()
                else playerInstance?.seekToPreviousMediaItem()
            }
        }
        
        // Selalu perbarui notifikasi setelah setiap perintah
        updateSystemMediaNotification()
        
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; older versions rely on the builder
        // priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH (4) agar notifikasi selalu tampil
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, "Spotify Playback", importance).apply {
                description = "Kontrol musik background sistem Android, HyperOS & Lockscreen"
                setShowBadge(true)
                // Suara mati karena ini notifikasi media
                setSound(null, null)
            }
            val manager = getSystemService(NotificationManager::class.java)
            // Calling this again with an existing channel id does not create a duplicate channel.
            manager?.createNotificationChannel(channel)
        }
    }

    private fun updateSystemMediaNotification() {
        // Returns early before onCreate has built the session or after onDestroy has cleared them,
        // so no notification is posted then.
        val player = playerInstance ?: return
        val session = mediaSession ?: return
        val currentMetadata = player.mediaMetadata
        val isPlaying = player.isPlaying
        // For example, metadata without a title or artist shows "Spotify Clone" and "Sedang
        // Memutar".
        val title = currentMetadata.title?.toString() ?: "Spotify Clone"
        val artist = currentMetadata.artist?.toString() ?: "Sedang Memutar"
        val artworkUri = currentMetadata.artworkUri

        // Cancelling first stops an earlier load from posting after this newer state, including in
        // the branch that posts at once.
        artworkJob?.cancel()
        if (artworkUri != null) {
            artworkJob = scope.launch(Dispatchers.IO) {
                val loader = ImageLoader(applicationContext)
                val request = ImageRequest.Builder(applicationContext)
                    .data(artworkUri)
                    .allowHardware(false)
                    .build()
                // A failed load yields null, and the notification is then posted without a large
                // icon.
                val result = runCatching { loader.execute(request) }.getOrNull()
                // A drawable that is not a BitmapDrawable also gives a null bitmap.
                val bitmap = (result?.drawable as? BitmapDrawable)?.bitmap
                
                // A child of artworkJob, so cancelling that job also drops this post; title,
                // artist and isPlaying are the values captured when the refresh started.
                launch(Dispatchers.Main) {
                    buildAndNotify(this@PlaybackService, title, artist, isPlaying, session, bitmap)
                }
            }
        } else {
            // Without artwork, the notification is posted at once on the calling thread.
            buildAndNotify(this, title, artist, isPlaying, session, null)
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onDestroy() {
        // Inside run, player is the session's forwarding player, whose release reaches the shared
        // ExoPlayer before the session itself is released.
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        // Clearing the instance makes the next initPlayer build a fresh player instead of
        // returning a released one.
        playerInstance = null
        onNextCallback = null
        onPrevCallback = null
        scope.cancel()
        super.onDestroy()
    }
}
