/*
 * Carries the long-connection channel over an OkHttp WebSocket. configure stores endpoint, headers
 * and callback; connect runs its guards, and requestWebSocket builds the request and starts the
 * asynchronous handshake, holding the new socket as pending. The listener's onOpen promotes it to
 * the open socket; onClosing, onClosed and onFailure clear it and report onDisconnected. Fields
 * are written both by caller methods and by listener callbacks. A socket cancelled by disconnect
 * is remembered so its late callbacks are dropped.
 */
package com.m800.sdk.common.network;

import android.text.TextUtils;

import com.m800.sdk.core.internal.error.M800ApiErrorException;
import com.m800.sdk.core.internal.error.M800Error;
import com.m800.sdk.core.internal.logger.M800Logger;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class M800WebSocketChannel implements M800LongConnectionChannel {
    private static final String TAG = "M800WebSocketChannel";

    private final M800Logger mLogger;
    private final M800NetworkManager mNetworkManager;
    private final OkHttpClient mOkHttpClient;

    private String mEndpoint;
    private Map<String, String> mHeaders;
    private Callback mCallback;

    /**
     * The open socket, set only by onOpen; a non-null value is what send and isConnected treat as
     * connected.
     */
    private WebSocket mWebSocket;
    /**
     * Set by requestWebSocket and cleared only by disconnect, so it can still point at a socket
     * that has since opened.
     */
    private WebSocket mPendingWebSocket;
    /**
     * Only the most recent cancelled socket is kept; callbacks for it are ignored in onOpen and
     * onFailure.
     */
    private WebSocket mCancelledWebSocket;
    /**
     * True from requestWebSocket until onOpen, onFailure or disconnect.
     */
    private boolean mIsConnecting;

    /**
     * Built by M800NetworkManager.createWebSocketChannel, which supplies the shared client.
     */
    M800WebSocketChannel(M800Logger logger, OkHttpClient client, M800NetworkManager networkManager) {
        mLogger = logger;
        mOkHttpClient = client;
        mNetworkManager = networkManager;
    }

    @Override
    public void configure(String endpoint, Map<String, String> headers, Callback callback) {
        mEndpoint = endpoint;
        mHeaders = headers;
        mCallback = callback;
    }

    @Override
    public void connect() {
        mLogger.i(TAG, "connect", new Object[0]);

        if (mIsConnecting) {
            mLogger.e(TAG, "connect WebSocket is in progress", new Object[0]);
            return;
        }

        if (mWebSocket != null) {
            mLogger.e(TAG, "WebSocket is already connected", new Object[0]);
            return;
        }

        if (!isNetworkAvailable()) {
            mLogger.e(TAG, "network is not available", new Object[0]);
            return;
        }

        if (TextUtils.isEmpty(mEndpoint)) {
            mLogger.e(TAG, "Endpoint is not set", new Object[0]);
            return;
        }

        requestWebSocket();
    }

    @Override
    public void disconnect() {
        mLogger.i(TAG, "disconnect", new Object[0]);

        // Cleared at once so connect is not blocked while no socket exists yet; mWebSocket stays
        // set until onClosing or onClosed clears it. A socket still opening is cancelled.
        if (mIsConnecting && mPendingWebSocket != null) {
            mCancelledWebSocket = mPendingWebSocket;
            mPendingWebSocket.cancel();
        }
        mPendingWebSocket = null;
        mIsConnecting = false;

        if (mWebSocket == null) {
            mLogger.e(TAG, "WebSocket is not ready", new Object[0]);
            return;
        }

        // 1000 is the WebSocket normal-closure code; mWebSocket stays set until the listener's
        // onClosing or onClosed clears it.
        mWebSocket.close(1000, "close");
    }

    @Override
    public boolean send(String text) {
        if (mWebSocket == null) {
            mLogger.e(TAG, "WebSocket is not ready to send", new Object[0]);

            // retry to connect if network is available
            if (isNetworkAvailable()) {
                connect();
            }

            return false;
        }

        boolean result = mWebSocket.send(text);
        if (result) {
            mLogger.i(TAG, "After send - WebSocket successfully send message, length: %s", new Object[]{text == null ? 0 : text.length()});
            return true;
        }

        mLogger.i(TAG, "WebSocket send message failed", new Object[0]);
        return false;
    }

    @Override
    public boolean send(byte[] bytes) {
        if (mWebSocket == null) {
            mLogger.e(TAG, "WebSocket is not ready to send", new Object[0]);

            // retry to connect if network is available
            if (isNetworkAvailable()) {
                connect();
            }

            return false;
        }

        boolean result = mWebSocket.send(ByteString.of(bytes));
        if (result) {
            mLogger.i(TAG, "After send - WebSocket successfully send message, size: %s", new Object[]{bytes.length});
            return true;
        }

        mLogger.i(TAG, "WebSocket send message failed", new Object[0]);
        return false;
    }

    @Override
    public boolean isConnected() {
        boolean isConnected = mWebSocket != null;
        mLogger.i(TAG, "isConnected isConnected: %s", new Object[]{isConnected});
        return isConnected;
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtilsKt.isNetworkAvailable(mNetworkManager.getContext(), mLogger);
    }

    // ----- private method ----- //
    private void requestWebSocket() {
        mLogger.i(TAG, "requestWebSocket", new Object[0]);

        final Request.Builder requestBuilder = new Request.Builder();

        try {
            requestBuilder.url(mEndpoint);
        } catch (IllegalArgumentException ex) {
            mLogger.errorException(TAG, "requestWebSocket url error", ex);
            return;
        }

        if (mHeaders != null) {
            for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        mLogger.i(TAG, "requestWebSocket mEndpoint: %s", new Object[]{mEndpoint});

        // Set before newWebSocket so that a fast onOpen or onFailure clearing it is not then
        // overwritten with true.
        mIsConnecting = true;
        mPendingWebSocket = mOkHttpClient.newWebSocket(requestBuilder.build(), mWebSocketListener);
    }

    /**
     * Callbacks arrive on OkHttp threads, not on the caller's thread.
     */
    private final WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(final WebSocket webSocket, final Response response) {
            // A socket cancelled by disconnect must not replace the state of a later attempt.
            if (webSocket == mCancelledWebSocket) {
                return;
            }

            if (response != null) {
                super.onOpen(webSocket, response);
            }

            mIsConnecting = false;

            final String responseMessage = response == null ? null : response.toString();
            mLogger.i(TAG, "WebSocket onOpen response: %s, webSocket = %s", new Object[]{responseMessage, webSocket});

            // From here send and isConnected use this socket.
            mWebSocket = webSocket;

            if (mCallback != null) {
                mCallback.onConnected(responseMessage);
            }
        }

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            super.onMessage(webSocket, text);
            mLogger.i(TAG, "WebSocket onMessage text, length: %s", new Object[]{text == null ? 0 : text.length()});

            if (mCallback != null) {
                mCallback.onMessage(text);
            }
        }

        @Override
        public void onMessage(final WebSocket webSocket, final ByteString bytes) {
            super.onMessage(webSocket, bytes);
            mLogger.i(TAG, "WebSocket onMessage bytes, size: %s", new Object[]{bytes == null ? 0 : bytes.size()});

            if (mCallback != null) {
                mCallback.onMessage(bytes);
            }
        }

        @Override
        public void onClosing(final WebSocket webSocket, final int code, final String reason) {
            super.onClosing(webSocket, code, reason);
            mLogger.i(TAG, "WebSocket onClosing code: %s, reason: %s", new Object[]{code, reason});
            mWebSocket = null;

            if (mCallback != null) {
                mCallback.onDisconnected(new M800ApiErrorException(M800Error.WEBSOCKET_ERROR, reason, code, null, null, null, null));
            }
        }

        @Override
        public void onClosed(final WebSocket webSocket, final int code, final String reason) {
            super.onClosed(webSocket, code, reason);
            mLogger.i(TAG, "WebSocket onClosed code: %s, reason: %s", new Object[]{code, reason});
            mWebSocket = null;

            if (mCallback != null) {
                mCallback.onDisconnected(new M800ApiErrorException(M800Error.WEBSOCKET_ERROR, reason, code, null, null, null, null));
            }
        }

        @Override
        public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
            if (webSocket == mCancelledWebSocket) {
                return;
            }

            if (t != null) {
                super.onFailure(webSocket, t, response);
            }
            // Both are cleared so that a later connect is not blocked by either guard.
            mIsConnecting = false;
            mWebSocket = null;

            final String responseMessage = response == null ? null : response.toString();
            mLogger.errorException(TAG, "WebSocket onFailure response: " + responseMessage, t);
            if (mCallback != null) {
                mCallback.onDisconnected(new M800ApiErrorException(M800Error.WEBSOCKET_ERROR, responseMessage, 0, null, null, null, null));
            }
        }
    };
}
