/*
 * Controls call audio on Android: audio focus, the audio mode around a call, speaker, bluetooth
 * and wired headset routing, microphone mute, and short tones played through SoundPools.
 * initialize must run first; it gets the AudioManager, loads the DTMF and voice-call sounds,
 * starts a background HandlerThread, registers the headset receiver, connects the bluetooth
 * controller and, on API 23 and above, creates an active system Connection. The play and stop
 * methods only post DoWhat ordinals to MBackgroundHandler, which plays or stops tones on its own
 * thread under mSoundPoolLock. A tone asked for before its sample has loaded is marked pending,
 * and the load listener posts the request again once loading succeeds. setCommunicationMode
 * switches the audio mode on and off around a call, saving and restoring the earlier mode,
 * recreating or releasing the voice-call pool and resetting the tone state.
 */
package com.m800.msme.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telecom.Connection;

import com.m800.msme.api.Log;
import com.m800.msme.api.M800AudioRoutes;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Is its own audio focus listener, passed as the listener to requestAudioFocus and
 * abandonAudioFocus. The package-private constructor does nothing, so all setup is left to
 * initialize.
 */
public class M800AndroidAudioDirectorImpl extends M800AudioDirector implements AudioManager.OnAudioFocusChangeListener
{
    private static final String DEBUG_TAG = M800AndroidAudioDirectorImpl.class.getSimpleName();

    /**
     * Brand and model pairs, matched case-insensitively against Build.BRAND and Build.MODEL in
     * setCommunicationMode. A match while the ringer is silent or vibrating selects MODE_IN_CALL
     * instead of MODE_IN_COMMUNICATION.
     */
    private enum CallModeDevice
    {
        Coolpad_8297_T01("Coolpad", "Coolpad 8297-T01"),
        HUAWEI_H60_L01("Huawei", "H60-L01");

        private final String brand;
        private final String model;

        CallModeDevice(String brand, String model)
        {
            this.brand = brand;
            this.model = model;
        }
    }

    /**
     * Background handler commands, sent as Message.what through ordinal() and decoded with
     * values()[what], so sender and handler must share this one enum.
     */
    private enum DoWhat
    {
        PLAY_DTMF,
        STOP_DTMF,
        PLAY_RING_BACK,
        STOP_RING_BACK,
        PLAY_SECOND_CALL,
        STOP_SECOND_CALL,
        PLAY_CONNECTED,
        PLAY_HOLDING_TONE,
        STOP_HOLDING_TONE
    }

    private AudioManager mAudioManager;
    private Context mContext;
    /**
     * Set to true near the end of initialize, after the background handler exists; hasInitialized
     * reports it.
     */
    private boolean mIsReady;
    /**
     * Created once in initialize; releaseSoundPool touches only the voice-call pool, so this pool
     * stays loaded between calls.
     */
    private SoundPool mDTMFSoundPool;
    @Nullable
    private SoundPool mVoiceCallSoundPool;
    /**
     * Unregistered and nulled when communication mode turns off, so a later off does not
     * unregister it a second time.
     */
    private BroadcastReceiver mScoStateReceiver;

    /**
     * Guards creation, release and playback of the voice-call pool, which happen both on caller
     * threads and on the handler thread.
     */
    private final Object mSoundPoolLock = new Object();

    /**
     * -1 means the DTMF sample is not loaded; PLAY_DTMF plays only when the ID is above 0.
     */
    private int mSrcDtmfSoundID = -1;

    private MBackgroundHandler mBackgroundHandler;

    private BluetoothController mBluetoothController;
    private M800AudioEventCenter mAudioEventCenter;

    /**
     * Set when an in-call focus request is denied; the next AUDIOFOCUS_GAIN callback clears it and
     * turns bluetooth audio on.
     */
    private boolean mIsPendingToRequestFocus;

    /**
     * Last arguments given to setCommunicationMode, replayed with force when bluetooth audio
     * connects.
     */
    private String mLastCallId;
    private boolean mLastIsCommunicationModeOn;
    /**
     * Mode saved on entering communication mode and restored on leaving it; starts at MODE_NORMAL,
     * so a forced off with no earlier on restores normal mode.
     */
    private int mAudioModeCache = AudioManager.MODE_NORMAL;

    /**
     * True while the looping ringback stream runs; compareAndSet in the handler keeps a second
     * play or stop from acting twice.
     */
    private AtomicBoolean isPlayingRingBackTone = new AtomicBoolean(false);

    /**
     * Set by the handler when a play request finds the pool missing or the sample not loaded; the
     * load listener clears it and posts the play again.
     */
    private AtomicBoolean isPendingToPlayRingBackTone = new AtomicBoolean(false);
    private AtomicBoolean isPendingToPlayConnectedTone = new AtomicBoolean(false);

    /**
     * Set by the load listener when a sample loads with status 0; cleared by releaseSoundPool.
     */
    private AtomicBoolean isRingBackToneReady = new AtomicBoolean(false);
    private AtomicBoolean isConnectedSoundReady = new AtomicBoolean(false);

    /**
     * Sample IDs returned by SoundPool.load, or -1 when no sample is loaded; the load listener
     * tells the two tones apart by comparing sampleId with these.
     */
    private AtomicInteger mRingBackToneAudioID = new AtomicInteger(-1);
    private AtomicInteger mConnectedAudioID  = new AtomicInteger(-1);

    /**
     * Active system Connection on API 23 and above; setWiredHeadset routes audio through it on API
     * 26 and above.
     */
    private Connection systemCallConnection;
    /**
     * Filled from the latest ACTION_HEADSET_PLUG broadcast; below API 26 setWiredHeadset passes
     * the address and name to the reflective call.
     */
    private String headsetName = null;
    private int microphone = -1;
    private int state = -1;
    private String headsetAddress = null;


    /**
     * Stores the plug extras and logs every extra key. It then reports the wired state from
     * AudioManager.isWiredHeadsetOn rather than from the state extra.
     */
    private BroadcastReceiver mHeadSetBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            headsetName = intent.getStringExtra("portName");
            microphone = intent.getIntExtra("microphone", 0);
            state = intent.getIntExtra("state", -1);
            headsetAddress = intent.getStringExtra("address");

            for (String key : intent.getExtras().keySet())
            {
                Log.i("AudioController", "key = " +  key);
            }

            Log.i("AudioController", "headsetName="+headsetName+", microphone="+microphone+", state="+state+", headsetAddress="+headsetAddress);

            mAudioEventCenter.onWiredHeadsetConnectionChanged(mAudioManager.isWiredHeadsetOn());
        }
    };

    /**
     * Only status 0 counts as a successful load, so a failed load leaves the ready flag false and
     * a pending request stays pending. Example: playRingback before bell_ringback has loaded leads
     * the handler to set the pending flag; when loading finishes, this sets ready, flips pending
     * from true to false and posts PLAY_RING_BACK, which now plays. The compareAndSet makes sure
     * only one repost happens.
     */
    private SoundPool.OnLoadCompleteListener mLoadCompleteListener = new SoundPool.OnLoadCompleteListener()
    {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
        {
            if (status == 0)
            {
                if (mRingBackToneAudioID.get() == sampleId)
                {
                    Log.d(DEBUG_TAG, "Ring back tone loaded: " + String.valueOf(mRingBackToneAudioID));
                    isRingBackToneReady.set(true);
                    if (isPendingToPlayRingBackTone.compareAndSet(true, false))
                    {
                        playCallingTonePrivate();
                    }
                }
                else if (mConnectedAudioID.get() == sampleId)
                {
                    Log.d(DEBUG_TAG, "Connected sound loaded: " + String.valueOf(mConnectedAudioID));
                    isConnectedSoundReady.set(true);
                    if (isPendingToPlayConnectedTone.compareAndSet(true, false))
                    {
                        playConnectedPrivate();
                    }
                }
            }
        }
    };

    M800AndroidAudioDirectorImpl()
    {
    }

    /**
     * true requests transient focus on the voice call stream, and false abandons focus; any
     * exception is logged and swallowed, so callers never see a failure.
     */
    private void gainAudioFocus(boolean isInCall)
    {
        try
        {
            if (isInCall)
            {
                int audioRequestResult =
                        mAudioManager.requestAudioFocus(
                                this,
                                // Use the voice call stream.
                                AudioManager.STREAM_VOICE_CALL,
                                // Transient focus, exclusive where the platform supports it
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?  AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        );
                // A denied request is remembered, so that a later AUDIOFOCUS_GAIN in
                // onAudioFocusChange can turn bluetooth audio on again.
                if (audioRequestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                {
                    mIsPendingToRequestFocus = true;
                    Log.e(DEBUG_TAG, "failed to gain Audio Focus for Call !!!" + audioRequestResult);
                }
            }
            else
            {
                Log.e(DEBUG_TAG, "\tmAudioManager.abandonAudioFocus(this);");
                if (mAudioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                {
                    Log.i(DEBUG_TAG, "Abandonning focus worked.");
                }
                else
                {
                    Log.i(DEBUG_TAG, "Abandonning focus failed.");
                }
            }
        }
        catch (Exception e)
        {
            Log.d(DEBUG_TAG, e.toString());
        }
    }

    @Override
    public String getCurrentBluetoothDeviceName()
    {
        return mBluetoothController.getCurrentBluetoothDeviceName();
    }

    /**
     * Checks a connected bluetooth headset first, then the speakerphone, and otherwise reports the
     * earpiece. A connected headset gives BLUETOOTH even when the speaker is on. UNKNOWN is
     * returned on the early exit or on an exception.
     */
    @Override
    @Nonnull
    protected M800AudioRoutes getRoute()
    {
        M800AudioRoutes route = M800AudioRoutes.UNKNOWN;
        try
        {
            // Returns early only when the manager is null and the ready flag is false as well.
            if (mAudioManager == null && !hasInitialized())
            {
                Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
                return route;
            }

            if (mBluetoothController.isHeadsetConnected())
            {
                Log.d(DEBUG_TAG, "Route = M800AudioRoutes.BLUETOOTH");
                route = M800AudioRoutes.BLUETOOTH;
            }
            else if (mAudioManager.isSpeakerphoneOn())
            {
                Log.d(DEBUG_TAG, "Route = M800AudioRoutes.SPEAKER");
                route = M800AudioRoutes.SPEAKER;
            }
            else
            {
                Log.d(DEBUG_TAG, "Route = M800AudioRoutes.EARPIECE");
                route = M800AudioRoutes.EARPIECE;
            }
        }
        catch (Exception e)
        {
            Log.d(DEBUG_TAG, e.toString());
        }

        return route;
    }

    /**
     * Looks up a raw resource by name in the app's own package. getIdentifier gives 0 when the
     * name is not found, and 0 is also returned when there are no resources, so callers load only
     * when the result is above 0.
     */
    private int getVoiceResourceID(final String resName)
    {
        Resources resources = mContext.getResources();
        if (resources == null)
        {
            return 0;
        }

        return resources.getIdentifier(resName, "raw", mContext.getPackageName());
    }

    @Override
    protected boolean hasInitialized()
    {
        return mIsReady;
    }

    /**
     * The order matters. The AudioManager is needed before any pool is loaded, and the load
     * listener posts to mBackgroundHandler only when a pending flag is set. Only the handler sets
     * those flags, so samples that finish loading before the handler exists post nothing.
     * Bluetooth is connected last because its listener calls setCommunicationMode, which uses the
     * manager and the pools.
     */
    @Override
    public void initialize(Context context)
    {
        mContext = context;
        mAudioEventCenter = M800AudioEventCenter.getInstance();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int resID;

        // Load DTMF sound pool
        mDTMFSoundPool = new SoundPool(3, AudioManager.STREAM_DTMF, 0);
        resID = getVoiceResourceID("dtmf_1024");
        // When dtmf_1024 is missing, the ID stays -1 and PLAY_DTMF does nothing.
        if (resID > 0)
        {
            try
            {
                mSrcDtmfSoundID = mDTMFSoundPool.load(context, resID, 1);
            }
            catch (Exception e)
            {
                Log.e(DEBUG_TAG, "Cannot load dtmf_1024", e);
                mSrcDtmfSoundID = -1;
            }
        }

        // Create sound pool
        initializeSoundPool();

        // Tone messages run one at a time on this thread, off the caller's thread.
        HandlerThread audioHandlerThread = new HandlerThread("MSMEAndroidAudioDirectorImpl");
        audioHandlerThread.start();
        mBackgroundHandler = new MBackgroundHandler(audioHandlerThread.getLooper());

        mIsReady = true;

        context.registerReceiver(mHeadSetBroadcastReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        mBluetoothController = new BluetoothAudioControllerImpl(mContext);
        // When bluetooth audio connects, the last communication mode is applied again with force
        // so that the mode and bluetooth routing match the new device.
        mBluetoothController.setBluetoothAudioConnectionListener(new BluetoothController.BluetoothAudioConnectionListener()
        {
            @Override
            public void onBluetoothAudioConnected(boolean connected)
            {
                Log.i(DEBUG_TAG, "Force set communication mode in BT connected - " + mLastIsCommunicationModeOn);
                setCommunicationMode(mLastIsCommunicationModeOn, true, mLastCallId);
                mAudioEventCenter.onBluetoothHeadsetConnectionChanged(connected);
            }

            @Override
            public void onBluetoothScoConnected(boolean connected)
            {
                mAudioEventCenter.onBluetoothScoConnectionChanged(connected);
            }
        });
        mBluetoothController.connect();

        // A Connection is a platform class from API 23; it is kept active so that its audio route
        // can be set later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            systemCallConnection = new Connection() {};
            systemCallConnection.setActive();
        }
    }

    @Override
    public boolean isBluetoothHeadsetConnected()
    {
        return mBluetoothController.isHeadsetConnected();
    }


    @Override
    public boolean isBluetoothScoOn() {
        // Returns false before initialize has set the manager.
        return mAudioManager != null && mAudioManager.isBluetoothScoOn();
    }

    /**
     * Reports the microphone mute state; returns false when not initialized or when the query
     * throws.
     */
    public boolean isMute()
    {
        boolean isMute = false;
        if (mAudioManager == null && !hasInitialized())
        {
            Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
            return isMute;
        }

        try
        {
            isMute = mAudioManager.isMicrophoneMute();
        }
        catch (Exception e)
        {
            Log.d(DEBUG_TAG, e.toString());
        }

        return isMute;
    }

    /**
     * Reflects only the looping ringback tone, not the connected tone or DTMF.
     */
    @Override
    public boolean isPlaying()
    {
        boolean isPlaying = false;
        if (mAudioManager == null && !hasInitialized())
        {
            Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
            return isPlaying;
        }

        return isPlayingRingBackTone.get();
    }

    @Override
    public boolean isWiredHeadsetConnected()
    {
        return mAudioManager.isWiredHeadsetOn();
    }

    public void mute()
    {
        if (mAudioManager == null && !hasInitialized())
        {
            Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
            return;
        }

        try
        {
            mAudioManager.setMicrophoneMute(true);
        }
        catch (Exception e)
        {
            Log.d(DEBUG_TAG, e.toString());
        }
    }

    /**
     * Forwards every focus change to the event center. A gain that follows a denied in-call
     * request also turns bluetooth audio on.
     */
    @Override
    public void onAudioFocusChange(int focusChange)
    {
        Log.d(DEBUG_TAG, "onAudioFocusChange " + focusChange);

        if (focusChange == AudioManager.AUDIOFOCUS_GAIN)
        {
            if (mIsPendingToRequestFocus)
            {
                mIsPendingToRequestFocus = false;
                setBluetooth(true);
            }
        }

        M800AudioEventCenter.getInstance().onAudioFocusChange(focusChange);
    }

    /**
     * Plays the same one-shot connected sample that PLAY_CONNECTED uses.
     */
    @Override
    public void playDisconnect()
    {
        if (mAudioManager == null && !hasInitialized())
        {
            Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
            return;
        }

        playConnectedPrivate();
    }

    @Override
    public void playRingback()
    {
        if (mAudioManager == null && !hasInitialized())
        {
            Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
            return;
        }

        playCallingTonePrivate();
    }

    /**
     * true requests in-call audio focus, and false abandons it; the audio mode is not touched
     * here.
     */
    @Override
    public void setActive(boolean isActive)
    {
        if (mAudioManager == null && !hasInitialized())
        {
            Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
            return;
        }

        Log.d(DEBUG_TAG, "gainAudioPriorityForCall " + isActive);
        gainAudioFocus(isActive);
    }

    @Override
    protected void setBluetooth(boolean active)
    {
        if (mBluetoothController != null)
        {
            mBluetoothController.setBluetoothAudioEnabled(active);
        }
    }

    /**
     * Synchronized, so mode changes from callers and from the bluetooth listener do not
     * interleave. An unforced call with an unchanged state returns at once. The new state and call
     * ID are stored before the try block, so they stay recorded even if the mode change throws.
     * Example: off then on saves the current mode, sets the in-communication mode, enables
     * bluetooth and ensures the pool; a forced second on keeps the saved mode; off restores it,
     * releases the pool and disables bluetooth.
     */
    @Override
    protected synchronized void setCommunicationMode(boolean isOn, boolean isForce, String callId)
    {
        Log.i(DEBUG_TAG, "setCommunicationMode enabled=" + isOn + " force=" + isForce + " callId=" + callId);

        if (mLastIsCommunicationModeOn == isOn && !isForce)
        {
            Log.i(DEBUG_TAG, "Communication mode was previously already set to " + isOn);
            return;
        }

        boolean wasOn = mLastIsCommunicationModeOn;
        mLastIsCommunicationModeOn = isOn;
        mLastCallId = callId;

        // Focus is taken or given up before the mode changes, on both paths.
        gainAudioFocus(isOn);

        try
        {
            if (isOn)
            {
                // The mode before the call is saved here and restored when communication mode is
                // turned off. A second forced "on" call keeps the mode saved before the call.
                if (!wasOn)
                {
                    mAudioModeCache = mAudioManager.getMode();
                }

                // The mode is left unchanged on the Samsung Note-2 GT-N7100.
                if (Build.BRAND.equalsIgnoreCase("samsung") && Build.MODEL.equalsIgnoreCase("GT-N7100"))
                {
                    Log.d(DEBUG_TAG, "setCommunicationMode - ignoring for Samsung Note-2 GT-N7100");
                }
                else
                {
                    // Silent or vibrating ringer on listed devices switches to MODE_IN_CALL.
                    int audioManagerMode = AudioManager.MODE_IN_COMMUNICATION;
                    int ringerMode = mAudioManager.getRingerMode();
                    if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE)
                    {
                        for(CallModeDevice device : CallModeDevice.values())
                        {
                            if (Build.BRAND.equalsIgnoreCase(device.brand) && Build.MODEL.equalsIgnoreCase(device.model))
                            {
                                audioManagerMode = AudioManager.MODE_IN_CALL;
                                Log.i(DEBUG_TAG, "Set audio mode to MODE_IN_CALL");
                                break;
                            }
                        }
                    }

                    Log.i(DEBUG_TAG, "setCommunicationMode on, mode " + audioManagerMode);
                    mAudioManager.setMode(audioManagerMode);
                    setBluetooth(true);
                }

                // Runs on the skipped-device branch too, so the ringback and connected tones are
                // loaded for every call.
                initializeSoundPool();
            }
            else
            {
                Log.i(DEBUG_TAG, "setCommunicationMode off, change back to mode:" + mAudioModeCache);
                // Cleared so that a focus gain arriving after the call does not turn bluetooth
                // back on.
                mIsPendingToRequestFocus = false;
                mAudioManager.setMode(mAudioModeCache);
                releaseSoundPool();

                if (mScoStateReceiver != null)
                {
                    Log.d(DEBUG_TAG, "Call terminated, unregister bluetooth sco state receiver");
                    mContext.unregisterReceiver(mScoStateReceiver);
                    mScoStateReceiver = null;
                }

                setBluetooth(false);
            }
        }
        catch (Exception e)
        {
            Log.d(DEBUG_TAG, e.toString());
        }
    }

    /**
     * Changes the speakerphone only when its state differs from the requested one; the before and
     * after states are logged.
     */
    @Override
    protected void setSpeaker(boolean speaker)
    {
        if (mAudioManager == null && !hasInitialized())
        {
            Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
            return;
        }
        Log.d(DEBUG_TAG, "setSpeaker : isSpeakerphoneOn = " + mAudioManager.isSpeakerphoneOn() + ", enable = " + speaker);
        try
        {
            if (mAudioManager.isSpeakerphoneOn() != speaker)
            {
                mAudioManager.setSpeakerphoneOn(speaker);
            }
        }
        catch (Exception e)
        {
            Log.d(DEBUG_TAG, e.toString());
        }
        Log.d(DEBUG_TAG, "<<< setSpeaker : isSpeakerphoneOn = " + mAudioManager.isSpeakerphoneOn());
    }

    /**
     * Acts only when active is true. On API 26 and above it sets the route on the system
     * Connection created in initialize. Below API 26 it calls the AudioManager method by
     * reflection, using the address and name from the last plug broadcast. Reflection errors are
     * printed and ignored.
     */
    @Override
    protected void setWiredHeadset(boolean active)
    {
        Log.d("AudioController", "headsetName="+headsetName+", microphone="+microphone);

        if(active) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 4 = wired headset route
                systemCallConnection.setAudioRoute(4);

            } else {

                if (mAudioManager != null) {

                    try
                    {
                        // Hidden API, reached through reflection
                        Method fetchName = mAudioManager.getClass().getMethod("setWiredDeviceConnectionState", int.class, int.class, String.class, String.class);

                        fetchName.setAccessible(true);

                        // 4 = wired headset device
                        Object[] args = {4, (active? 1 : 0), headsetAddress, headsetName};

                        fetchName.invoke(mAudioManager, args);
                    }
                    catch (Exception e) {e.printStackTrace(); }
                }
            }

        }
    }

    /**
     * Stops only the ringback tone, by posting STOP_RING_BACK.
     */
    @Override
    public void stop()
    {
        if (mAudioManager == null && !hasInitialized())
        {
            Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
            return;
        }

        stopCallingTonePrivate();
    }

    public void unmute()
    {
        if (mAudioManager == null && !hasInitialized())
        {
            Log.e(DEBUG_TAG, "Mute is call but audio is not initialized");
            return;
        }

        try
        {
            mAudioManager.setMicrophoneMute(false);
        }
        catch (Exception e)
        {
            Log.d(DEBUG_TAG, e.toString());
        }
    }

    // Sound pool methods
    private void initializeSoundPool()
    {
        synchronized (mSoundPoolLock)
        {
            if (mVoiceCallSoundPool == null)
            {
                Log.d(DEBUG_TAG, "initializeSoundPool");

                SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
                soundPool.setOnLoadCompleteListener(mLoadCompleteListener);

                // Load ringback tone music.
                Log.d(DEBUG_TAG, "load ring back tone...");
                int resID = getVoiceResourceID("bell_ringback");
                if (resID > 0)
                {
                    try
                    {
                        mRingBackToneAudioID.set(soundPool.load(mContext, resID, 1));
                    }
                    catch (Exception e)
                    {
                        Log.e(DEBUG_TAG, "Cannot load bell_ringback", e);
                        mRingBackToneAudioID.set(-1);
                    }
                }

                // Load connected music.
                Log.d(DEBUG_TAG, "load connected tone...");
                resID = getVoiceResourceID("connected");
                if (resID > 0)
                {
                    try
                    {
                        mConnectedAudioID.set(soundPool.load(mContext, resID, 1));
                    }
                    catch (Exception e)
                    {
                        Log.e(DEBUG_TAG, "Cannot load connected", e);
                        mConnectedAudioID.set(-1);
                    }
                }

                // Published only after both loads have started, so the handler never sees a pool
                // whose sample IDs are still unset.
                mVoiceCallSoundPool = soundPool;
            }

        }
    }

    /**
     * These helpers only post a message; the sound plays later on the handler thread.
     */
    private void playCallingTonePrivate()
    {
        mBackgroundHandler.sendEmptyMessage(DoWhat.PLAY_RING_BACK.ordinal());
    }

    private void playConnectedPrivate()
    {
        mBackgroundHandler.sendEmptyMessage(DoWhat.PLAY_CONNECTED.ordinal());
    }

    private void playDtmfPrivate()
    {
        mBackgroundHandler.sendEmptyMessage(DoWhat.PLAY_DTMF.ordinal());
    }

    private void playSecondCallPrivate()
    {
        mBackgroundHandler.sendEmptyMessage(DoWhat.PLAY_SECOND_CALL.ordinal());
    }

    /**
     * Does nothing when no pool exists. Otherwise it releases the pool and resets every tone flag
     * and sample ID, so that the next initializeSoundPool starts clean. Only in that case is the
     * system Connection destroyed and replaced.
     */
    private synchronized void releaseSoundPool()
    {
        Log.d(DEBUG_TAG, "releaseSoundPool");
        synchronized (mSoundPoolLock)
        {
            if (mVoiceCallSoundPool != null)
            {
                mVoiceCallSoundPool.release();
                mVoiceCallSoundPool = null;

                // Reset all local variables status.
                isPlayingRingBackTone.set(false);
                isPendingToPlayRingBackTone.set(false);
                isPendingToPlayConnectedTone.set(false);
                isRingBackToneReady.set(false);
                isConnectedSoundReady.set(false);
                mRingBackToneAudioID.set(-1);
                mConnectedAudioID.set(-1);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // The system Connection is destroyed when the pool is released, and a new
                    // active one is created for the next call.
                    systemCallConnection.destroy();
                    systemCallConnection = new Connection() {};
                    systemCallConnection.setActive();
                }
            }
        }
    }

    private void stopCallingTonePrivate()
    {
        mBackgroundHandler.sendEmptyMessage(DoWhat.STOP_RING_BACK.ordinal());
    }

    private void stopSecondCallPrivate()
    {
        mBackgroundHandler.sendEmptyMessage(DoWhat.STOP_SECOND_CALL.ordinal());
    }


    // Background message handler
    private class MBackgroundHandler extends Handler
    {
        private int mRingBackTonePlayId;

        public MBackgroundHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message message)
        {
            // Turns the ordinal back into a command; a what value outside the enum would throw
            // ArrayIndexOutOfBoundsException.
            DoWhat whatToDo = DoWhat.values()[message.what];
            switch (whatToDo)
            {
                case PLAY_DTMF:
                {
                    if (mSrcDtmfSoundID > 0)
                    {
                        try
                        {
                            float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_DTMF);
                            mDTMFSoundPool.play(mSrcDtmfSoundID, volume, volume, 0, 0, 1.0f);
                        }
                        catch (Exception e)
                        {
                            Log.d(DEBUG_TAG, e.toString());
                        }
                    }
                }
                break;

                case PLAY_RING_BACK:
                {
                    Log.d(DEBUG_TAG, "Handler -> PLAY_RING_BACK");
                    // Recreates the pool if a call ended and released it, so that ringback works
                    // in the next call.
                    initializeSoundPool();

                    synchronized (mSoundPoolLock)
                    {
                        // A missing pool and a sample that is not loaded both lead to the pending
                        // path below.
                        if (mVoiceCallSoundPool != null && isRingBackToneReady.get())
                        {
                            if (isPlayingRingBackTone.compareAndSet(false, true))
                            {
                                try
                                {
                                    float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                                    // A loop value of -1 repeats the tone until STOP_RING_BACK
                                    // stops the stream.
                                    mRingBackTonePlayId = mVoiceCallSoundPool.play(mRingBackToneAudioID.get(), volume, volume, 0, -1, 1.0f);
                                    Log.d(DEBUG_TAG, "Handler -> Playing ring back tone, id = " + mRingBackTonePlayId);
                                }
                                catch (Exception e)
                                {
                                    Log.d(DEBUG_TAG, e.toString());
                                }
                            }
                            else
                            {
                                Log.w(DEBUG_TAG, "Handler -> Already playing ring back tone, id = " + mRingBackTonePlayId);
                            }
                        }
                        else
                        {
                            // Setting pending lets the load listener replay this request once
                            // bell_ringback has loaded.
                            Log.w(DEBUG_TAG, "handleMessage(): voice sound pool is null");
                            isPendingToPlayRingBackTone.set(true);
                        }
                    }
                }
                break;

                case STOP_RING_BACK:
                {
                    Log.d(DEBUG_TAG, "Handler -> STOP_RING_BACK");

                    // Stop playing ring back tone
                    isPendingToPlayRingBackTone.set(false);
                    mBackgroundHandler.removeMessages(DoWhat.PLAY_RING_BACK.ordinal());
                    if (isPlayingRingBackTone.compareAndSet(true, false))
                    {
                        synchronized (mSoundPoolLock)
                        {
                            if (mVoiceCallSoundPool != null)
                            {
                                // SoundPool.play returns 0 on failure, so a 0 ID means there is no
                                // stream to stop.
                                if (mRingBackTonePlayId != 0)
                                {
                                    mVoiceCallSoundPool.stop(mRingBackTonePlayId);
                                    Log.d(DEBUG_TAG, "Handler -> Stopped ring back tone, id = " + mRingBackTonePlayId);
                                    mRingBackTonePlayId = 0;
                                }
                            }
                        }
                    }
                    else
                    {
                        Log.w(DEBUG_TAG, "Handler -> STOP_RING_BACK. Ignored. Not yet playing");
                    }
                }
                break;

                case PLAY_CONNECTED:
                {
                    Log.d(DEBUG_TAG, "Handler -> PLAY_CONNECTED");
                    // As with ringback, the pool is recreated when missing, and a sample that is
                    // not yet loaded is marked pending for the load listener to replay.
                    initializeSoundPool();

                    synchronized (mSoundPoolLock)
                    {
                        if (mVoiceCallSoundPool != null && isConnectedSoundReady.get())
                        {
                            // Plays once (loop 0) at priority 1.
                            mVoiceCallSoundPool.play(mConnectedAudioID.get(), 5, 5, 1, 0, 1.0f);
                        }
                        else
                        {
                            isPendingToPlayConnectedTone.set(true);
                        }
                    }
                }
                break;

                default:
                    break;
            }//end switch

        }//end handleMessage
    }
}
