/*
 * Plays one remote audio file with a lazily created MediaPlayer. initMediaPlayer releases any
 * earlier player, stores the address and wires the play button and seek bar. The first tap builds
 * the player and prepares it asynchronously; onPrepared sets prepared, sizes the seek bar to the
 * duration in milliseconds and starts playback. While it plays, progressRunnable posts itself
 * every half second on the main looper to refresh the bar and the time. Completion stops that loop
 * but keeps the player. An error or stopMediaPlayer releases it, so the next tap loads the audio
 * again.
 */
package com.belronia.leyoutu.ui.main.views;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belronia.leyoutu.R;

import java.io.IOException;
import java.util.Locale;

/**
 * Audio guide player: a play/pause button, a seek bar and "played/total" time, over
 * android.media.MediaPlayer. The audio is a server-relative path on the media host; it is loaded
 * on the first tap on play, so showing a detail page costs no download.
 */
public class YCMediaPlayer extends LinearLayout {
    private static final String TAG = "YCMediaPlayer";
    /**
     * Milliseconds between two progress refreshes.
     */
    private static final int PROGRESS_INTERVAL = 500;

    private ImageView ivPlay;
    private SeekBar sbProgress;
    private TextView tvTime;

    private MediaPlayer mediaPlayer;
    private String mUrl;
    /**
     * True only between onPrepared and release. Seeking, getDuration and getCurrentPosition are
     * used only while it is true, because MediaPlayer allows them only after preparation.
     */
    private boolean prepared;
    /**
     * Bound to the main looper, so the progress updates touch the views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Posts itself again only while playing, so a pause ends the loop after one last
            // update; play() starts it again.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public YCMediaPlayer(Context context) {
        this(context, null);
    }

    public YCMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yc_media_player, this, true);
        ivPlay = findViewById(R.id.iv_media_player_play);
        sbProgress = findViewById(R.id.sb_media_player_progress);
        tvTime = findViewById(R.id.tv_media_player_time);
    }

    /**
     * Sets the audio path (relative to the media host) and resets the controls; playback starts
     * when the user taps play.
     */
    public void initMediaPlayer(String voice) {
        // Releases the earlier player first, so switching audio on the same view never leaves two
        // players alive.
        stopMediaPlayer();
        // The argument is appended to the host prefix; e.g. "/a.mp3" becomes prefix plus "/a.mp3".
        mUrl = "http://media.example" + voice;
        ivPlay.setImageResource(R.drawable.yc_media_player_play);
        sbProgress.setProgress(0);
        tvTime.setText(formatTime(0) + "/" + formatTime(0));
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No player loads the audio, a playing player pauses and a prepared, paused player
                // resumes. A tap while the player is still preparing matches no branch and does
                // nothing.
                if (mediaPlayer == null) {
                    prepareAndPlay();
                } else if (prepared && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // The runnable is not removed here; it stops on its next run because isPlaying
                    // is then false.
                    ivPlay.setImageResource(R.drawable.yc_media_player_play);
                } else if (prepared) {
                    play();
                }
            }
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's units are milliseconds because its max is the duration; drags before
                // preparation are ignored.
                if (mediaPlayer != null && prepared) {
                    // The seek happens only when the finger is lifted, not on every step of the
                    // drag.
                    mediaPlayer.seekTo(seekBar.getProgress());
                    updateProgress();
                }
            }
        });
    }

    private void prepareAndPlay() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Example: a 95,000 ms file gives max 95000, and every progress value is a
                // position in milliseconds.
                sbProgress.setMax(mp.getDuration());
                play();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the loop and rewinds to 0 so the next tap plays from the start. The player
                // stays prepared, so nothing is loaded again.
                mHandler.removeCallbacks(progressRunnable);
                ivPlay.setImageResource(R.drawable.yc_media_player_play);
                mp.seekTo(0);
                updateProgress();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error " + what + "," + extra + ": " + mUrl);
                stopMediaPlayer();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(mUrl);
            mediaPlayer.prepareAsync();
            // The pause icon appears at once as loading feedback, before preparation finishes.
            ivPlay.setImageResource(R.drawable.yc_media_player_pause);
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "cannot play " + mUrl, e);
            // A failure here releases the half-built player, leaving the view ready for another
            // tap.
            stopMediaPlayer();
        }
    }

    private void play() {
        mediaPlayer.start();
        ivPlay.setImageResource(R.drawable.yc_media_player_pause);
        // Removed before posting, so repeated plays never run two refresh loops at once.
        mHandler.removeCallbacks(progressRunnable);
        mHandler.post(progressRunnable);
    }

    private void updateProgress() {
        if (mediaPlayer == null || !prepared) return;
        int position = mediaPlayer.getCurrentPosition();
        sbProgress.setProgress(position);
        tvTime.setText(formatTime(position) + "/" + formatTime(mediaPlayer.getDuration()));
    }

    private static String formatTime(int millis) {
        // Example: 125,400 ms is 125 s and shows "02:05"; minutes are not capped, so 3,725 s shows
        // "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Stops playback and releases the player; a later tap on play loads the audio again.
     */
    public void stopMediaPlayer() {
        mHandler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            // stop is called only on a prepared player; a player still preparing is released
            // directly.
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        ivPlay.setImageResource(R.drawable.yc_media_player_play);
    }
}
