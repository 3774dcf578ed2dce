/*
 * Connects a native call engine to the Android WebRTC Java API by creating and tracking peer
 * connections and relaying events between native code and one app-supplied observer. Native code
 * asks for a peer connection through createPeerConnection, gets back its native handle, and later
 * names that connection by the handle in the SDP, transmission-mode and ICE-restart queries. Each
 * connection is wrapped in a PeerConnectionHolder that keeps its call id, lcc5Id and two
 * transmission modes, and holders live in one list guarded by its own monitor. WebRTC callbacks go
 * through the holder first to the native side, then to the observer; connections are dropped by
 * removePeerConnection.
 */
package com.m800.msme;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.webrtc.AudioDecoderFactoryFactory;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

/**
 * Process-wide singleton; the native library is loaded when the class initializes and a native
 * counterpart is created in the constructor, so all native calls below assume that setup has run.
 */
public final class WebRTCBridge {

    /**
     * transmission mode: relay
     */
    public static final int TM_RELAY = 0;

    /**
     * transmission mode: ICE
     */
    public static final int TM_ICE = 1;

    /**
     * transmission mode: P2P
     */
    public static final int TM_P2P = 2;

    /**
     * Severity handed to the injected WebRTC logger when the factory is initialized; changing it
     * after the singleton exists has no effect.
     */
    private static Logging.Severity logSeverity = Logging.Severity.LS_INFO;

    private static final String LOG_TAG = WebRTCBridge.class.getSimpleName();

    private static native void nativeOnReInvite(long pc);

    private static native void nativeOnIceConnectionChange(long pc, long state);

    private static native void nativeOnIceCandidate(long pc, IceCandidate candidate);

    private static native void nativeOnRenegotiationNeeded(long pc);

    private static native void nativeOnSignalingChange(long pc, long state);

    private static native void nativeOnIceGatheringChange(long pc, long state);

    private static native void nativeRenewPeerConnection();

    private static native void nativeOnIceCandidatesRemoved(long pc);

    /**
     * Registers this object with native code and returns a native handle, kept in
     * nativeWebRTCBridge.
     */
    private static native long nativeCreateWebRTCBridge(WebRTCBridge bridge);

    /**
     * Maps a call id to a native peer connection handle, or 0 when none is known.
     */
    private static native long nativeGetPeerConnectionByCallId(long callId);

    private static native void nativeEnableNoiseRemoval(boolean enable);

    static {
        // Must run before any native method here is called, which is why it sits in the static
        // initializer.
        System.loadLibrary("msme");
    }

    /**
     * Written once under the class lock in instance(); read without the lock on the fast path.
     */
    private static WebRTCBridge mInstance = null;

    /**
     * Per-connection observer passed to the factory: it forwards each WebRTC event first to native
     * code, using the connection's native handle and the enum ordinal as the state value, then to
     * the bridge's observer with this connection's call id and lcc5Id. mMode is the mode chosen
     * for the connection, mCurrentMode the one in effect; both start as TM_RELAY.
     */
    static class PeerConnectionHolder implements PeerConnection.Observer {

        /**
         * peer connection
         */
        PeerConnection mPeerConnection;

        /**
         * transmission mode set for this peer connection
         */
        public int mMode;

        /**
         * current transmission mode
         */
        public int mCurrentMode;

        /**
         * Weak, so a holder does not keep the bridge reachable; each callback returns early when
         * the bridge has been collected.
         */
        private WeakReference<WebRTCBridge> mRoot;

        /**
         * Passed to the observer as sessionId in every forwarded event.
         */
        private long mCallId;

        private String mLCC5Id;

        PeerConnectionHolder(WebRTCBridge root, long callId, String lcc5Id) {
            mRoot = new WeakReference<WebRTCBridge>(root);
            mMode = TM_RELAY;
            mCurrentMode = TM_RELAY;
            mCallId = callId;
            mLCC5Id = lcc5Id;
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            WebRTCBridge rtcBridge = mRoot.get();
            if (rtcBridge == null) {
                return;
            }

            // The ordinal is the state's position in the Java enum, so the native side relies on
            // the enum order.
            nativeOnSignalingChange(mPeerConnection.getNativePeerConnection(), signalingState.ordinal());
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            Log.i(LOG_TAG, "onIceConnectionChange: " + iceConnectionState);
            WebRTCBridge rtcBridge = mRoot.get();
            if (rtcBridge == null) {
                return;
            }

            // Native code is told first, then the Java observer, for every ICE connection state
            // change.
            nativeOnIceConnectionChange(mPeerConnection.getNativePeerConnection(), iceConnectionState.ordinal());
            rtcBridge.callOnIceConnectionChange(mPeerConnection, iceConnectionState, mCallId, mLCC5Id);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {

        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Log.i(LOG_TAG, "onIceGatheringChange: " + iceGatheringState);
            WebRTCBridge rtcBridge = mRoot.get();
            if (rtcBridge == null) {
                return;
            }

            nativeOnIceGatheringChange(mPeerConnection.getNativePeerConnection(), iceGatheringState.ordinal());
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            // Logs the candidate's server URL, which is also the only candidate detail the Java
            // observer receives.
            Log.i(LOG_TAG, "onIceCandidate: " + iceCandidate.serverUrl + ", " + iceCandidate.toString());
            WebRTCBridge rtcBridge = mRoot.get();
            if (rtcBridge == null) {
                return;
            }
            // Native code gets the full candidate, while callOnIceCandidate passes just its
            // serverUrl.
            nativeOnIceCandidate(mPeerConnection.getNativePeerConnection(), iceCandidate);
            rtcBridge.callOnIceCandidate(mPeerConnection, iceCandidate.serverUrl, mCallId, mLCC5Id);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            WebRTCBridge rtcBridge = mRoot.get();
            if (rtcBridge == null) {
                return;
            }

            // Native code receives only the connection handle; the removed candidates go only to
            // the Java observer.
            nativeOnIceCandidatesRemoved(mPeerConnection.getNativePeerConnection());
            rtcBridge.callOnIceCandidatesRemoved(mPeerConnection, iceCandidates, mCallId, mLCC5Id);
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
        }

        @Override
        public void onRenegotiationNeeded() {
            WebRTCBridge rtcBridge = mRoot.get();
            if (rtcBridge == null) {
                Log.e(LOG_TAG, "WebRTCBridge is null");
                return;
            }

            // Forwarded only to native code; the Java observer has no renegotiation callback.
            nativeOnRenegotiationNeeded(mPeerConnection.getNativePeerConnection());
        }

        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            // A receiver may have no track or a track with no id; both cases are dropped so the
            // observer's @Nonnull parameters hold.
            MediaStreamTrack track = rtpReceiver.track();
            String id = null;
            if (track != null) {
                id = track.id();
            }
            if (track == null || id == null) {
                return;
            }

            WebRTCBridge rtcBridge = mRoot.get();
            if (rtcBridge == null) {
                return;
            }

            rtcBridge.callOnAddTrack(mPeerConnection, track, id, mCallId, mLCC5Id);
        }

        @Override
        public void onTrack(RtpTransceiver rtpTransceiver) {
            WebRTCBridge rtcBridge = mRoot.get();
            if (rtcBridge == null) {
                return;
            }

            // Only the connection is passed here; the transceiver, call id and lcc5Id are not
            // forwarded.
            rtcBridge.callOnTrack(mPeerConnection);
        }
    }

    private PeerConnectionFactory mPeerConnectionFactory;

    private long nativeWebRTCBridge;

    /**
     * Holders for every live connection; each read or change of the list happens inside
     * synchronized (mHolder).
     */
    private final ArrayList<PeerConnectionHolder> mHolder = new ArrayList<PeerConnectionHolder>();

    private Context mContext;

    private WebRTCBridgeObserver mObserver;

    private EglBase mEglBase;

    /**
     * Optional logger from injectLoggable; if set before the singleton is built it is installed
     * with logSeverity.
     */
    private static Loggable loggable;

    /**
     * Must be called before the first instance() call, since the logger is read only in the
     * constructor.
     */
    public static void injectLoggable(Loggable jniLoggable, Logging.Severity severity) {
        loggable = jniLoggable;
        logSeverity = severity;
    }

    /**
     * Callbacks through which the app shapes and observes connections; every call site checks for
     * a null observer first and then falls back to a default.
     */
    public interface WebRTCBridgeObserver {

        /**
         * A null return is treated as an empty server list.
         */
        @Nullable
        List<PeerConnection.IceServer> initIceServer(int mode, long sessionId, String lcc5Id);

        /**
         * The boolean result is not read by createPeerConnection.
         */
        boolean initPeerConnectionConfiguration(PeerConnection.RTCConfiguration configuration);

        /**
         * Return true when the app has set up the connection's media itself; false makes
         * createPeerConnection add a default audio track.
         */
        boolean initPeerConnection(PeerConnectionFactory mPeerConnectionFactory,  PeerConnection pc, long sessionId, String lcc5Id);

        /**
         * Returns the SDP to use in place of the given one; without an observer the SDP is used
         * unchanged.
         */
        String handleLocalSdp(PeerConnection pc, String sdp);

        void onChangeTransmissionMode(PeerConnection pc, int mode, long sessionId, String lcc5Id);

        void onAddTrack(PeerConnection pc, @Nonnull MediaStreamTrack track, @Nonnull String id, long sessionId, String lcc5Id);

        PeerConnection.IceTransportsType getIceTransportsType(long sessionId, String lcc5Id);

        void onTrack(PeerConnection pc);

        void onIceConnectionChange(PeerConnection pc, PeerConnection.IceConnectionState state, long sessionId, String lcc5Id);

        void onIceCandidate(PeerConnection pc, String url, long sessionId, String lcc5Id);

        void onIceCandidatesRemoved(PeerConnection pc, IceCandidate[] iceCandidates, long sessionId, String lcc5Id);

        void onRemovePeerConnection(PeerConnection pc, long sessionId, String lcc5Id);

        /**
         * The result is stored as both the holder's chosen and current mode.
         */
        int queryInitialTransmissionMode(PeerConnection pc, long sessionId, String lcc5Id);

        void receiveRemoteSdp(PeerConnection pc, String sdp, long sessionId, String lcc5Id);

        /**
         * Without an observer or a matching connection the bridge answers true.
         */
        boolean queryShouldRestartICE(PeerConnection pc, long sessionId, String lcc5Id);
    }

    /**
     * Order matters: the native counterpart is created, then the EGL context the codec factories
     * need, then WebRTC is initialized, and only then is the factory built.
     */
    private WebRTCBridge(@Nonnull Context context) {
        mContext = context.getApplicationContext();
        nativeWebRTCBridge = nativeCreateWebRTCBridge(this);
        mEglBase = EglBase.create();

        // Initialization uses the passed context, while mContext stores its application context.
        PeerConnectionFactory.InitializationOptions.Builder optionsBuilder =
                PeerConnectionFactory.InitializationOptions.builder(context);
        optionsBuilder.setEnableInternalTracer(true);

        if (loggable != null) {
            optionsBuilder.setInjectableLogger(loggable, logSeverity);
        }

        // Must precede any PeerConnectionFactory use, including createDefaultPeerConnectionFactory
        // below.
        PeerConnectionFactory.initialize(optionsBuilder.createInitializationOptions());

        createDefaultPeerConnectionFactory();
    }

    private void createDefaultPeerConnectionFactory() {
        // Custom video encoder factory, default video decoder factory, custom audio decoder factory.
        final boolean enableIntelVp8Encoder = true;
        final boolean enableH264HighProfile = false;
        // Video encoders and decoders share the single EglBase context so hardware codecs use the
        // same EGL setup.
        VideoEncoderFactory encoderFactory = new M800CustomVideoEncoderFactory(
                mEglBase.getEglBaseContext(), enableIntelVp8Encoder, enableH264HighProfile);

        VideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(mEglBase.getEglBaseContext());

        AudioDecoderFactoryFactory audioDecoderFactoryFactory = new CustomAudioDecoderFactory();

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        // bit mask of network adapter types to ignore
        options.networkIgnoreMask = 16;

        // The options and three codec factories are fixed here; every connection made by
        // createPeerConnection uses this factory.
        PeerConnectionFactory factory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .setAudioDecoderFactoryFactory(audioDecoderFactoryFactory)
                .createPeerConnectionFactory();

        setPeerConnectionFactory(factory);
    }

    /**
     * Each callOn helper below forwards to the observer and does nothing when none is set.
     */
    private void callOnIceCandidate(PeerConnection pc, String url, long sessionId, String lcc5Id) {
        if (mObserver == null) {
            return;
        }
        mObserver.onIceCandidate(pc, url, sessionId, lcc5Id);
    }

    private void callOnIceConnectionChange(PeerConnection pc,
                                           PeerConnection.IceConnectionState state,
                                           long sessionId,
                                           String lcc5Id) {
        if (mObserver == null) {
            return;
        }
        mObserver.onIceConnectionChange(pc, state, sessionId, lcc5Id);
    }

    private void callOnAddTrack(PeerConnection pc,
                                @Nonnull MediaStreamTrack track,
                                @Nonnull String id,
                                long sessionId,
                                String lcc5Id) {
        if (mObserver == null) {
            return;
        }
        mObserver.onAddTrack(pc, track, id, sessionId, lcc5Id);
    }

    private void callOnIceCandidatesRemoved(PeerConnection pc,
                                            IceCandidate[] iceCandidates,
                                            long sessionId,
                                            String lcc5Id) {
        if (mObserver == null) {
            return;
        }

        mObserver.onIceCandidatesRemoved(pc, iceCandidates, sessionId, lcc5Id);
    }

    private void callOnTrack(PeerConnection pc) {
        if (mObserver == null) {
            return;
        }

        mObserver.onTrack(pc);
    }

    /**
     * get current instance of WebRTCBridge, which is a singleton
     * @return WebRTCBridge instance
     */
    public static WebRTCBridge instance(Context context) {
        // Fast path without locking; the synchronized block rechecks so two racing callers build
        // only one instance.
        if (mInstance != null) {
            return mInstance;
        }
        synchronized (WebRTCBridge.class) {
            if (mInstance == null) {
                // The constructor stores the application context, so an Activity passed in is not
                // retained by the singleton.
                mInstance = new WebRTCBridge(context.getApplicationContext());
            }
        }

        return mInstance;
    }

    public void setObserver(WebRTCBridgeObserver observer) {
        mObserver = observer;
    }

    /**
     * Stores the PeerConnectionFactory used to create peer connections.
     * @param factory PeerConnectionFactory which will be used in WebRTCBridge
     */
    private void setPeerConnectionFactory(PeerConnectionFactory factory) {
        factory.getNativePeerConnectionFactory();
        mPeerConnectionFactory = factory;
    }

    /**
     * Turns a negative handle into its 32-bit unsigned value, so a handle that arrives
     * sign-extended still matches; non-negative input is returned as is.
     */
    private static long getUnsignedNativePeerConnection(long input) {
        long result = input;
        if (result < 0) {
            // Example: input -1 gives abs 1, shifted to 0x1_0000_0000, inverted to
            // 0xFFFF_FFFE_FFFF_FFFF, shifted right to 0xFFFF_FFFE, plus 1 gives 4294967295; input
            // -2 gives 4294967294.
            result = (~(Math.abs(result) << 32) >>> 32) + 1;
        }
        return result;
    }

    /**
     * Builds a connection for native code and returns its native handle, or 0 if the factory
     * fails; on failure no holder is stored. Steps: gather ICE servers, set defaults, let the
     * observer edit the configuration, create, let the observer add media, then register the
     * holder.
     */
    long createPeerConnection(int mode, long sessionId, String lcc5Id) {
        // Starts empty so that with no observer, or a null list from it, the configuration still
        // gets a valid list.
        List<PeerConnection.IceServer> iceServers = new LinkedList<>();
        if (mObserver != null) {
            List<PeerConnection.IceServer> toAdd = mObserver.initIceServer(mode, sessionId, lcc5Id);
            if (toAdd != null) {
                iceServers.addAll(toAdd);
            }
        }

        // Defaults below are set before initPeerConnectionConfiguration runs, so the observer can
        // override any of them.
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);

        //set defaults
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT;
        configuration.disableIPv6OnWifi = true;

        // With an observer its answer is used; without one the configuration keeps its own
        // default.
        final PeerConnection.IceTransportsType iceTransportsType = mObserver != null
                ? mObserver.getIceTransportsType(sessionId, lcc5Id) : configuration.iceTransportsType;

        Log.i(LOG_TAG, "createPeerConnection iceTransportsType = " + iceTransportsType.toString());
        configuration.iceTransportsType = iceTransportsType;
        configuration.candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.ALL;

        if (mObserver != null) {
            mObserver.initPeerConnectionConfiguration(configuration);
        }

        PeerConnectionHolder holder = new PeerConnectionHolder(this, sessionId, lcc5Id);
        // The holder is passed as the observer before mPeerConnection is set on it, which happens
        // only after this returns.
        PeerConnection pc = mPeerConnectionFactory.createPeerConnection(configuration, holder);
        if (pc == null) {
            Log.e(LOG_TAG, "createPeerConnection pc is null");
            return 0;
        }
        holder.mPeerConnection = pc;

        // The default audio setup runs when there is no observer or when initPeerConnection
        // returns false.
        if (mObserver != null ? !mObserver.initPeerConnection(mPeerConnectionFactory, pc, sessionId, lcc5Id) : true) {
            // A fresh random UUID serves as the track id, so tracks from different connections do
            // not share an id.
            String localStreamName = UUID.randomUUID().toString();

            // create audio source and track
            MediaConstraints audioSourceConstraints = new MediaConstraints();
            // The constraint is given to the audio source as an optional key-value pair.
            audioSourceConstraints.optional.add(new MediaConstraints.KeyValuePair(
                    "DtlsSrtpKeyAgreement", "true"));
            // build and add local audio track
            AudioSource audioSource = mPeerConnectionFactory.createAudioSource(audioSourceConstraints);
            AudioTrack audioTrack = mPeerConnectionFactory.createAudioTrack(localStreamName, audioSource);
            audioTrack.setEnabled(true);
            pc.addTrack(audioTrack);
        }

        // The holder is added only after setup succeeds, so lookups by handle never see a
        // half-built connection.
        synchronized (mHolder) {
            mHolder.add(holder);
        }

        // This handle is the key native code later passes to the lookup methods below.
        return pc.getNativePeerConnection();
    }

    /**
     * Removes the holder whose native handle matches pc, either as is or after the unsigned
     * conversion; an unknown handle does nothing.
     */
    void removePeerConnection(long pc) {
        PeerConnectionHolder holder = null;

        synchronized (mHolder) {
            int count = mHolder.size();
            PeerConnectionHolder tmp;

            for (int i = 0; i < count; i++) {
                tmp = mHolder.get(i);
                if (tmp.mPeerConnection == null) {
                    continue;
                }

                long nativePeerConnection = tmp.mPeerConnection.getNativePeerConnection();
                long peerConnection2 = getUnsignedNativePeerConnection(nativePeerConnection);

                // Every lookup below matches the same two ways, since the handle native code
                // passes may be the raw value or its 32-bit unsigned form.
                if (nativePeerConnection == pc || peerConnection2 == pc) {
                    // Removing inside the loop is safe because the loop breaks right after.
                    holder = mHolder.remove(i);
                    break;
                }
            }
        }

        if (holder != null) {
            final PeerConnectionHolder finalHolder = holder;
            // The observer is notified on the main thread; the holder is already out of the list,
            // so lookups on other threads no longer find it.
            new Handler(Looper.getMainLooper()).post(() -> {
                final WebRTCBridgeObserver observer = mObserver;
                if (observer != null) {
                    observer.onRemovePeerConnection(finalHolder.mPeerConnection, finalHolder.mCallId, finalHolder.mLCC5Id);
                }
                // Cleared after the observer has seen the connection, inside the same posted task.
                finalHolder.mPeerConnection = null;
            });
        }
    }

    /**
     * Passes a local SDP to the observer for rewriting and returns the result.
     */
    String handleLocalSdp(long pc, String sdp) {
        PeerConnection peerConnection = null;

        synchronized (mHolder) {
            int count = mHolder.size();
            PeerConnectionHolder tmp = null;

            for (int i = 0; i < count; i++) {
                tmp = mHolder.get(i);
                if (tmp.mPeerConnection == null) {
                    continue;
                }

                long nativePeerConnection = tmp.mPeerConnection.getNativePeerConnection();
                long peerConnection2 = getUnsignedNativePeerConnection(nativePeerConnection);

                if (nativePeerConnection == pc || peerConnection2 == pc) {
                    peerConnection = tmp.mPeerConnection;
                    break;
                }
            }
        }

        // With no matching connection or no observer the SDP comes back unchanged.
        if (peerConnection == null || mObserver == null) {
            return sdp;
        }

        return mObserver.handleLocalSdp(peerConnection, sdp);
    }

    /**
     * Returns the mode now in effect for the connection, or TM_RELAY when the handle is not found.
     */
    int queryCurrentTransmissionMode(long pc) {
        int transmissionMode = TM_RELAY;

        synchronized (mHolder) {
            int count = mHolder.size();
            PeerConnectionHolder tmp;

            for (int i = 0; i < count; i++) {
                tmp = mHolder.get(i);
                if (tmp.mPeerConnection == null) {
                    continue;
                }

                long nativePeerConnection = tmp.mPeerConnection.getNativePeerConnection();
                long peerConnection2 = getUnsignedNativePeerConnection(nativePeerConnection);

                if (nativePeerConnection == pc || peerConnection2 == pc) {
                    transmissionMode = tmp.mCurrentMode;
                    break;
                }
            }
        }

        return transmissionMode;
    }

    /**
     * Asks the observer which mode to start with and records it on the holder; sessionId and
     * lcc5Id come from the caller, not from the holder.
     */
    int queryInitialTransmissionMode(long pc, long sessionId, String lcc5Id) {
        PeerConnectionHolder holder = null;
        PeerConnection peerConnection = null;
        synchronized (mHolder) {
            int count = mHolder.size();
            PeerConnectionHolder tmp;

            for (int i = 0; i < count; i++) {
                tmp = mHolder.get(i);
                if (tmp.mPeerConnection == null) {
                    continue;
                }

                long nativePeerConnection = tmp.mPeerConnection.getNativePeerConnection();
                long peerConnection2 = getUnsignedNativePeerConnection(nativePeerConnection);

                if (nativePeerConnection == pc || peerConnection2 == pc) {
                    holder = tmp;
                    peerConnection = holder.mPeerConnection;
                    break;
                }
            }
        }
        // Falls back to TM_RELAY and leaves the holder's modes untouched.
        if (peerConnection == null || mObserver == null || holder == null) {
            return TM_RELAY;
        }

        int transmissionMode = mObserver.queryInitialTransmissionMode(peerConnection, sessionId, lcc5Id);
        // Both fields get the same value, so before any later change the chosen and current modes
        // agree.
        holder.mMode = transmissionMode;
        // mark current protocol mode
        holder.mCurrentMode = transmissionMode;
        return transmissionMode;
    }

    /**
     * Finds the connection by handle and lets the observer decide whether ICE should restart.
     */
    boolean queryShouldRestartICE(long pc, long sessionId, String lcc5Id) {
        PeerConnection peerConnection = null;
        synchronized (mHolder) {
            int count = mHolder.size();
            PeerConnectionHolder tmp;

            for (int i = 0; i < count; i++) {
                tmp = mHolder.get(i);
                if (tmp.mPeerConnection == null) {
                    continue;
                }

                long nativePeerConnection = tmp.mPeerConnection.getNativePeerConnection();
                long peerConnection2 = getUnsignedNativePeerConnection(nativePeerConnection);

                if (nativePeerConnection == pc || peerConnection2 == pc) {
                    peerConnection = tmp.mPeerConnection;
                    break;
                }
            }
        }

        // Defaults to true when the connection is unknown or there is no observer.
        if (peerConnection == null || mObserver == null) {
            return true;
        }

        return mObserver.queryShouldRestartICE(peerConnection, sessionId, lcc5Id);
    }

    /**
     * query the transmission mode set for the peer connection
     *
     * @return transmission mode
     */
    int queryTransmissionMode(long pc) {
        // Returns mMode, which setTransmissionMode may have changed without touching mCurrentMode,
        // so this can differ from queryCurrentTransmissionMode.
        int transmissionMode = TM_RELAY;

        synchronized (mHolder) {
            int count = mHolder.size();
            PeerConnectionHolder tmp;

            for (int i = 0; i < count; i++) {
                tmp = mHolder.get(i);
                if (tmp.mPeerConnection == null) {
                    continue;
                }

                long nativePeerConnection = tmp.mPeerConnection.getNativePeerConnection();
                long peerConnection2 = getUnsignedNativePeerConnection(nativePeerConnection);

                if (nativePeerConnection == pc || peerConnection2 == pc) {
                    transmissionMode = tmp.mMode;
                    break;
                }
            }
        }

        return transmissionMode;
    }

    public EglBase getEglBaseContext() {
        return mEglBase;
    }

    public void enableNoiseRemoval(boolean enable) {
        Log.i(LOG_TAG, "enableNoiseRemoval enable = " + enable);
        nativeEnableNoiseRemoval(enable);
    }

    /**
     * Called with a new mode: sets both modes on the holder under the lock, then tells the
     * observer outside it, using the holder's own call id and lcc5Id.
     */
    void onChangeTransmissionMode(long pc, int mode) {
        PeerConnection peerConnection = null;

        long sessionId = 0;
        String lcc5Id = null;

        synchronized (mHolder) {
            int count = mHolder.size();
            PeerConnectionHolder tmp;

            for (int i = 0; i < count; i++) {
                tmp = mHolder.get(i);
                if (tmp.mPeerConnection == null) {
                    continue;
                }

                long nativePeerConnection = tmp.mPeerConnection.getNativePeerConnection();
                long peerConnection2 = getUnsignedNativePeerConnection(nativePeerConnection);

                if (nativePeerConnection == pc || peerConnection2 == pc) {
                    peerConnection = tmp.mPeerConnection;
                    // The fields are updated even when no observer is set.
                    tmp.mMode = mode;
                    tmp.mCurrentMode = mode;
                    sessionId = tmp.mCallId;
                    lcc5Id = tmp.mLCC5Id;
                    break;
                }
            }
        }

        // The callback is made after the lock is released, so observer code never runs while
        // mHolder is held.
        if (peerConnection == null || mObserver == null) {
            return;
        }
        mObserver.onChangeTransmissionMode(peerConnection, mode, sessionId, lcc5Id);
    }

    /**
     * Hands a remote SDP to the observer with the ids stored on the matching holder; an unknown
     * handle or missing observer drops it.
     */
    void receiveRemoteSdp(long pc, String sdp) {
        PeerConnection peerConnection = null;
        long sessionId = 0;
        String lcc5Id = null;

        synchronized (mHolder) {
            int count = mHolder.size();
            PeerConnectionHolder tmp;

            for (int i = 0; i < count; i++) {
                tmp = mHolder.get(i);
                if (tmp.mPeerConnection == null) {
                    continue;
                }

                long nativePeerConnection = tmp.mPeerConnection.getNativePeerConnection();
                long peerConnection2 = getUnsignedNativePeerConnection(nativePeerConnection);

                if (nativePeerConnection == pc || peerConnection2 == pc) {
                    peerConnection = tmp.mPeerConnection;

                    sessionId = tmp.mCallId;
                    lcc5Id = tmp.mLCC5Id;
                    break;
                }
            }
        }

        if (peerConnection == null || mObserver == null) {
            return;
        }

        mObserver.receiveRemoteSdp(peerConnection, sdp, sessionId, lcc5Id);
    }

    /**
     * Sets only the chosen mode; mCurrentMode keeps its value until onChangeTransmissionMode or
     * queryInitialTransmissionMode writes it.
     */
    public void setTransmissionMode(PeerConnection peerConnection, int mode) {
        synchronized (mHolder) {
            int count = mHolder.size();
            PeerConnectionHolder tmp;

            for (int i = 0; i < count; i++) {
                tmp = mHolder.get(i);
                // Matched by object identity rather than by native handle, so only the
                // PeerConnection instance this bridge created will match.
                if (tmp.mPeerConnection == peerConnection) {
                    tmp.mMode = mode;
                    break;
                }
            }
        }
    }

    /**
     * Hands the connection's native handle to native code to start a re-invite.
     */
    public void reInvite(@Nonnull PeerConnection peerConnection) {
        nativeOnReInvite(peerConnection.getNativePeerConnection());
    }

    public void renewPeerConnection() {
        nativeRenewPeerConnection();
    }

    /**
     * callId must be a decimal long string, since Long.parseLong throws NumberFormatException
     * otherwise.
     */
    public PeerConnection getPeerConnectionByCallId(String callId) {
        long nativeId = Long.parseLong(callId);
        long internalNativeId = nativeGetPeerConnectionByCallId(nativeId);
        // 0 from native code means no connection for that call, so no list search is done.
        if (internalNativeId == 0) {
            return null;
        }

        synchronized (mHolder) {
            for (PeerConnectionHolder holder : mHolder) {
                if (holder.mPeerConnection == null) {
                    continue;
                }

                long nativePeerConnection = holder.mPeerConnection.getNativePeerConnection();
                long anotherValue = getUnsignedNativePeerConnection(nativePeerConnection);

                // Same two-way handle match as the lookups above; the first live holder that
                // matches is returned.
                if (nativePeerConnection == internalNativeId || anotherValue == internalNativeId) {
                    return holder.mPeerConnection;
                }
            }
        }

        return null;
    }
}
