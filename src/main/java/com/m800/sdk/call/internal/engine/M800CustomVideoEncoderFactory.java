/*
 * Reorders the codecs offered by WebRTC's default encoder factory so that VP9, when present, comes
 * first. It logs each codec name it checks along the way.
 */
package com.m800.sdk.call.internal.engine;

import com.m800.sdk.core.internal.logger.M800Logger;

import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.VideoCodecInfo;

public class M800CustomVideoEncoderFactory extends DefaultVideoEncoderFactory {

    public M800CustomVideoEncoderFactory(EglBase.Context sharedContext,
                                         boolean enableIntelVp8Encoder, boolean enableRh264HighProfile) {
        super(sharedContext, enableIntelVp8Encoder, enableRh264HighProfile);
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        VideoCodecInfo[] vp9CodecInfos = super.getSupportedCodecs();
        // Stays -1 when no VP9 entry exists, which leaves the array untouched. Logging stops at
        // the first match.
        int position = -1;
        for (int i = 0; i < vp9CodecInfos.length; i++ ){
            M800Logger.Companion.shareInstance().i("M800VideoEncoderFactory", " codec name = " + vp9CodecInfos[i].name, new Object[0]);
            if(vp9CodecInfos[i].name.equals("VP9") ){
                position = i;
                break;
            }
        }

        // Move VP9 to the front so it is preferred
        if(position > -1) {
            // This is a swap, not a shift: [VP8, H264, VP9] becomes [VP9, H264, VP8], so the
            // displaced first codec lands where VP9 was.
            VideoCodecInfo item = vp9CodecInfos[0];
            vp9CodecInfos[0] = vp9CodecInfos[position];
            vp9CodecInfos[position] = item;
        }

        return vp9CodecInfos;
    }
}
