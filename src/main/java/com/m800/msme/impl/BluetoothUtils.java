/*
 * Turns Android audio mode, Bluetooth connection, headset audio and SCO state codes into short
 * names for logging, and reads those states from headset and SCO broadcast intents. Each name
 * lookup returns "UNDEFINED" for a code it does not list. Each intent reader checks the action
 * first and throws IllegalArgumentException for any other action, so callers must dispatch on the
 * action before reading.
 */
package com.m800.msme.impl;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioManager;

public final class BluetoothUtils {
	/**
	 * Private constructor, so the class is only used through its static methods.
	 */
	private BluetoothUtils() {
	}

	public static String getAudioModeName(int audioMode) {
		switch (audioMode) {
			case AudioManager.MODE_INVALID:
				return "INVALID";
			case AudioManager.MODE_CURRENT:
				return "CURRENT";
			case AudioManager.MODE_NORMAL:
				return "NORMAL";
			case AudioManager.MODE_RINGTONE:
				return "RINGTONE";
			case AudioManager.MODE_IN_CALL:
				return "IN_CALL";
			case AudioManager.MODE_IN_COMMUNICATION:
				return "IN_COMMUNICATION";
			default:
				return "UNDEFINED";
		}
	}

	public static String getConnectionStateName(int connState) {
		switch (connState) {
			case BluetoothProfile.STATE_CONNECTED:
				return "CONNECTED";
			case BluetoothProfile.STATE_CONNECTING:
				return "CONNECTING";
			case BluetoothProfile.STATE_DISCONNECTED:
				return "DISCONNECTED";
			case BluetoothProfile.STATE_DISCONNECTING:
				return "DISCONNECTING";
			default:
				return "UNDEFINED";
		}
	}

	/**
	 * A matching intent without the extra reads as STATE_AUDIO_DISCONNECTED.
	 */
	public static int getHeadsetAudioState(Intent intent) {
		if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(intent.getAction())) {
			return intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
		}
		throw new IllegalArgumentException("Intent does not contain headset audio state: " + intent);
	}

	public static String getHeadsetAudioStateName(int audioState) {
		switch (audioState) {
			case BluetoothHeadset.STATE_AUDIO_CONNECTED:
				return "CONNECTED";
			case BluetoothHeadset.STATE_AUDIO_CONNECTING:
				return "CONNECTING";
			case BluetoothHeadset.STATE_AUDIO_DISCONNECTED:
				return "DISCONNECTED";
			default:
				return "UNDEFINED";
		}
	}

	/**
	 * A matching intent without the extra reads as STATE_DISCONNECTED. The controller then handles
	 * it as a headset disconnect.
	 */
	public static int getHeadsetConnState(Intent intent) {
		if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
			return intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
		}
		throw new IllegalArgumentException("Intent does not contain headset connection state: " + intent);
	}

	/**
	 * A matching intent without the extra reads as SCO_AUDIO_STATE_DISCONNECTED. This reader is
	 * also used on the sticky intent in checkScoAudioState.
	 */
	public static int getScoAudioState(Intent intent) {
		if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
			return intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
		}
		throw new IllegalArgumentException("Intent does not contain SCO audio state: " + intent);
	}

	public static String getScoAudioStateName(int audioState) {
		switch (audioState) {
			case AudioManager.SCO_AUDIO_STATE_CONNECTED:
				return "CONNECTED";
			case AudioManager.SCO_AUDIO_STATE_CONNECTING:
				return "CONNECTING";
			case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
				return "DISCONNECTED";
			case AudioManager.SCO_AUDIO_STATE_ERROR:
				return "ERROR";
			default:
				return "UNDEFINED";
		}
	}
}
