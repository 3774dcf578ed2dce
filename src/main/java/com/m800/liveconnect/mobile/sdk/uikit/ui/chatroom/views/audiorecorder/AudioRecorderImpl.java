/*
 * Records microphone audio to an AAC .m4a file in the app's external Music folder, routing through
 * a connected Bluetooth headset when one is available. Public calls only update flags and
 * Bluetooth state on the caller's thread. All MediaRecorder work is queued onto one single-thread
 * executor, so prepare, start, stop, cancel and release run in the order they were submitted.
 * State changes and stop errors are posted back to the main looper. prepare must run before
 * startRecording, and the recorder is re-prepared with a fresh file after each stop or cancel.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.audiorecorder;

import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.getLogger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioRecorderImpl implements AudioRecorder {
    private static final String TAG = AudioRecorderImpl.class.getSimpleName();

    private static final int MAX_AUDIO_DURATION = 180000;//in ms (3 minutes)

    /**
     * Second-resolution timestamp for file names; it is used only on the executor thread, through
     * prepareRecorder.
     */
    private final SimpleDateFormat mFileNameFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    private BluetoothHeadset mBluetoothHeadset;
    /**
     * Read and written from both the caller's thread and the executor thread, hence atomic.
     */
    private final AtomicBoolean mIsRecording = new AtomicBoolean(false);
    /**
     * Set by startRecording and consumed by the first startRecordFile that runs. stopRecording and
     * cancelRecording clear it, so a start still waiting on Bluetooth or in the queue is dropped.
     */
    private final AtomicBoolean mIsStartPending = new AtomicBoolean(false);
    /**
     * Main-looper handler used to deliver listener callbacks on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;

    private final MediaRecorderInfoListener mMediaRecorderInfoListener = new MediaRecorderInfoListener();
    private MediaRecorder mMediaRecorder;
    private final AudioManager mAudioManager;
    private final BluetoothAdapter mBluetoothAdapter;
    private Listener mListener;
    /**
     * Limit applied by prepareRecorder; prepare(int) overwrites it, and the new value stays in
     * force for all later preparations.
     */
    private int mMaxAudioDuration = MAX_AUDIO_DURATION;

    private String mAudioFile;
    /**
     * True while the SCO receiver is registered and SCO has been requested; it keeps the receiver
     * from being registered twice.
     */
    private boolean mIsBluetoothAudioStarted = false;
    /**
     * True between getProfileProxy and closeProfileProxy; closeBluetooth acts only when this is
     * set.
     */
    private boolean mIsBluetoothOpened = false;
    /**
     * Wall-clock time taken after MediaRecorder.start() succeeds, used to compute the recording's
     * duration.
     */
    private long mStartingTime;
    private final PrepareRecordTask mPrepareTask = new PrepareRecordTask();
    private final StartRecordTask mStartRecordTask = new StartRecordTask();
    private final StopRecordTask mStopRecordTask = new StopRecordTask();
    private final CancelRecorderTask mCancelRecorderTask = new CancelRecorderTask();
    private final ReleaseRecorderTask mReleaseRecorderTask = new ReleaseRecorderTask();

    /**
     * False when the output file could not be created; startRecordFile then runs prepareRecorder
     * again before starting.
     */
    private boolean mIsPrepared = false;

    /**
     * State codes passed to Listener.onAudioRecorderStateChanged; only STATE_STOPPED comes with a
     * file.
     */
    public static final int STATE_PREPARED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_STOPPED = 3;

    /**
     * Passed to onAudioRecorderError when a stop produced no recording.
     */
    public static final int ERROR_NO_RESULT_FOUND = 0;

    /**
     * Registered by startBluetoothAudio and unregistered by stopBluetoothAudio; it forwards each
     * SCO state update.
     */
    private final BroadcastReceiver mScoStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                getLogger().d(TAG, "receive broadcast: ACTION_SCO_AUDIO_STATE_UPDATED");
                processScoAudioState(getScoAudioState(intent));
            }
        }
    };

    private int getScoAudioState(Intent intent) {
        return intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
    }

    /**
     * Receives openBluetooth's proxy request. With a headset connected, recording waits for an SCO
     * link; with none connected, a plain start is queued at once.
     */
    private final BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {

            if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = (BluetoothHeadset) proxy;
                getLogger().d(TAG, "Connecting HeadsetService...%s", mBluetoothHeadset.getConnectedDevices().size());
                if (!mBluetoothHeadset.getConnectedDevices().isEmpty()) {
                    startBluetoothAudio();
                } else {
                    mExecutor.execute(mStartRecordTask);
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                getLogger().d(TAG, "Unexpected Disconnect of HeadsetService...");
                mBluetoothHeadset = null;
                closeBluetooth();
                // The Bluetooth route is gone, so any recording in progress is stopped.
                stopRecording();
            }
        }

        private void startBluetoothAudio() {
            if (!mIsBluetoothAudioStarted) {
                mIsBluetoothAudioStarted = true;
                // registerReceiver returns the last sticky SCO broadcast, so a link that is
                // already up is found without waiting for a new broadcast.
                Intent stickyIntent = mContext.registerReceiver(mScoStateReceiver,
                        new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
                if (stickyIntent != null) {
                    getLogger().d(TAG, "bt: has sticky broadcast.");
                    int state = getScoAudioState(stickyIntent);
                    getLogger().d(TAG, "bt: sticky broadcast state: %s", state);
                    // Only an already connected state is acted on here; other states wait for the
                    // receiver. If a fresh CONNECTED broadcast follows, the second StartRecordTask
                    // finds the pending flag cleared and does nothing.
                    if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        processScoAudioState(state);
                    }
                }
                mAudioManager.startBluetoothSco();
            }
        }
    };

    private static AudioRecorderImpl sInstance;

    /**
     * Lazily creates one shared instance; the context from the first call is kept and later
     * contexts are ignored.
     */
    public static AudioRecorderImpl getInstance(Context context) {

        if (sInstance == null) {
            sInstance = new AudioRecorderImpl(context);
        }

        return sInstance;
    }

    private AudioRecorderImpl(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void prepare() {
        mExecutor.execute(mPrepareTask);
    }

    @Override
    public void startRecording() {
        // A call made while already recording is ignored.
        if (!mIsRecording.get()) {
            mIsStartPending.set(true);
            // With Bluetooth enabled, the start waits for the headset proxy callback; otherwise it
            // is queued directly.
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                openBluetooth();
            } else {
                mExecutor.execute(mStartRecordTask);
            }
        }
    }

    @Override
    public void stopRecording() {
        if (mIsRecording.get()) {
            // Voice recognition was started on the first connected headset device when SCO
            // connected, so it is turned off before stopping.
            BluetoothDevice bluetoothDevice = getBluetoothDevice();
            if (bluetoothDevice != null) {
                mBluetoothHeadset.stopVoiceRecognition(bluetoothDevice);
            }
            closeBluetooth();
            mExecutor.execute(mStopRecordTask);
        } else if (mIsStartPending.getAndSet(false)) {
            closeBluetooth();
        }
    }

    @Override
    public void cancelRecording() {
        if (mIsRecording.get()) {
            closeBluetooth();
            mExecutor.execute(mCancelRecorderTask);
        } else if (mIsStartPending.getAndSet(false)) {
            closeBluetooth();
        }
    }

    @Override
    public void release() {
        closeBluetooth();
        // Bluetooth is closed on the caller's thread; the recorder is released on the executor
        // after any work already queued.
        mExecutor.execute(mReleaseRecorderTask);
    }

    private void prepareRecorder() {
        getLogger().d(TAG, "[prepareRecorder]");

        getLogger().d(TAG, "[reset]");
        // Returns a recorder that has already been configured or has recorded to its initial
        // state, so it can be set up again.
        mMediaRecorder.reset();

        String audioFileName = generateAudioFileName();
        // If the Music subfolder is missing and cannot be made, nothing is configured and the
        // recorder stays reset.
        File mediaDir = new File(mContext.getExternalFilesDir(null), "Music");
        if (!mediaDir.exists() && !mediaDir.mkdir()) {
            getLogger().e(TAG, "Failed to get Music folder");
            return;
        }

        mAudioFile = mediaDir.getAbsolutePath() + "/" + audioFileName;
        getLogger().d(TAG, "[create new file]");
        try {
            // createNewFile returns false if the name already exists, e.g. when two preparations
            // fall within the same second of the timestamp.
            if (!new File(mAudioFile).createNewFile()) {
                getLogger().e(TAG, "Failed to create new audio file!");
                mIsPrepared = false;
                return;
            }
            mIsPrepared = true;
        } catch (IOException e) {
            getLogger().errorException(TAG, "Failed to create new audio file!", e);
            return;
        }

        // Gives 44.1 kHz stereo AAC at 96 kbit/s in an MPEG-4 container, matching the .m4a name.
        // The audio source comes before the output format, which comes before the encoder, as
        // MediaRecorder requires.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setAudioSamplingRate(44100);
        mMediaRecorder.setAudioEncodingBitRate(96000);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setAudioChannels(2);
        // Reaching this limit is reported through MediaRecorderInfoListener, which then stops the
        // recording.
        mMediaRecorder.setMaxDuration(mMaxAudioDuration);
        mMediaRecorder.setOnInfoListener(mMediaRecorderInfoListener);

        mMediaRecorder.setOutputFile(mAudioFile);

        try {
            getLogger().d(TAG, "[prepare]");
            mMediaRecorder.prepare();
        } catch (IOException e) {
            onStartRecorderFailed("Failed to prepare media recorder!", e);
        }
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void prepare(int maxAudioDuration) {
        // Stored before queuing, so prepareRecorder on the executor reads the new limit.
        this.mMaxAudioDuration = maxAudioDuration;
        prepare();
    }

    private class PrepareRecordTask implements Runnable {
        @Override
        public void run() {
            getLogger().d(TAG, "[Create]");
            // Each prepare() builds a fresh MediaRecorder before configuring it.
            mMediaRecorder = new MediaRecorder();
            prepareRecorder();
            // STATE_PREPARED is posted to the main thread after prepareRecorder returns.
            mHandler.post(() -> {
                if (mListener != null) {
                    mListener.onAudioRecorderStateChanged(STATE_PREPARED, null);
                }
            });
        }
    }

    private class StartRecordTask implements Runnable {
        @Override
        public void run() {
            // Checked before and after starting, so STATE_STARTED is posted only when this run
            // moved the recorder from idle to recording; a duplicate task or a failed start posts
            // nothing.
            boolean wasRecording = mIsRecording.get();
            startRecordFile();
            if (wasRecording || !mIsRecording.get()) {
                return;
            }
            mHandler.post(() -> {
                if (mListener != null) {
                    mListener.onAudioRecorderStateChanged(STATE_STARTED, null);
                }
            });
        }

        private void startRecordFile() {
            getLogger().d(TAG, "[startRecordFile]");

            // Returns when already recording, when release left no recorder, or when the pending
            // start was cancelled or already taken by an earlier task.
            if (mIsRecording.get() || mMediaRecorder == null || !mIsStartPending.getAndSet(false)) {
                return;
            }

            try {
                if (!mIsPrepared) {
                    prepareRecorder();
                }
                getLogger().d(TAG, "[Start]");
                // Set before start(), so that if start() throws, cancelRecorder's stopRecorder
                // treats the recorder as active, stops it, deletes the file and clears the flag.
                mIsRecording.set(true);
                mMediaRecorder.start();

            } catch (IllegalStateException e) {
                cancelRecorder();
                // Prepares a new output file so the next start can run.
                prepareRecorder();
                onStartRecorderFailed("Failed to start media recorder!", e);
                return;
            }
            // Reached only when start() succeeded.
            mStartingTime = System.currentTimeMillis();
        }
    }

    private class StopRecordTask implements Runnable {
        @Override
        public void run() {
            final AudioRecordResult recordResult = stopRecorder();
            // A fresh file is readied right after stopping, before the result is delivered, so the
            // next start finds a prepared recorder.
            prepareRecorder();
            mHandler.post(() -> {
                if (mListener != null) {
                    if (recordResult == null) {
                        mListener.onAudioRecorderError(ERROR_NO_RESULT_FOUND);
                    } else {
                        // The path was captured by stopRecorder before prepareRecorder replaced
                        // mAudioFile.
                        mListener.onAudioRecorderStateChanged(STATE_STOPPED, new File(recordResult.mAudioFilePath));
                    }
                }
            });
        }
    }

    private void onStartRecorderFailed(String error, Exception e) {
        getLogger().errorException(TAG, error, e);
        mIsRecording.set(false);
        closeBluetooth();
    }

    private void onStopRecorderFailed(Exception e) {
        getLogger().errorException(TAG, "Failed to stop media recorder!", e);
        mIsRecording.set(false);
    }

    private class CancelRecorderTask implements Runnable {
        @Override
        public void run() {
            // The partial recording is stopped and deleted, then a new file is prepared; no
            // listener callback is sent.
            cancelRecorder();
            prepareRecorder();
        }
    }

    private class ReleaseRecorderTask implements Runnable {
        @Override
        public void run() {
            // Stops and deletes any active recording before the native recorder is released.
            cancelRecorder();
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
            }
            // A null recorder makes later start tasks return early until prepare() creates a new
            // one.
            mMediaRecorder = null;
        }
    }

    private class MediaRecorderInfoListener implements MediaRecorder.OnInfoListener {
        @Override
        public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
            // Info code 800 triggers the max-duration callback, called directly rather than posted
            // to the handler, then the normal stop path.
            if (what == 800) {
                if (mListener != null) {
                    mListener.onAudioMaxDurationReached();
                }
                stopRecording();
            }
        }
    }

    /**
     * One thread keeps all recorder tasks in submission order, e.g. a stop queued after a start
     * always sees that start's outcome.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    private String generateAudioFileName() {
        // Fixed prefix, second-resolution timestamp formatted in the US locale, and an .m4a
        // extension.
        return "M800-" + mFileNameFormat.format(new Date()) + ".m4a";
    }

    private AudioRecordResult stopRecorder() {
        getLogger().d(TAG, "[stopRecorder] %s, mediaRecorder: %s", mIsRecording, mMediaRecorder);
        // With no active recording or no recorder the result is null, which StopRecordTask reports
        // as ERROR_NO_RESULT_FOUND.
        if (!mIsRecording.get() || mMediaRecorder == null) {
            return null;
        }
        // Copied before stopping, so the result keeps this path even after prepareRecorder assigns
        // a new one.
        final String audioFile = mAudioFile;
        long audioFileDuration;
        try {
            getLogger().d(TAG, "[stop]");
            mMediaRecorder.stop();

        } catch (Exception e) {
            // A failed stop leaves no usable audio, so the file is deleted.
            onStopRecorderFailed(e);
            new File(audioFile).delete();
            return null;
        } finally {
            // Duration is measured in the finally block; when stop() throws, null is returned
            // instead of a result for a file with no valid audio.
            audioFileDuration = System.currentTimeMillis() - mStartingTime;
            mIsRecording.set(false);
        }

        return new AudioRecordResult(audioFile, audioFileDuration);
    }

    private void closeBluetooth() {

        if (mIsBluetoothOpened) {
            mIsBluetoothOpened = false;
            // The adapter is non-null here, because openBluetooth, the only code that sets the
            // opened flag, is reached only with a non-null adapter.
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            stopBluetoothAudio();
        }
    }

    private void openBluetooth() {
        if (!mIsBluetoothOpened) {
            mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.HEADSET);
            mIsBluetoothOpened = true;
        }
    }

    private void stopBluetoothAudio() {
        if (mIsBluetoothAudioStarted) {
            mIsBluetoothAudioStarted = false;
            // Pairs with registerReceiver in startBluetoothAudio; the started flag keeps this from
            // running twice.
            mContext.unregisterReceiver(mScoStateReceiver);
            BluetoothDevice bluetoothDevice = getBluetoothDevice();
            if (bluetoothDevice != null) {
                mBluetoothHeadset.stopVoiceRecognition(bluetoothDevice);
            }
            mAudioManager.stopBluetoothSco();
        }
    }

    private void processScoAudioState(int state) {
        getLogger().d(TAG, "processScoAudioState: %s", state);
        switch (state) {
            // Only a connected SCO link triggers work: voice recognition on the headset, then a
            // queued start. Other states, including -1 for a missing extra, are ignored.
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                getLogger().d(TAG, "AudioManager.SCO_AUDIO_STATE_CONNECTED");
                BluetoothDevice bluetoothDevice = getBluetoothDevice();
                if (bluetoothDevice != null) {
                    mBluetoothHeadset.startVoiceRecognition(bluetoothDevice);
                }
                mExecutor.execute(mStartRecordTask);
                break;
            default:
        }
    }

    private BluetoothDevice getBluetoothDevice() {
        // Null when there is no headset proxy or no connected device; otherwise the first
        // connected device.
        if (mBluetoothHeadset == null || mBluetoothHeadset.getConnectedDevices().isEmpty()) {
            return null;
        }

        return mBluetoothHeadset.getConnectedDevices().get(0);
    }

    private void cancelRecorder() {
        AudioRecordResult audioRecordResult = stopRecorder();
        // Deletes the stopped file so a cancel leaves nothing on disk; a null result means nothing
        // was recording or stopRecorder already deleted the file.
        if (audioRecordResult != null && new File(audioRecordResult.mAudioFilePath).delete()) {
            getLogger().d(TAG, "deleted recording file.");
        }
    }

    /**
     * Path and elapsed wall-clock milliseconds of a stopped recording, built by stopRecorder.
     */
    static class AudioRecordResult {
        final String mAudioFilePath;
        final long mAudioFileDuration;

        AudioRecordResult(String audioFile, long audioFileDuration) {
            mAudioFilePath = audioFile;
            mAudioFileDuration = audioFileDuration;
        }
    }
}
