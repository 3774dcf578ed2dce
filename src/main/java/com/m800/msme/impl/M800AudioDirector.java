/*
 * Declares the audio back end that M800AudioImpl forwards to. It covers Bluetooth, wired headset,
 * SCO and playback queries, ringback and disconnect tones, activation and stop, plus protected
 * setters for route, speaker, headset and communication mode. initialize takes the Android
 * context.
 */
package com.m800.msme.impl;

import android.content.Context;

import com.m800.msme.api.M800AudioRoutes;

public abstract class M800AudioDirector {
	public abstract String getCurrentBluetoothDeviceName();

	protected abstract boolean hasInitialized();

	public abstract void initialize(Context context);

	public abstract boolean isBluetoothHeadsetConnected();

	public abstract boolean isBluetoothScoOn();

	public abstract boolean isPlaying();

	public abstract boolean isWiredHeadsetConnected();

	public abstract void playDisconnect();

	public abstract void playRingback();

	public abstract void setActive(boolean active);

	public abstract void stop();

	protected abstract M800AudioRoutes getRoute();

	protected abstract void setBluetooth(boolean enable);

	protected abstract void setCommunicationMode(boolean communication, boolean mode,
			String headsetName);

	protected abstract void setSpeaker(boolean speaker);

	protected abstract void setWiredHeadset(boolean enable);
}
