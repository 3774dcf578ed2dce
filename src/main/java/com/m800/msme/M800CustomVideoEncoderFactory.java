/*
 * Reorders the default WebRTC encoder codec list so a VP9 entry, when present, comes first.
 */
package com.m800.msme;

import android.util.Log;

import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.VideoCodecInfo;

public class M800CustomVideoEncoderFactory extends DefaultVideoEncoderFactory {
    public M800CustomVideoEncoderFactory(EglBase.Context context, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
        super(context, enableIntelVp8Encoder, enableH264HighProfile);
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        VideoCodecInfo[] supportedCodecs = super.getSupportedCodecs();

        // Find VP9 and move it to the front of the list
        int i = -1;
        // Names are logged up to and including the first VP9; later VP9 entries, if any, keep
        // their place.
        for (int index = 0; index < supportedCodecs.length; ++index) {
            Log.i("M800VideoEncoderFactory", " codec name = " + supportedCodecs[index].name);
            if (supportedCodecs[index].name.equals("VP9")) {
                i = index;
                break;
            }
        }
        // Swap, not shift: [VP8, H264, VP9] becomes [VP9, H264, VP8]; with no VP9, i stays -1 and
        // the order is unchanged.
        if (i > -1) {
            VideoCodecInfo firstInfo = supportedCodecs[0];
            supportedCodecs[0] = supportedCodecs[i];
            supportedCodecs[i] = firstInfo;
        }

        return supportedCodecs;
    }
}
