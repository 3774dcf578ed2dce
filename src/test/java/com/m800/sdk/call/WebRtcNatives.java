/*
 * Routes the native methods of WebRTC's Java classes to static methods of PeerConnectionStandIn
 * under Robolectric, so the call code can build factories, connections, tracks and SDP without the
 * native library. Each nested class shadows one org.webrtc class, and each of its @Implementation
 * methods replaces the native method of the same name. Connection's instance methods find their
 * connection by reading the shadowed object's nativePeerConnection field, so the handle that
 * Factory.nativeCreatePeerConnection returns is what ties later offers, descriptions and states to
 * the same connection. Static natives get their sender, transceiver, receiver or track handle as
 * an argument and pass it on unchanged.
 */
package com.m800.sdk.call;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.PeerConnectionStandIn;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SSLCertificateVerifier;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

/**
 * Test setup: WebRTC's native methods that the call path reaches, answered by the native library's stand-in
 * (stubs/org/webrtc/PeerConnectionStandIn.java). Robolectric instruments org.webrtc, so its other native methods
 * answer nothing. A test names the nested classes in {@code @Config(shadows = ...)}; AppTestRunner adds them wherever
 * the app runs.
 */
public final class WebRtcNatives {
  /**
   * Only a holder for the nested shadow classes, so it is never instantiated.
   */
  private WebRtcNatives() {}

  /**
   * Every factory, connection, source and track comes from PeerConnectionStandIn; options, codec
   * factories and constraints are dropped.
   */
  @Implements(PeerConnectionFactory.class)
  public static class Factory {
    /**
     * The module pointers and codec factories are ignored, and the PeerConnectionFactory object
     * comes straight from createFactory.
     */
    @Implementation
    protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context,
        PeerConnectionFactory.Options options, long audioDeviceModule, long audioEncoderFactory,
        long audioDecoderFactory, VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory,
        long audioProcessing, long fecControllerFactory, long networkControllerFactory,
        long networkStatePredictorFactory, long neteqFactory) {
      return PeerConnectionStandIn.createFactory();
    }

    /**
     * Only nativeObserver is passed on; in WebRTC's Java layer it is the handle from
     * nativeCreatePeerConnectionObserver, which links the new connection's events to its Java
     * observer.
     */
    @Implementation
    protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration rtcConfig,
        MediaConstraints constraints, long nativeObserver, SSLCertificateVerifier verifier) {
      return PeerConnectionStandIn.createPeerConnection(nativeObserver);
    }

    /**
     * Audio sources and audio tracks only get a handle from newHandle, and the id and source are
     * not recorded here.
     */
    @Implementation
    protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
      return PeerConnectionStandIn.newHandle();
    }

    @Implementation
    protected static long nativeCreateAudioTrack(long factory, String id, long nativeSource) {
      return PeerConnectionStandIn.newHandle();
    }

    @Implementation
    protected static long nativeCreateVideoSource(long factory, boolean isScreencast, boolean alignTimestamps) {
      return PeerConnectionStandIn.newHandle();
    }

    /**
     * Video tracks go through createVideoTrack, unlike audio tracks, which take a plain handle.
     */
    @Implementation
    protected static long nativeCreateVideoTrack(long factory, String id, long nativeSource) {
      return PeerConnectionStandIn.createVideoTrack();
    }
  }

  /**
   * Instance natives act on the connection's own handle through handle(), while the static ones
   * get it as an argument.
   */
  @Implements(PeerConnection.class)
  public static class Connection {
    /**
     * Robolectric injects the PeerConnection that this shadow belongs to.
     */
    @RealObject private PeerConnection real;

    /**
     * Reads the private field that PeerConnection stores from nativeCreatePeerConnection's result,
     * which is the handle that PeerConnectionStandIn issued.
     */
    private long handle() {
      return ReflectionHelpers.getField(real, "nativePeerConnection");
    }

    /**
     * Wraps the Java observer and returns its handle, which is later handed to
     * nativeCreatePeerConnection.
     */
    @Implementation
    protected static long nativeCreatePeerConnectionObserver(PeerConnection.Observer observer) {
      return PeerConnectionStandIn.createObserver(observer);
    }

    /**
     * Constraints are ignored, and the offer reaches the caller only through the SdpObserver.
     */
    @Implementation
    protected void nativeCreateOffer(SdpObserver observer, MediaConstraints constraints) {
      PeerConnectionStandIn.createOffer(handle(), observer);
    }

    @Implementation
    protected void nativeCreateAnswer(SdpObserver observer, MediaConstraints constraints) {
      PeerConnectionStandIn.createAnswer(handle(), observer);
    }

    /**
     * Setting a description and reading it back both go through the same handle, so the getters
     * below see what was set here.
     */
    @Implementation
    protected void nativeSetLocalDescription(SdpObserver observer, SessionDescription sdp) {
      PeerConnectionStandIn.setLocalDescription(handle(), observer, sdp);
    }

    @Implementation
    protected void nativeSetRemoteDescription(SdpObserver observer, SessionDescription sdp) {
      PeerConnectionStandIn.setRemoteDescription(handle(), observer, sdp);
    }

    @Implementation
    protected SessionDescription nativeGetLocalDescription() {
      return PeerConnectionStandIn.localDescription(handle());
    }

    @Implementation
    protected SessionDescription nativeGetRemoteDescription() {
      return PeerConnectionStandIn.remoteDescription(handle());
    }

    @Implementation
    protected PeerConnection.SignalingState nativeSignalingState() {
      return PeerConnectionStandIn.signalingState(handle());
    }

    @Implementation
    protected PeerConnection.IceConnectionState nativeIceConnectionState() {
      return PeerConnectionStandIn.iceConnectionState(handle());
    }

    /**
     * Stream ids are dropped, and only the track handle is passed on.
     */
    @Implementation
    protected RtpSender nativeAddTrack(long track, List<String> streamIds) {
      return PeerConnectionStandIn.addTrack(handle(), track);
    }

    @Implementation
    protected RtpTransceiver nativeAddTransceiverWithTrack(long track, RtpTransceiver.RtpTransceiverInit init) {
      return PeerConnectionStandIn.addTransceiver(handle(), track, init);
    }

    /**
     * Senders, receivers and transceivers always come back as new empty lists, even after addTrack
     * or addTransceiver.
     */
    @Implementation
    protected List<RtpSender> nativeGetSenders() {
      return new ArrayList<>();
    }

    @Implementation
    protected List<RtpReceiver> nativeGetReceivers() {
      return new ArrayList<>();
    }

    @Implementation
    protected List<RtpTransceiver> nativeGetTransceivers() {
      return new ArrayList<>();
    }

    @Implementation
    protected void nativeClose() {
      PeerConnectionStandIn.close(handle());
    }

    /**
     * A static method that gets the connection handle directly, because it is called with the raw
     * pointer and not through the object.
     */
    @Implementation
    protected static void nativeFreeOwnedPeerConnection(long pc) {
      PeerConnectionStandIn.free(pc);
    }
  }

  /**
   * The media type and parameters are looked up by the sender handle given.
   */
  @Implements(RtpSender.class)
  public static class Sender {
    @Implementation
    protected static String nativeGetMediaType(long sender) {
      return PeerConnectionStandIn.mediaType(sender);
    }

    @Implementation
    protected static RtpParameters nativeGetParameters(long sender) {
      return PeerConnectionStandIn.parameters(sender);
    }
  }

  @Implements(RtpTransceiver.class)
  public static class Transceiver {
    @Implementation
    protected static RtpSender nativeGetSender(long transceiver) {
      return PeerConnectionStandIn.transceiverSender(transceiver);
    }

    @Implementation
    protected static RtpReceiver nativeGetReceiver(long transceiver) {
      return PeerConnectionStandIn.transceiverReceiver(transceiver);
    }
  }

  @Implements(RtpReceiver.class)
  public static class Receiver {
    @Implementation
    protected static long nativeGetTrack(long receiver) {
      return PeerConnectionStandIn.receiverTrack(receiver);
    }
  }

  @Implements(MediaStreamTrack.class)
  public static class Track {
    @Implementation
    protected static String nativeGetKind(long track) {
      return PeerConnectionStandIn.kind(track);
    }
  }
}
