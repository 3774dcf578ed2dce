/*
 * Declares the audio control contract for calls. An implementation is set up with a director
 * through initialize, and takes listeners through the add and remove delegate methods. It exposes
 * switches for speaker, Bluetooth and wired headset, plays ringback and disconnect tones, and
 * reports a current route that is never null.
 */
package com.m800.msme.api;

import com.m800.msme.impl.M800AudioDirector;

import javax.annotation.Nonnull;

public interface M800Audio
{
    /**
     * The director must be non-null, per the annotation.
     */
    void initialize(@Nonnull M800AudioDirector aDirector);

    void addAudioDelegate(M800AudioDelegate aDelegate);

    void removeAudioDelegate(M800AudioDelegate aDelegate);

    void setCommunicationMode(boolean aEnable, boolean isP2PCall, String feature);

    void setBluetooth(boolean aEable);

    void setWiredHeadset(boolean aConnected);

    void setSpeaker(boolean aEable);

    boolean isBluetoothScoOn();

    boolean isBluetoothHeadsetConnected();

    boolean isWiredHeadsetConnected();

    String getCurrentBluetoothDeviceName();

    void playRingback();

    void playDisconnect();

    void setActive(boolean aActive);

    boolean isPlaying();

    void stop();

    @Nonnull
    M800AudioRoutes getRoute();
}
