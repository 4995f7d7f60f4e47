package com.melnofen.timelapse

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays the URL passed in the "VIDEO_URL" extra; with no URL it shows a toast and the player stays
 * unattached.
 */
class VideoPlayerActivity : AppCompatActivity() {
    private lateinit var player: ExoPlayer
    private lateinit var playerView: PlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)

        playerView = findViewById(R.id.playerView)
        player = ExoPlayer.Builder(this).build()

        val videoUrl = intent.getStringExtra("VIDEO_URL")
        // isNullOrEmpty also rejects "", which MediaItem.fromUri would otherwise accept and then
        // fail on.
        if (!videoUrl.isNullOrEmpty()) {
            val mediaItem = MediaItem.fromUri(videoUrl)
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
            playerView.player = player
        } else {
            // Handle case where videoUrl is null or empty, e.g., show an error message
            Toast.makeText(this, "Invalid video URL", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is built in onCreate, so it is released only when the activity goes, and
        // stays usable when the activity comes back from the stopped state.
        player.release()
    }
}
