/*
 * Provides an audio director that does nothing. Every setter and playback call is a no-op, every
 * boolean query returns false, and the route and Bluetooth device name are null. Because
 * hasInitialized reports false, any caller that checks it sees this director as never ready.
 */
package com.m800.msme.impl;

import android.content.Context;

import com.m800.msme.api.M800AudioRoutes;

/**
 * This is an empty implementation for audio director.
 */

public class M800EmptyAudioDirectorImpl extends M800AudioDirector {

    /**
     * The constructor is package-private, so only classes in this package can create the empty
     * director.
     */
    M800EmptyAudioDirectorImpl() {

    }

    @Override
    protected boolean hasInitialized() {
        return false;
    }

    @Override
    public void initialize(Context context) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void playRingback() {

    }

    @Override
    public void playDisconnect() {

    }

    @Override
    public boolean isWiredHeadsetConnected() {
        return false;
    }

    @Override
    protected void setWiredHeadset(boolean on) {

    }

    @Override
    protected void setSpeaker(boolean on) {
    }

    @Override
    protected void setBluetooth(boolean on) {
    }

    @Override
    public boolean isBluetoothHeadsetConnected() {
        return false;
    }

    @Override
    protected void setCommunicationMode(boolean earpiece, boolean active, String bluetoothAddress) {

    }

    @Override
    public String getCurrentBluetoothDeviceName() {
        return null;
    }

    @Override
    public boolean isBluetoothScoOn() {
        return false;
    }

    @Override
    protected M800AudioRoutes getRoute() {
        return null;
    }
}
