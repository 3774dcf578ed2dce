/*
 * Contract for a Bluetooth headset audio controller: start and stop monitoring, query the headset
 * and its name, switch headset audio, and receive headset and SCO connection callbacks through the
 * nested listener.
 */
package com.m800.msme.impl;

public interface BluetoothController {
	String getCurrentBluetoothDeviceName();

	boolean isHeadsetConnected();

	void connect();

	void disconnect();

	void setBluetoothAudioConnectionListener(BluetoothAudioConnectionListener listener);

	void setBluetoothAudioEnabled(boolean enable);

	public interface BluetoothAudioConnectionListener {
		void onBluetoothAudioConnected(boolean connected);

		void onBluetoothScoConnected(boolean connected);
	}
}
