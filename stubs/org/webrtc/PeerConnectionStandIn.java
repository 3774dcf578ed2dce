// Stand-in for WebRTC's native peer connection library (libjingle_peerconnection_so, built for Android devices only): the factory, peer connections and local audio and camera tracks the call layer creates and adds (by addTrack, or by addTransceiver with send encodings), and SDP offer/answer negotiation through the signaling states, in plain Java. No media, ICE or network behind it: a connection whose negotiation completes reports ICE connected at once. Tests bind WebRTC's native methods to it (src/test/java/com/m800/sdk/call/WebRtcNatives.java; Robolectric instruments org.webrtc).
package org.webrtc;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import org.webrtc.PeerConnection.IceConnectionState;
import org.webrtc.PeerConnection.SignalingState;
import org.webrtc.SessionDescription.Type;

public final class PeerConnectionStandIn {
  private static final AtomicLong nextHandle = new AtomicLong(1);
  private static final Map<Long, PeerConnection.Observer> observers = new ConcurrentHashMap<>();
  private static final Map<Long, Peer> peers = new ConcurrentHashMap<>();
  /** The video tracks made (local ones, and the remote ones of video transceivers' receivers), and the media kind ("audio" or "video") of each track's sender. */
  private static final Set<Long> videoTracks = ConcurrentHashMap.newKeySet();
  private static final Map<Long, String> senderKinds = new ConcurrentHashMap<>();
  /** The sender of each transceiver added, the parameters (its send encodings) of each such sender, and the remote track of each transceiver's receiver. */
  private static final Map<Long, RtpSender> transceiverSenders = new ConcurrentHashMap<>();
  private static final Map<Long, RtpParameters> senderParameters = new ConcurrentHashMap<>();
  private static final Map<Long, Long> receiverTracks = new ConcurrentHashMap<>();
  /** The library's signaling thread: observers are called there, one at a time, in order. */
  private static final ExecutorService signalingThread = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "signaling_thread");
    thread.setDaemon(true);
    return thread;
  });

  private static final class Peer {
    final long handle;
    final PeerConnection.Observer observer;
    SessionDescription local;
    SessionDescription remote;
    SignalingState signaling = SignalingState.STABLE;
    IceConnectionState ice = IceConnectionState.NEW;
    int version;
    /** A local video track was added: the connection sends video. */
    boolean video;

    Peer(long handle, PeerConnection.Observer observer) {
      this.handle = handle;
      this.observer = observer;
    }
  }

  private PeerConnectionStandIn() {}

  /** A native object (audio source, track, sender): a non-zero handle. */
  public static long newHandle() {
    return nextHandle.getAndIncrement();
  }

  public static PeerConnectionFactory createFactory() {
    return new PeerConnectionFactory(newHandle());
  }

  public static long createObserver(PeerConnection.Observer observer) {
    long handle = newHandle();
    observers.put(handle, observer);
    return handle;
  }

  /** A connection reporting to the observer registered under that handle; 0 when there is none. */
  public static long createPeerConnection(long observerHandle) {
    PeerConnection.Observer observer = observers.remove(observerHandle);
    if (observer == null) return 0;
    long handle = newHandle();
    peers.put(handle, new Peer(handle, observer));
    return handle;
  }

  /** A local video track (over a video source, itself a handle): a handle that the connection knows as video. */
  public static long createVideoTrack() {
    long track = newHandle();
    videoTracks.add(track);
    return track;
  }

  /** The sender of a track added to a connection; a video track makes the connection's descriptions carry video. */
  public static RtpSender addTrack(long pc, long track) {
    Peer peer = peers.get(pc);
    if (peer == null) return null;
    String kind = videoTracks.contains(track) ? "video" : "audio";
    peer.video |= kind.equals("video");
    long sender = newHandle();
    senderKinds.put(sender, kind);
    return new RtpSender(sender);
  }

  /** A transceiver sending a track added as by addTrack; its sender's parameters hold the init's send encodings. */
  public static RtpTransceiver addTransceiver(long pc, long track, RtpTransceiver.RtpTransceiverInit init) {
    RtpSender sender = addTrack(pc, track);
    if (sender == null) return null;
    senderParameters.put(sender.getNativeRtpSender(),
        new RtpParameters("", null, null, new ArrayList<>(), init.getSendEncodings(), new ArrayList<>()));
    long transceiver = newHandle();
    transceiverSenders.put(transceiver, sender);
    return new RtpTransceiver(transceiver);
  }

  public static RtpSender transceiverSender(long transceiver) {
    return transceiverSenders.get(transceiver);
  }

  /** A transceiver's receiver, its remote track of the sender's media kind. */
  public static RtpReceiver transceiverReceiver(long transceiver) {
    long track = newHandle();
    if (mediaType(transceiverSenders.get(transceiver).getNativeRtpSender()).equals("video")) videoTracks.add(track);
    long receiver = newHandle();
    receiverTracks.put(receiver, track);
    return new RtpReceiver(receiver);
  }

  public static long receiverTrack(long receiver) {
    return receiverTracks.getOrDefault(receiver, 0L);
  }

  public static String kind(long track) {
    return videoTracks.contains(track) ? "video" : "audio";
  }

  /** A sender's parameters: those of a transceiver's sender; null for one added by addTrack. */
  public static RtpParameters parameters(long sender) {
    return senderParameters.get(sender);
  }

  public static String mediaType(long sender) {
    return senderKinds.getOrDefault(sender, "audio");
  }

  public static void createOffer(long pc, SdpObserver observer) {
    Peer peer = peers.get(pc);
    signalingThread.execute(() -> {
      if (peer == null || peer.signaling == SignalingState.CLOSED) {
        observer.onCreateFailure("peer connection is closed");
      } else {
        observer.onCreateSuccess(new SessionDescription(Type.OFFER,
            sdp(peer, "sendrecv", peer.video ? "sendrecv" : null)));
      }
    });
  }

  public static void createAnswer(long pc, SdpObserver observer) {
    Peer peer = peers.get(pc);
    signalingThread.execute(() -> {
      if (peer == null || peer.signaling != SignalingState.HAVE_REMOTE_OFFER) {
        observer.onCreateFailure("no remote offer to answer");
      } else {
        // An offered video section is answered: sent and received with a local video track, else received only.
        String video = !peer.remote.description.contains("m=video") ? null
            : peer.video ? answerDirection(peer.remote) : "recvonly";
        observer.onCreateSuccess(new SessionDescription(Type.ANSWER,
            sdp(peer, answerDirection(peer.remote), video)));
      }
    });
  }

  public static void setLocalDescription(long pc, SdpObserver observer, SessionDescription description) {
    Peer peer = peers.get(pc);
    signalingThread.execute(() -> {
      SignalingState from = peer == null ? SignalingState.CLOSED : peer.signaling;
      SignalingState next = null;
      if (description.type == Type.OFFER && (from == SignalingState.STABLE || from == SignalingState.HAVE_LOCAL_OFFER)) {
        next = SignalingState.HAVE_LOCAL_OFFER;
      } else if (description.type == Type.ANSWER && from == SignalingState.HAVE_REMOTE_OFFER) {
        next = SignalingState.STABLE;
      }
      if (next == null) {
        observer.onSetFailure("cannot set a local " + description.type + " in state " + from);
        return;
      }
      peer.local = description;
      moveTo(peer, next);
      observer.onSetSuccess();
    });
  }

  public static void setRemoteDescription(long pc, SdpObserver observer, SessionDescription description) {
    Peer peer = peers.get(pc);
    signalingThread.execute(() -> {
      SignalingState from = peer == null ? SignalingState.CLOSED : peer.signaling;
      boolean awaitingAnswer = from == SignalingState.HAVE_LOCAL_OFFER || from == SignalingState.HAVE_REMOTE_PRANSWER;
      SignalingState next = null;
      if (description.description == null || !description.description.startsWith("v=0")) {
        next = null;
      } else if (description.type == Type.OFFER && (from == SignalingState.STABLE || from == SignalingState.HAVE_REMOTE_OFFER)) {
        next = SignalingState.HAVE_REMOTE_OFFER;
      } else if (description.type == Type.ANSWER && awaitingAnswer) {
        next = SignalingState.STABLE;
      } else if (description.type == Type.PRANSWER && awaitingAnswer) {
        next = SignalingState.HAVE_REMOTE_PRANSWER;
      }
      if (next == null) {
        observer.onSetFailure("cannot set a remote " + description.type + " in state " + from);
        return;
      }
      peer.remote = description;
      moveTo(peer, next);
      observer.onSetSuccess();
    });
  }

  public static SessionDescription localDescription(long pc) {
    Peer peer = peers.get(pc);
    return peer == null ? null : peer.local;
  }

  public static SessionDescription remoteDescription(long pc) {
    Peer peer = peers.get(pc);
    return peer == null ? null : peer.remote;
  }

  public static SignalingState signalingState(long pc) {
    Peer peer = peers.get(pc);
    return peer == null ? SignalingState.CLOSED : peer.signaling;
  }

  public static IceConnectionState iceConnectionState(long pc) {
    Peer peer = peers.get(pc);
    return peer == null ? IceConnectionState.CLOSED : peer.ice;
  }

  public static void close(long pc) {
    Peer peer = peers.get(pc);
    if (peer != null) {
      peer.signaling = SignalingState.CLOSED;
      peer.ice = IceConnectionState.CLOSED;
    }
  }

  public static void free(long pc) {
    peers.remove(pc);
  }

  /** Called on the signaling thread; a first completed negotiation connects. */
  private static void moveTo(Peer peer, SignalingState next) {
    if (peer.signaling != next) {
      peer.signaling = next;
      peer.observer.onSignalingChange(next);
    }
    if (next == SignalingState.STABLE && peer.ice == IceConnectionState.NEW) {
      peer.ice = IceConnectionState.CHECKING;
      peer.observer.onIceConnectionChange(IceConnectionState.CHECKING);
      peer.ice = IceConnectionState.CONNECTED;
      peer.observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }
  }

  /** The answer's direction mirrors the offer's (a held side sends only, the other receives only). */
  private static String answerDirection(SessionDescription offer) {
    String sdp = offer.description;
    if (sdp.contains("a=sendonly")) return "recvonly";
    if (sdp.contains("a=recvonly")) return "sendonly";
    if (sdp.contains("a=inactive")) return "inactive";
    return "sendrecv";
  }

  /** One bundled Opus audio section, and a VP8 video section when [videoDirection] is given. */
  private static String sdp(Peer peer, String direction, String videoDirection) {
    return "v=0\r\n"
        + "o=- " + peer.handle + " " + (++peer.version) + " IN IP4 127.0.0.1\r\n"
        + "s=-\r\n"
        + "t=0 0\r\n"
        + "a=group:BUNDLE 0" + (videoDirection == null ? "" : " 1") + "\r\n"
        + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
        + "c=IN IP4 0.0.0.0\r\n"
        + "a=mid:0\r\n"
        + "a=" + direction + "\r\n"
        + "a=rtcp-mux\r\n"
        + "a=rtpmap:111 opus/48000/2\r\n"
        + "a=fmtp:111 minptime=10;useinbandfec=1\r\n"
        + (videoDirection == null ? "" : "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n"
            + "c=IN IP4 0.0.0.0\r\n"
            + "a=mid:1\r\n"
            + "a=" + videoDirection + "\r\n"
            + "a=rtcp-mux\r\n"
            + "a=rtpmap:96 VP8/90000\r\n");
  }
}
