/*
 * Records microphone audio into a WAV file for the customer voice pages and passes the finished
 * file to the current page through the ModelConnectToFrag singleton. A page calls ShowSlideRecord
 * to open the panel, and the panel's button toggles recording. While recording, a background
 * thread copies PCM from AudioRecord into a RandomAccessFile after a 44-byte gap, and a
 * main-thread Handler updates the elapsed time once a second. Stopping clears the volatile
 * isRecording flag and joins the thread, which fills in the header and closes the file. Only then
 * is the recorder released and the file sent. The back key and onDestroy both stop any recording
 * in progress.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.fragments.fragCRMCustomerSound;
import com.vallenix.customerRobat.fragments.fragFirstVoice;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelConnectToFrag;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Hosts the "customer voice" pages (fragFirstVoice, then fragCRMCustomerSound, then
 * fragPhotoVoice) and owns the voice recorder: a slide-up panel whose button starts and stops
 * recording 16-bit mono PCM into a .wav file, which is handed to the page through
 * ModelConnectToFrag.
 */
public class fragActVoiceCust extends AppCompatActivity implements fragCRMCustomerSound.ControlRecord,
        fragFirstVoice.toolbarChangedTitleListener, fragCRMCustomerSound.showSliderPicListener, View.OnClickListener {

    private TextviewWithCustomFont txtTitle, txtRecordTime;
    private SlideUp slideUpRecord;
    /**
     * Set by the page through onShowSlidePic; while true, onKeyDown uses up one back press and
     * then clears it.
     */
    private boolean isShowingSlider;
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Written on the UI thread and read in the record thread's loop, which ends at the first check
     * after it turns false.
     */
    private volatile boolean isRecording;
    private File outputFile;
    /**
     * Read from preferences at each start and used again by writeWavHeader on the record thread
     * once its loop ends.
     */
    private int sampleRate;
    private int seconds;
    /**
     * Created while the activity is built on the main thread, so tick runs there and may update
     * views.
     */
    private final Handler handler = new Handler();

    /**
     * Opens the screen from the drawer. The flag is not used by this screen.
     */
    public static void startActivity(Activity activity, boolean pause) {
        activity.startActivity(new Intent(activity, fragActVoiceCust.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_act_voice_cust);
        txtTitle = findViewById(R.id.txtTitle);
        txtRecordTime = findViewById(R.id.txtRecordTime);
        findViewById(R.id.imgRecord).setOnClickListener(this);
        // The panel starts hidden at the bottom and opens only through ShowSlideRecord.
        slideUpRecord = new SlideUpBuilder(findViewById(R.id.slideRecord))
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new fragFirstVoice()).commit();
    }

    @Override
    public void onTitleChanged(String title) {
        txtTitle.setText(title);
    }

    @Override
    public void onShowSlidePic(boolean visible) {
        isShowingSlider = visible;
    }

    @Override
    public void ShowSlideRecord() {
        // Resets the timer display before the panel opens, so a previous recording's time is not
        // shown.
        txtRecordTime.setText(MyApplication.formatTime(0) + ":" + MyApplication.formatTime(0));
        slideUpRecord.show();
    }

    @Override
    public void CloseSlideRecord(boolean Close) {
        // Only true hides the panel; false leaves it as it is.
        if (Close)
            slideUpRecord.hide();
    }

    /**
     * Hands the last recording to the page again, after a failed upload.
     */
    @Override
    public void SendAudioCurrent() {
        // outputFile is null until the first startRecording.
        ModelConnectToFrag.getInstance().SendOutput(outputFile);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgRecord) {
            if (isRecording) {
                // stopRecording returns only after the record thread has written the header and
                // closed the file, so the file sent next is complete.
                stopRecording();
                // The page closes this panel when it receives the file.
                ModelConnectToFrag.getInstance().SendOutput(outputFile);
            } else
                startRecording();
        }
    }

    /**
     * The file is kept in the "Audio Recorder" folder, which the page's presenter clears when it
     * is left. A 44-byte header is reserved first and filled in once the length is known.
     */
    private void startRecording() {
        sampleRate = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
                .getString(MyApplication.PREFERENCE_RATE, "16000"));
        File dir = new File(Environment.getExternalStorageDirectory(), "Audio Recorder");
        dir.mkdirs();
        // The same file name is used every time, so each recording replaces the last.
        outputFile = new File(dir, "crmVoice.wav");

        // At least one second of sound fits in the buffer.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), sampleRate * 2);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            final RandomAccessFile raf = new RandomAccessFile(outputFile, "rw");
            try {
                // Truncates any earlier recording, then writes 44 zero bytes so that samples start
                // at offset 44.
                raf.setLength(0);
                raf.write(new byte[44]);
            } catch (IOException e) {
                // If reserving the header fails, the file is closed here and the error reaches the
                // outer catch, which releases the recorder.
                raf.close();
                throw e;
            }
            audioRecord.startRecording();
            // Set before the thread starts so that its loop sees true on the first check.
            isRecording = true;
            recordThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same size as the recorder's buffer: at 16000 Hz that is 16000 × 2 = 32000
                    // bytes, one second, unless getMinBufferSize asks for more.
                    byte[] buffer = new byte[bufferSize];
                    try {
                        while (isRecording) {
                            int n = audioRecord.read(buffer, 0, buffer.length);
                            // read can return 0 or a negative error code; only positive counts are
                            // written.
                            if (n > 0)
                                raf.write(buffer, 0, n);
                        }
                    } catch (IOException e) {
                        // A write failure ends the loop, but the header is still written and the
                        // file closed below.
                        e.printStackTrace();
                    }
                    try {
                        // The data length is whatever follows the 44 header bytes.
                        writeWavHeader(raf, raf.length() - 44);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            recordThread.start();
            seconds = 0;
            handler.postDelayed(tick, 1000);
        } catch (IOException e) {
            e.printStackTrace();
            // isRecording is still false here, so the next tap tries a fresh start.
            audioRecord.release();
            audioRecord = null;
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // For example, 75 seconds gives formatTime(1) and formatTime(15).
            txtRecordTime.setText(MyApplication.formatTime(seconds / 60) + ":" + MyApplication.formatTime(seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    private void stopRecording() {
        // Stops the timer before the recorder so the display freezes at the last whole second.
        handler.removeCallbacks(tick);
        isRecording = false;
        try {
            // The recorder is stopped only after join, so the thread's last read happens on a live
            // recorder.
            recordThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        audioRecord.stop();
        audioRecord.release();
        // Cleared so that each recording builds its own AudioRecord.
        audioRecord = null;
    }

    /**
     * RIFF/WAVE header for 16-bit mono PCM, little-endian.
     */
    private void writeWavHeader(RandomAccessFile raf, long dataLength) throws IOException {
        // One channel × 2 bytes per sample; at 16000 Hz this is 32000.
        int byteRate = sampleRate * 2;
        // Goes back over the reserved 44 bytes. RandomAccessFile writes big-endian, so every
        // number is byte-reversed to little-endian.
        raf.seek(0);
        raf.writeBytes("RIFF");
        // RIFF size counts everything after this field: the data plus the remaining 36 header
        // bytes.
        raf.writeInt(Integer.reverseBytes((int) (dataLength + 36)));
        raf.writeBytes("WAVE");
        raf.writeBytes("fmt ");
        // Chunk size 16, then format 1 (PCM), 1 channel, the rate, the byte rate, block align 2
        // and 16 bits.
        raf.writeInt(Integer.reverseBytes(16));
        raf.writeShort(Short.reverseBytes((short) 1));
        raf.writeShort(Short.reverseBytes((short) 1));
        raf.writeInt(Integer.reverseBytes(sampleRate));
        raf.writeInt(Integer.reverseBytes(byteRate));
        raf.writeShort(Short.reverseBytes((short) 2));
        raf.writeShort(Short.reverseBytes((short) 16));
        raf.writeBytes("data");
        raf.writeInt(Integer.reverseBytes((int) dataLength));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open record panel, dropping a recording in progress; otherwise
            // the page is told.
            if (slideUpRecord.isVisible()) {
                // Closing the panel this way stops the recording without sending the file.
                if (isRecording)
                    stopRecording();
                slideUpRecord.hide();
                return false;
            }
            // The page hears about every back press that is not taken by the record panel, even
            // one that only closes the picture slider.
            ModelBackPressFrg.getInstance().doBack();
            if (isShowingSlider) {
                isShowingSlider = false;
                return false;
            }
        }
        // Any other key, or a back press with neither panel open, takes the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Keeps the record thread and recorder from outliving the screen.
        if (isRecording)
            stopRecording();
        super.onDestroy();
    }
}
