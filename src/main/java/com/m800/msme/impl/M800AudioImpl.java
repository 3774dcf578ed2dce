/*
 * Public audio facade. Delegate registration goes to the event center, and every other call is
 * forwarded to a director set through initialize. Until a director is set, or after null is set,
 * queries return false, null or UNKNOWN and commands do nothing, so callers need not check whether
 * initialize has run.
 */
package com.m800.msme.impl;

import com.m800.msme.api.Log;
import com.m800.msme.api.M800Audio;
import com.m800.msme.api.M800AudioDelegate;
import com.m800.msme.api.M800AudioRoutes;

import javax.annotation.Nonnull;

public class M800AudioImpl implements M800Audio {

	private static final String TAG = "M800Client";

	private M800AudioEventCenter mAudioEventCenter;
	private M800AudioDirector mAudioDirector;

	/**
	 * Package-private, so instances are built inside this package with the event center passed in.
	 * The event center is used without a null check.
	 */
	M800AudioImpl(@Nonnull M800AudioEventCenter eventCenter) {
		mAudioEventCenter = eventCenter;
	}

	@Override
	public void addAudioDelegate(M800AudioDelegate del) {
		Log.d(TAG, "addAudioDelegate");
		mAudioEventCenter.addAudioDelegate(del);
	}

	@Override
	public String getCurrentBluetoothDeviceName() {
		// Returns null until a director has been set.
		return mAudioDirector != null ? mAudioDirector.getCurrentBluetoothDeviceName() : null;
	}

	@Nonnull
	@Override
	public M800AudioRoutes getRoute() {
		Log.d(TAG, "getRoute");

		if (mAudioDirector != null) {
			return mAudioDirector.getRoute();
		} else {
			return M800AudioRoutes.UNKNOWN;
		}
	}

	@Override
	public void initialize(M800AudioDirector director) {
		mAudioDirector = director;
	}

	@Override
	public boolean isBluetoothHeadsetConnected() {
		// The short-circuit keeps a null director from being dereferenced, and returns false
		// instead.
		return mAudioDirector != null && mAudioDirector.isBluetoothHeadsetConnected();
	}

	@Override
	public boolean isBluetoothScoOn() {
		return mAudioDirector != null && mAudioDirector.isBluetoothScoOn();
	}

	@Override
	public boolean isPlaying() {
		Log.d(TAG, "isPlaying");
		return mAudioDirector != null && mAudioDirector.isPlaying();
	}

	@Override
	public boolean isWiredHeadsetConnected() {
		return mAudioDirector != null && mAudioDirector.isWiredHeadsetConnected();
	}

	@Override
	public void playDisconnect() {
		Log.d(TAG, "playStop");
		if (mAudioDirector != null) {
			mAudioDirector.playDisconnect();
		}
	}

	@Override
	public void playRingback() {
		if (mAudioDirector != null) {
			mAudioDirector.playRingback();
		}
	}

	@Override
	public void removeAudioDelegate(M800AudioDelegate del) {
		Log.d(TAG, "removeAudioDelegate");
		mAudioEventCenter.removeAudioDelegate(del);
	}

	@Override
	public void setActive(boolean active) {
		Log.d(TAG, "setActive");
		if (mAudioDirector != null) {
			mAudioDirector.setActive(active);
		}
	}

	@Override
	public void setBluetooth(boolean enable) {
		Log.d(TAG, "setBluetooth:" + enable);
		if (mAudioDirector != null) {
			mAudioDirector.setBluetooth(enable);
		}
	}

	@Override
	public void setCommunicationMode(boolean communication, boolean mode, String headsetName) {
		Log.d(TAG, "setCommunicationMode");
		if (mAudioDirector != null) {
			mAudioDirector.setCommunicationMode(communication, mode, headsetName);
		}
	}

	@Override
	public void setSpeaker(boolean speaker) {
		Log.d(TAG, "setSpeaker:" + speaker);
		if (mAudioDirector != null) {
			mAudioDirector.setSpeaker(speaker);
		}
	}

	@Override
	public void setWiredHeadset(boolean enable) {
		Log.d(TAG, "setWiredHeadset:" + enable);
		if (mAudioDirector != null) {
			mAudioDirector.setWiredHeadset(enable);
		}
	}

	@Override
	public void stop() {
		Log.d(TAG, "stop");

		if (mAudioDirector != null) {
			mAudioDirector.stop();
		}
	}
}
