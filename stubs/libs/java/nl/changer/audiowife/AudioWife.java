// Stand-in for the AudioWife library (not served by any registry here), written from the app's
// calls: getInstance().init(Context, Uri).setPlayView(..).setPauseView(..).setSeekBar(..)
// .setRuntimeView(..).setTotalTimeView(..), addOnCompletionListener / addOnPlayClickListener /
// addOnPauseClickListener. A MediaPlayer with play/pause views, a seek bar and time labels.
package nl.changer.audiowife;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AudioWife {

    private static final long PROGRESS_STEP_MS = 200;
    private static AudioWife instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
    private final List<View.OnClickListener> playListeners = new ArrayList<>();
    private final List<View.OnClickListener> pauseListeners = new ArrayList<>();
    private MediaPlayer player;
    private View playView, pauseView;
    private SeekBar seekBar;
    private TextView runtimeView, totalTimeView;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            showProgress();
            if (player.isPlaying()) handler.postDelayed(this, PROGRESS_STEP_MS);
        }
    };

    public static AudioWife getInstance() {
        if (instance == null) instance = new AudioWife();
        return instance;
    }

    /** Releases any earlier player and prepares one for uri; the views set before are dropped. */
    public AudioWife init(Context context, Uri uri) throws IOException {
        release();
        player = new MediaPlayer();
        player.setDataSource(context, uri);
        player.prepare();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progress);
                mp.seekTo(0);
                showPlay(true);
                showProgress();
                for (MediaPlayer.OnCompletionListener listener : completionListeners) listener.onCompletion(mp);
            }
        });
        return this;
    }

    public AudioWife setPlayView(View view) {
        playView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
                for (View.OnClickListener listener : playListeners) listener.onClick(v);
            }
        });
        showPlay(player == null || !player.isPlaying());
        return this;
    }

    public AudioWife setPauseView(View view) {
        pauseView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
                for (View.OnClickListener listener : pauseListeners) listener.onClick(v);
            }
        });
        showPlay(player == null || !player.isPlaying());
        return this;
    }

    public AudioWife setSeekBar(SeekBar bar) {
        seekBar = bar;
        bar.setMax(player != null ? player.getDuration() : 0);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                if (fromUser && player != null) {
                    player.seekTo(position);
                    showProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showProgress();
        return this;
    }

    public AudioWife setRuntimeView(TextView view) {
        runtimeView = view;
        showProgress();
        return this;
    }

    public AudioWife setTotalTimeView(TextView view) {
        totalTimeView = view;
        if (player != null) view.setText(format(player.getDuration()));
        return this;
    }

    public AudioWife addOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListeners.add(listener);
        return this;
    }

    public AudioWife addOnPlayClickListener(View.OnClickListener listener) {
        playListeners.add(listener);
        return this;
    }

    public AudioWife addOnPauseClickListener(View.OnClickListener listener) {
        pauseListeners.add(listener);
        return this;
    }

    public void play() {
        if (player == null || player.isPlaying()) return;
        player.start();
        showPlay(false);
        handler.post(progress);
    }

    public void pause() {
        if (player == null || !player.isPlaying()) return;
        player.pause();
        handler.removeCallbacks(progress);
        showPlay(true);
    }

    public void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        playView = pauseView = null;
        seekBar = null;
        runtimeView = totalTimeView = null;
        completionListeners.clear();
        playListeners.clear();
        pauseListeners.clear();
    }

    private void showPlay(boolean paused) {
        if (playView != null) playView.setVisibility(paused ? View.VISIBLE : View.GONE);
        if (pauseView != null) pauseView.setVisibility(paused ? View.GONE : View.VISIBLE);
    }

    private void showProgress() {
        if (player == null) return;
        int position = player.getCurrentPosition();
        if (seekBar != null) seekBar.setProgress(position);
        if (runtimeView != null) runtimeView.setText(format(position));
    }

    private static String format(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
