/*
 * Routes call audio to a Bluetooth headset over SCO and reports headset and SCO changes to one
 * listener. connect() asks for a headset profile proxy and registers a receiver for headset
 * connection, headset audio and SCO state broadcasts, and disconnect() closes the proxy,
 * unregisters the receiver and stops SCO. A headset connection broadcast notifies the listener
 * and, after a delay, starts SCO only if a headset is connected and the audio mode is a call mode.
 * An SCO broadcast switches the AudioManager's SCO routing, notifies the listener and refreshes
 * the device name through a new proxy. The atomic flag gates connect, disconnect, enabling audio
 * and the connected check.
 */
package com.m800.msme.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.m800.msme.api.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class BluetoothAudioControllerImpl implements BluetoothController {
	private static final String TAG = "BluetoothController";
	private static final String TAG_BLUETOOTH_EVENT = "[BLUETOOTH_EVENT] ";
	/**
	 * Gap between a headset reporting connected and the attempt to start SCO. For example, a
	 * connected broadcast at time t runs startBluetoothAudio at t + 500 ms on the main thread.
	 */
	private static final int BT_DELAY_MILLIS = 500;
	/**
	 * One filter serves two purposes: the receiver registration and the sticky lookup in
	 * checkScoAudioState. It is filled once in the static block below.
	 */
	private static final IntentFilter BLUETOOTH_STATE_FILTER = new IntentFilter();

	static {
		BLUETOOTH_STATE_FILTER.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		BLUETOOTH_STATE_FILTER.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
		BLUETOOTH_STATE_FILTER.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
	}

	private final BluetoothAdapter mBluetoothAdapter;
	/**
	 * True between a connect that passed the SCO support check and the next disconnect.
	 * compareAndSet keeps receiver registration and unregistration paired even when either method
	 * is called twice.
	 */
	private final AtomicBoolean mIsBtConnected = new AtomicBoolean(false);
	private AudioManager mAudioManager;
	private final Context mContext;
	private final Handler mHandler;
	/**
	 * Current headset proxy. It is null until the service connects and null again after it
	 * disconnects. isHeadsetConnected relies on it being non-null.
	 */
	private BluetoothHeadset mBluetoothHeadset;
	private BluetoothAudioConnectionListener mBluetoothAudioConnectionListener;
	/**
	 * Set while a proxy request from fetchBluetoothDeviceName is pending, so a second request is
	 * not made. It is cleared when the service connects.
	 */
	private boolean fetchingBluetoothDeviceName;
	/**
	 * Null before any fetch and an empty string while a fetch is pending. After that it holds the
	 * name of the first device the proxy reports as connected.
	 */
	private String mCurrentBluetoothDeviceName;

	public BluetoothAudioControllerImpl(Context context) {
		mContext = context;
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Bound to the main looper, so the delayed SCO start runs on the main thread whichever
		// thread posted it.
		mHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Receives proxies both from connect() and from fetchBluetoothDeviceName(), so it may be
	 * handed a proxy while an earlier one is still held.
	 */
	private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			if (profile == BluetoothProfile.HEADSET) {
				Log.d(TAG, TAG_BLUETOOTH_EVENT + "BT headset service connected");
				// The held proxy is closed before being replaced, so only one headset proxy stays
				// open.
				if (mBluetoothHeadset != null && mBluetoothHeadset != proxy) {
					mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
				}
				mBluetoothHeadset = (BluetoothHeadset) proxy;
			}
			// Takes the first device in the connected state. If none is found, the name keeps the
			// value set before the request, which is empty after fetchBluetoothDeviceName.
			for (BluetoothDevice bluetoothDevice : proxy.getConnectedDevices()) {
				int connectionState = proxy.getConnectionState(bluetoothDevice);
				if (connectionState == BluetoothProfile.STATE_CONNECTED) {
					mCurrentBluetoothDeviceName = bluetoothDevice.getName();
					break;
				}
			}
			// Cleared here so that the next SCO broadcast can start another fetch.
			fetchingBluetoothDeviceName = false;
		}

		@Override
		public void onServiceDisconnected(int profile) {
			if (profile == BluetoothProfile.HEADSET) {
				Log.d(TAG, TAG_BLUETOOTH_EVENT + "BT headset service disconnected");
				mBluetoothHeadset = null;
			}
		}
	};


	private void checkScoAudioState() {
		// A null receiver registers nothing. The call only returns the current sticky broadcast
		// matching the filter, or null.
		Intent sticky = mContext.registerReceiver(null, BLUETOOTH_STATE_FILTER);
		if (sticky != null) {
			int audioState = BluetoothUtils.getScoAudioState(sticky);
			// Only a connected state is replayed. Any other state skips the handler, which would
			// otherwise clear SCO routing.
			if (audioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
				handleScoAudioStateUpdated(audioState);
			}
		}
	}

	private void disableBluetoothSco() {
		// Captured before clearing SCO routing so the speaker state can be compared afterwards.
		boolean isSpeakerphoneOn = mAudioManager.isSpeakerphoneOn();

		Log.i(TAG, "setBluetoothScoOn false");
		mAudioManager.setBluetoothScoOn(false);

		// If the speakerphone state differs after clearing SCO routing, it is set on. For example,
		// on before and off after leads to setSpeakerphoneOn(true).
		if(isSpeakerphoneOn != mAudioManager.isSpeakerphoneOn()){
			Log.i(TAG, "disableBluetoothSco : recover speaker status to on");
			mAudioManager.setSpeakerphoneOn(true);
		}

		Log.d(TAG, "<<< disableBluetoothSco : isSpeakerphoneOn = " + mAudioManager.isSpeakerphoneOn());
	}

	/**
	 * Allows at most one proxy request at a time. The answer arrives later in mProfileListener,
	 * which fills mCurrentBluetoothDeviceName and clears the pending flag.
	 */
	private void fetchBluetoothDeviceName() {
		if (fetchingBluetoothDeviceName) {
			return;
		}
		try {
			// Cleared first, so callers see an empty name rather than the previous device's name
			// until the proxy answers.
			mCurrentBluetoothDeviceName = "";
			fetchingBluetoothDeviceName = true;
			mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.HEADSET);
		} catch (Throwable e) {
			Log.e(TAG, e);
		}

	}

	/**
	 * Only logs. Headset audio state changes do not affect routing or the listener.
	 */
	private void handleA2dpAudioStateChanged(int newState) {
		Log.i(TAG, TAG_BLUETOOTH_EVENT + "BT headset A2DP audio state changed: "
				+ BluetoothUtils.getHeadsetAudioStateName(newState));
	}

	private void handleConnectionStateChanged(int newState) {
		Log.i(TAG, TAG_BLUETOOTH_EVENT + "BT headset connect state updated: "
				+ BluetoothUtils.getConnectionStateName(newState));
		// CONNECTING and DISCONNECTING are logged but change nothing.
		switch (newState) {
			case BluetoothProfile.STATE_CONNECTED:
				notifyBluetoothAudioConnected(true);
				// Deferred by BT_DELAY_MILLIS. When startBluetoothAudio runs, it rechecks the
				// headset connection and the audio mode.
				startBluetoothAudioDelayed();

				break;
			case BluetoothProfile.STATE_DISCONNECTED:
				notifyBluetoothAudioConnected(false);
				stopBluetoothAudio();

				break;
		}
	}

	private void handleScoAudioStateUpdated(int scoState) {
		Log.i(TAG, TAG_BLUETOOTH_EVENT + "SCO audio state updated: " + BluetoothUtils.getScoAudioStateName(scoState));
		if(scoState == 1){
			Log.i(TAG, "setBluetoothScoOn true");
			mAudioManager.setBluetoothScoOn(true);
		} else {
			disableBluetoothSco();
		}

		// Only DISCONNECTED and CONNECTED reach the listener. Other states, such as CONNECTING or
		// ERROR, only go through the routing branch above.
		switch (scoState) {
			case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
				notifyBluetoothScoConnected(false);

				break;
			case AudioManager.SCO_AUDIO_STATE_CONNECTED:
				notifyBluetoothScoConnected(true);

				break;
		}
	}

	/**
	 * True only for MODE_IN_CALL and MODE_IN_COMMUNICATION. Any other mode, such as MODE_NORMAL,
	 * keeps startBluetoothAudio from starting SCO.
	 */
	private boolean isInCallAudioMode() {
		int mode = mAudioManager.getMode();
		Log.i(TAG, "Audio mode: " + BluetoothUtils.getAudioModeName(mode));
		switch (mode) {
			case AudioManager.MODE_IN_CALL:
			case AudioManager.MODE_IN_COMMUNICATION:
				return true;
			default:
				return false;
		}
	}

	/**
	 * With no listener set, connection notifications are dropped.
	 */
	private void notifyBluetoothAudioConnected(boolean connected) {
		if (mBluetoothAudioConnectionListener != null) {
			mBluetoothAudioConnectionListener.onBluetoothAudioConnected(connected);
		}
	}

	private void notifyBluetoothScoConnected(boolean connected) {
		if (mBluetoothAudioConnectionListener != null) {
			mBluetoothAudioConnectionListener.onBluetoothScoConnected(connected);
		}
	}

	/**
	 * Does nothing unless a headset is connected and a call audio mode is set. Before starting
	 * SCO, it replays any sticky SCO-connected broadcast so routing and the listener catch up.
	 */
	private void startBluetoothAudio() {
		Log.i(TAG, "startBluetoothAudio. conn: " + isHeadsetConnected() + ", mode: " + mAudioManager.getMode());
		if (isHeadsetConnected() && isInCallAudioMode()) {
			Log.d(TAG, "Starting BT audio...");
			checkScoAudioState();
			mAudioManager.setMode(mAudioManager.getMode());
			mAudioManager.startBluetoothSco();
			mAudioManager.setBluetoothScoOn(true);
		}
	}

	private void startBluetoothAudioDelayed() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startBluetoothAudio();
			}
		}, BT_DELAY_MILLIS);
	}

	/**
	 * Runs without checking state. It is reached from a headset disconnect broadcast, from
	 * disconnect() and from setBluetoothAudioEnabled(false).
	 */
	private void stopBluetoothAudio() {
		Log.i(TAG, "Stopping BT audio...");
		mAudioManager.stopBluetoothSco();
		disableBluetoothSco();
	}

	@Override
	public void connect() {
		// Without off-call SCO support, connect returns before setting the flag. Later disconnect
		// and setBluetoothAudioEnabled calls then do nothing.
		if (!mAudioManager.isBluetoothScoAvailableOffCall()) {
			Log.w(TAG, "BT SCO audio is not supported");
			return;
		}
		// Only the first of repeated connect calls requests a proxy and registers the receiver.
		if (mIsBtConnected.compareAndSet(false, true)) {
			Log.i(TAG, "Connecting to BT headset service...");
			if (mBluetoothAdapter != null) {
				mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.HEADSET);
			}
			mContext.registerReceiver(mBluetoothStateReceiver, BLUETOOTH_STATE_FILTER);
		}
	}

	@Override
	public void disconnect() {
		// Runs only after a connect that set the flag, so the receiver is never unregistered
		// twice.
		if (mIsBtConnected.compareAndSet(true, false)) {
			Log.i(TAG, "Disconnecting from BT headset service...");
			if (mBluetoothAdapter != null) {
				mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
			}
			mContext.unregisterReceiver(mBluetoothStateReceiver);
			stopBluetoothAudio();
		}
	}

	/**
	 * Dispatches by action. Each BluetoothUtils reader throws for any other action, so each one is
	 * called only in its own branch.
	 */
	private BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
				int connState = BluetoothUtils.getHeadsetConnState(intent);
				handleConnectionStateChanged(connState);
			} else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
				int scoAudioState = BluetoothUtils.getScoAudioState(intent);
				handleScoAudioStateUpdated(scoAudioState);
				// Every SCO broadcast also refreshes the device name, with at most one request
				// pending at a time.
				fetchBluetoothDeviceName();
			} else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
				int a2dpState = BluetoothUtils.getHeadsetAudioState(intent);
				handleA2dpAudioStateChanged(a2dpState);
			}
		}
	};

	@Override
	public String getCurrentBluetoothDeviceName() {
		// May be null or empty depending on fetch progress, as described at the field.
		return mCurrentBluetoothDeviceName;
	}

	@Override
	public boolean isHeadsetConnected() {
		// For example, if the flag is true and the proxy is present but reports zero connected
		// devices, the result is false.
		boolean connected = mIsBtConnected.get() && (mBluetoothHeadset != null)
				&& (mBluetoothHeadset.getConnectedDevices().size() > 0);
		Log.d(TAG, "BT headset connected: " + connected);
		return connected;
	}

	@Override
	public void setBluetoothAudioConnectionListener(BluetoothAudioConnectionListener listener) {
		mBluetoothAudioConnectionListener = listener;
	}

	@Override
	public void setBluetoothAudioEnabled(boolean enable) {
		// Ignored before connect and after disconnect.
		if (!mIsBtConnected.get()) {
			return;
		}
		Log.i(TAG, "setBluetoothAudioEnabled: " + enable);
		if (enable) {
			startBluetoothAudio();
		} else {
			stopBluetoothAudio();
		}
	}
}
