/*
 * A process-wide singleton that holds the Context, logger, event bus and one OkHttpClient that
 * every WebSocket channel it creates reuses, and that watches connectivity broadcasts. init must
 * run before createWebSocketChannel, because a channel takes the client and logger as they are at
 * creation. init builds the client, seeds the availability flag from a live check, then registers
 * the receiver. The receiver posts an availability event on the shared bus only when that flag
 * flips. uninitialize only unregisters the receiver, so the client and stored fields stay set.
 */
package com.m800.sdk.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.m800.sdk.common.eventbus.M800Event;
import com.m800.sdk.common.eventbus.M800EventBus;
import com.m800.sdk.core.internal.logger.M800Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

class M800NetworkManager {
    private static final String TAG = "M800NetworkManager";

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile M800NetworkManager sSharedInstance;

    private M800Logger mLogger;
    private M800EventBus mSharedEventBus;

    private Context mContext;

    private OkHttpClient mOkHttpClient;

    private AtomicBoolean mIsConnected;

    static M800NetworkManager getInstance() {
        if (sSharedInstance == null) {
            synchronized (M800NetworkManager.class) {
                // Second null check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (sSharedInstance == null) {
                    sSharedInstance = new M800NetworkManager();
                }
            }
        }

        return sSharedInstance;
    }

    private M800NetworkManager() {}

    /**
     * Order matters: the logger must be set before createOkHttpClient logs through it, and
     * mIsConnected must exist before the receiver can fire and compare against it.
     */
    void init(Context context, M800Logger logger, M800EventBus sharedEventBus) {
        mContext = context;
        mLogger = logger;
        mSharedEventBus = sharedEventBus;

        mOkHttpClient = createOkHttpClient();

        // Seeded with the current state so the first broadcast only posts an event if it reports
        // something different.
        mIsConnected = new AtomicBoolean(NetworkUtilsKt.isNetworkAvailable(mContext, mLogger));

        registerNetworkInfoChangeReceiver();
    }

    void uninitialize() {
        unregisterNetworkInfoChangeReceiver();
    }

    M800LongConnectionChannel createWebSocketChannel() {
        // Passes sSharedInstance, which is this object once getInstance has run; all channels
        // share the one client, so its ping and retry settings apply to every socket.
        return new M800WebSocketChannel(mLogger, mOkHttpClient, sSharedInstance);
    }

    private OkHttpClient createOkHttpClient() {
        mLogger.i(TAG, "createOkHttpClient", new Object[0]);

        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // add log feature for debug
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                mLogger.i(TAG, message, new Object[0]);
            }
        });
        // BASIC logs only request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        okHttpClientBuilder.addInterceptor(loggingInterceptor);

        // retry on connection failure
        okHttpClientBuilder.retryOnConnectionFailure(true);

        // auto ping pong
        okHttpClientBuilder.pingInterval(5, TimeUnit.SECONDS);

        return okHttpClientBuilder.build();
    }

    private void registerNetworkInfoChangeReceiver() {
        mLogger.i(TAG, "registerNetworkInfoChangeReceiver", new Object[0]);

        // The receiver stays registered on this Context until uninitialize.
        mContext.registerReceiver(mNetworkInfoChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    private void unregisterNetworkInfoChangeReceiver() {
        mLogger.i(TAG, "unRegisterNetworkInfoChangeReceiver", new Object[0]);

        // Also reached on a second uninitialize, when the receiver is already gone.
        try {
            mContext.unregisterReceiver(mNetworkInfoChangeReceiver);
        } catch (IllegalArgumentException ex) {
            // ignore - broadcast may not have registered
        }
    }

    /**
     * Channels read this for their own live availability checks.
     */
    public Context getContext() {
        return mContext;
    }

    //  ----- Network Availability Detection Implementations ----- //
    private final BroadcastReceiver mNetworkInfoChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            boolean isConnected = NetworkUtilsKt.isNetworkAvailable(context, mLogger);
            mLogger.i(TAG, "Connection changed, network available: %s", new Object[]{isConnected});
            // swap to determine whether to post event
            if (mIsConnected.compareAndSet(!isConnected,  isConnected)){
                mSharedEventBus.publish(new M800Event<Boolean>("com.m800.base.event.network.availability.updated", isConnected));
            }
        }
    };
}
