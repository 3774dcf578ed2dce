/*
 * Creates a native audio decoder factory once, in the constructor, and returns that same native
 * handle on every request.
 */
package com.m800.msme;

import org.webrtc.AudioDecoderFactoryFactory;

public class CustomAudioDecoderFactory implements AudioDecoderFactoryFactory {
    private long mNativeFactory;

    public CustomAudioDecoderFactory() {
        mNativeFactory = nativeCreateAudioDecoderFactory();
    }

    @Override
    public long createNativeAudioDecoderFactory() {
        return mNativeFactory;
    }

    private static native long nativeCreateAudioDecoderFactory();
}
