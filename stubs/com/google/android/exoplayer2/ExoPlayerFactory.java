// Stand-in for ExoPlayerFactory, which ExoPlayer 2.12 removed (com.google.android.exoplayer:exoplayer-core 2.19.1 is served): builds the same player with SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.app.ActivityThread;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** The builder needs a context, which this old signature did not take: the application's is used. */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer.Builder(ActivityThread.currentApplication(), renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }
}
