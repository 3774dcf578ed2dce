package com.m800.sdk.common.network;

import com.m800.sdk.core.internal.error.M800ApiErrorException;

import java.util.Map;

import okio.ByteString;

/**
 * M800LongConnectionChannel is a channel proxy interface for long connections such as WebSocket
 */
public interface M800LongConnectionChannel {
    /**
     * Every method is invoked directly from the channel's WebSocket listener, so only after
     * configure has set this callback.
     */
    interface Callback {
        void onConnected(String response);
        void onMessage(String text);
        void onMessage(ByteString bytes);
        /**
         * Called on close, closing and failure alike; a failure carries code 0.
         */
        void onDisconnected(M800ApiErrorException exception);
    }

    /**
     * Configure connection and callback
     * @param endpoint establish connection to this endpoint
     * @param headers header key-value pairs
     * @param callback connection callback
     */
    void configure(String endpoint, Map<String, String> headers, Callback callback);

    /**
     * Connect to the server
     */
    void connect();

    /**
     * Disconnect the connection
     */
    void disconnect();

    /**
     * Send a text message
     * @param text the text message
     * @return true if message is sent to server successfully
     */
    boolean send(String text);

    /**
     * Send a byte array message
     * @param bytes the byte array message
     * @return true if message is sent to server successfully
     */
    boolean send(byte[] bytes);

    /**
     * Check if the connection is established
     * @return true if connected
     */
    boolean isConnected();

    /**
     * Check if network is available
     * @return true if network is available
     */
    boolean isNetworkAvailable();
}
