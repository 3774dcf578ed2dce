/*
 * Listener for audio changes: a focus-change code, plus connect flags for Bluetooth headset,
 * Bluetooth SCO and wired headset.
 */
package com.m800.msme.api;

public interface M800AudioDelegate
{
    void onAudioFocusChange(int aFocusChange);
    void onBluetoothHeadsetConnectionChanged(boolean aConnected);
    void onBluetoothScoConnectionChanged(boolean aConected);
    void onWiredHeadsetConnectionChanged(boolean aConnected);
}
