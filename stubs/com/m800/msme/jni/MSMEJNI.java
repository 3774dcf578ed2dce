// Stand-in for the native msme media engine (libmsme.so behind these SWIG wrappers), in plain Java so that the wrappers run on the JVM; no SIP server or media path stands behind it: registration is accepted locally and calls have no far end.
package com.m800.msme.jni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every engine object, such as a client, call, configuration, resource, string map, list or
 * iterator, lives in a handle table, and each wrapper call looks up its object by number. A start
 * moves a client from Finialized through Initialized to Ready, but only when the configuration has
 * a username and at least one resource. A connect then turns Ready into Registered. A call can be
 * created only when the client is Registered, or Ready with calling without registration allowed.
 * A dial takes an outgoing call only to Outgoing, answering an incoming call goes straight to
 * Talking, and every transfer request ends as an invalid target.
 */
public class MSMEJNI {
  // Every pointer handed to the wrappers is a key of this table; like a shared_ptr copy, deleting one key leaves the object to the others.
  private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
  // The engine runs on its own thread and calls the delegates from there, as the native engine does.
  private static final ExecutorService ENGINE = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "msme-engine");
    t.setDaemon(true);
    return t;
  });
  private static final AtomicLong NEXT_ID = new AtomicLong(1);

  private static long handle(Object o) {
    if (o == null) return 0;
    long p = NEXT_HANDLE.getAndIncrement();
    HANDLES.put(p, o);
    return p;
  }

  @SuppressWarnings("unchecked")
  private static <T> T obj(long p) {
    return p == 0 ? null : (T) HANDLES.get(p);
  }

  private static void free(long p) {
    HANDLES.remove(p);
  }

  private static int now() {
    return (int) (System.currentTimeMillis() / 1000L);
  }

  private static String str(String s) {
    return s == null ? "" : s;
  }

  // ---- the engine's objects

  private static final class Ref {
    final Object target;
    Ref(Object target) { this.target = target; }
  }

  private static final class Config {
    final Map<String, Object> values = new HashMap<>();
    final List<Resource> resources = new ArrayList<>();
    final Map<String, Boolean> logNodes = new TreeMap<>();
    final List<String> priorityInterfaces = new ArrayList<>();
    Config copy() {
      Config c = new Config();
      c.values.putAll(values);
      for (Resource r : resources) c.resources.add(r.copy());
      c.logNodes.putAll(logNodes);
      c.priorityInterfaces.addAll(priorityInterfaces);
      return c;
    }
    String s(String key) { Object v = values.get(key); return v == null ? "" : (String) v; }
    boolean b(String key) { Object v = values.get(key); return v != null && (Boolean) v; }
    int i(String key) { Object v = values.get(key); return v == null ? 0 : ((Number) v).intValue(); }
    long l(String key) { Object v = values.get(key); return v == null ? 0 : ((Number) v).longValue(); }
  }

  private static final class Resource {
    final TreeMap<String, String> info = new TreeMap<>();
    String type = "", host = "", protocol = "", priority = "";
    int port;
    Resource copy() {
      Resource r = new Resource();
      r.info.putAll(info);
      r.type = type; r.host = host; r.protocol = protocol; r.priority = priority; r.port = port;
      return r;
    }
  }

  private static final class RecorderConfig {
    final Map<String, Object> values = new HashMap<>();
  }

  private static final class MapIterator {
    final TreeMap<String, String> map;
    final String key; // null: end()
    MapIterator(TreeMap<String, String> map, String key) { this.map = map; this.key = key; }
  }

  private static final class Client {
    final List<MSMEClientDelegate> delegates = new CopyOnWriteArrayList<>();
    final List<Call> calls = new CopyOnWriteArrayList<>();
    volatile int state = MSMEClientState.Finialized.swigValue();
    volatile Config config;
    MSMEClientFeature feature;
  }

  private static final class Call {
    final Client client;
    final String id;
    final int direction;
    final boolean video;
    final TreeMap<String, String> userInfo = new TreeMap<>();
    final TreeMap<String, String> sipHeaders = new TreeMap<>();
    final List<MSMECallDelegate> delegates = new CopyOnWriteArrayList<>();
    volatile int state = MSMECallState.Idle.swigValue();
    volatile String remoteUsername, displayName, remoteDisplayName, remoteCarrier;
    volatile int startTime, talkingTime, endTime, statusCode;
    volatile boolean disconnectByNetwork, destroyed;
    volatile String transferTarget = "", transferBy = "";
    final StringBuilder dtmf = new StringBuilder();
    Call(Client client, String id, int direction, boolean video) {
      this.client = client; this.id = id; this.direction = direction; this.video = video;
    }
    boolean ended() {
      return destroyed || state == MSMECallState.Terminating.swigValue();
    }
  }

  // ---- calling the delegates (on the engine thread)

  private static MSMEClientRef clientRef(Client c) {
    return new MSMEClientRef(handle(new Ref(c)), true);
  }

  private static MSMECallRef callRef(Call c) {
    return new MSMECallRef(handle(new Ref(c)), true);
  }

  private static StringMap stringMap(Map<String, String> m) {
    TreeMap<String, String> copy = new TreeMap<>();
    if (m != null) copy.putAll(m);
    return new StringMap(handle(copy), true);
  }

  private interface ClientEvent { void on(MSMEClientDelegate d, MSMEClientRef ref); }

  private interface CallEvent { void on(MSMECallDelegate d, MSMECallRef ref); }

  private static void fire(Client c, ClientEvent e) {
    for (MSMEClientDelegate d : c.delegates) e.on(d, clientRef(c));
  }

  private static void fire(Call c, CallEvent e) {
    for (MSMECallDelegate d : c.delegates) e.on(d, callRef(c));
  }

  private static void setCallState(Call c, MSMECallState s) {
    c.state = s.swigValue();
  }

  // ---- client

  public static long MSMEClient_createClient() {
    return handle(new Client());
  }

  public static void MSMEClient_addClientDelegate(long a0, MSMEClient a1, long a2, MSMEClientDelegate a3) {
    Client c = obj(a0);
    if (a3 != null && !c.delegates.contains(a3)) c.delegates.add(a3);
  }

  public static void MSMEClient_removeClientDelegate(long a0, MSMEClient a1, long a2, MSMEClientDelegate a3) {
    Client c = obj(a0);
    c.delegates.remove(a3);
  }

  public static void MSMEClient_setClientFeature(long a0, MSMEClient a1, long a2, MSMEClientFeature a3) {
    Client c = obj(a0);
    c.feature = a3;
  }

  public static int MSMEClient_clientState(long a0, MSMEClient a1) {
    Client c = obj(a0);
    return c.state;
  }

  public static long MSMEClient_configuration(long a0, MSMEClient a1) {
    Client c = obj(a0);
    Config cfg = c.config;
    return cfg == null ? 0 : handle(cfg);
  }

  public static void MSMEClient_start__SWIG_0(long a0, MSMEClient a1, long a2, MSMEClientConfiguration a3) {
    Client c = obj(a0);
    Config given = obj(a2);
    final Config cfg = given == null ? null : given.copy();
    ENGINE.execute(() -> start(c, cfg));
  }

  public static void MSMEClient_start__SWIG_1(long a0, MSMEClient a1) {
    Client c = obj(a0);
    ENGINE.execute(() -> start(c, null));
  }

  private static void start(Client c, Config cfg) {
    if (c.state == MSMEClientState.Finialized.swigValue()) {
      c.state = MSMEClientState.Initializing.swigValue();
      c.state = MSMEClientState.Initialized.swigValue();
      fire(c, (d, ref) -> d.onClientInitialized(ref, stringMap(null)));
    }
    // Configuring is done once; a start on a configured client changes nothing.
    if (cfg == null || c.state != MSMEClientState.Initialized.swigValue()) return;
    c.state = MSMEClientState.Configurating.swigValue();
    if (cfg.s("username").isEmpty() || cfg.resources.isEmpty()) {
      c.state = MSMEClientState.Initialized.swigValue();
      fire(c, (d, ref) -> d.onClientNotReady(ref, MSMEStatusCode.MSMEEngineFailToConfigurate.swigValue(), stringMap(null)));
      return;
    }
    c.config = cfg;
    c.state = MSMEClientState.Ready.swigValue();
    fire(c, (d, ref) -> d.onClientReady(ref, stringMap(null)));
  }

  public static void MSMEClient_connect(long a0, MSMEClient a1) {
    Client c = obj(a0);
    ENGINE.execute(() -> {
      if (c.state == MSMEClientState.Ready.swigValue()) {
        c.state = MSMEClientState.Registered.swigValue();
        long regId = NEXT_ID.getAndIncrement();
        fire(c, (d, ref) -> d.onRegResponse(ref, regId));
        fire(c, (d, ref) -> d.onClientRegistered(ref, stringMap(null)));
      } else if (c.state != MSMEClientState.Registered.swigValue()) {
        Map<String, String> info = new TreeMap<>();
        info.put("Status", String.valueOf(MSMEStatusCode.MSMEEngineNotReady.swigValue()));
        fire(c, (d, ref) -> d.onClientRegistrationFailed(ref, stringMap(info)));
      }
    });
  }

  public static void MSMEClient_stop__SWIG_0(long a0, MSMEClient a1, boolean a2) {
    Client c = obj(a0);
    ENGINE.execute(() -> stop(c));
  }

  public static void MSMEClient_stop__SWIG_1(long a0, MSMEClient a1) {
    MSMEClient_stop__SWIG_0(a0, a1, true);
  }

  private static void stop(Client c) {
    for (Call call : c.calls) terminate(call, 0, "stop");
    boolean wasRegistered = c.state == MSMEClientState.Registered.swigValue();
    c.state = MSMEClientState.Finialized.swigValue();
    c.config = null;
    if (wasRegistered) fire(c, (d, ref) -> d.onClientUnRegistered(ref, stringMap(null)));
  }

  private static long createCall(long client, String from, String to, String tenantId, StringMap extraInfo, String callId, boolean video, boolean incoming) {
    Client c = obj(client);
    Config cfg = c.config;
    boolean canCall = c.state == MSMEClientState.Registered.swigValue()
        || (cfg != null && c.state == MSMEClientState.Ready.swigValue() && cfg.b("supportCallingWithoutRegistration"));
    long max = cfg == null ? 0 : cfg.l("maxCallSessions");
    if (!canCall || (max > 0 && c.calls.size() >= max)) return 0;
    String id = callId == null || callId.isEmpty() ? UUID.randomUUID().toString() : callId;
    Call call = new Call(c, id, incoming ? MSMECallDirection.Incoming.swigValue() : MSMECallDirection.Outgoing.swigValue(), video);
    call.remoteUsername = str(from);
    call.displayName = str(to);
    call.remoteDisplayName = str(to);
    call.remoteCarrier = str(tenantId);
    if (extraInfo != null) call.userInfo.putAll(extraInfo);
    call.startTime = now();
    if (incoming) setCallState(call, MSMECallState.Incoming);
    c.calls.add(call);
    return handle(call);
  }

  public static long MSMEClient_createCall__SWIG_0(long a0, MSMEClient a1, String a2, String a3, String a4, long a5, StringMap a6, String a7, boolean a8) {
    return createCall(a0, a2, a3, a4, a6, a7, a8, false);
  }

  public static long MSMEClient_createCall__SWIG_1(long a0, MSMEClient a1, String a2, String a3, String a4, long a5, StringMap a6, String a7) {
    return createCall(a0, a2, a3, a4, a6, a7, false, false);
  }

  public static long MSMEClient_createCall__SWIG_2(long a0, MSMEClient a1, String a2, String a3, String a4, long a5, StringMap a6, String a7, boolean a8, long a9) {
    return createCall(a0, a2, a3, a4, a6, a7, a8, false);
  }

  public static long MSMEClient_createCall__SWIG_3(long a0, MSMEClient a1, String a2, String a3, String a4, long a5, StringMap a6, String a7, long a8) {
    return createCall(a0, a2, a3, a4, a6, a7, false, false);
  }

  public static long MSMEClient_createIncomingCall(long a0, MSMEClient a1, String a2, String a3, String a4, long a5, StringMap a6, String a7, long a8) {
    return createCall(a0, a2, a3, a4, a6, a7, false, true);
  }

  private static Call findCall(Client c, String callId) {
    for (Call call : c.calls) if (call.id.equals(callId)) return call;
    return null;
  }

  public static long MSMEClient_getCall(long a0, MSMEClient a1, String a2) {
    Client c = obj(a0);
    return handle(findCall(c, a2));
  }

  public static long MSMEClient_getCurrentCalls(long a0, MSMEClient a1) {
    Client c = obj(a0);
    ArrayList<String> ids = new ArrayList<>();
    for (Call call : c.calls) ids.add(call.id);
    return handle(ids);
  }

  public static String MSMEClient_getMediaEngineName(long a0, MSMEClient a1) {
    return "msme stand-in";
  }

  public static String MSMEClient_version(long a0, MSMEClient a1) {
    return "stand-in";
  }

  public static int MSMEClient_getNumOfActiveCallsExcept(long a0, MSMEClient a1, String a2) {
    Client c = obj(a0);
    int n = 0;
    for (Call call : c.calls) if (!call.id.equals(a2) && !call.ended()) n++;
    return n;
  }

  public static int MSMEClient_getNumOfCalls(long a0, MSMEClient a1) {
    Client c = obj(a0);
    return c.calls.size();
  }

  public static boolean MSMEClient_hasCallActiveExcept(long a0, MSMEClient a1, String a2) {
    return MSMEClient_getNumOfActiveCallsExcept(a0, a1, a2) > 0;
  }

  public static void MSMEClient_lifecycleUpdate(long a0, MSMEClient a1) {
    // The app state only tunes the native keep-alive, which the stand-in has none of.
  }

  public static void MSMEClient_notifyNetworkChange(long a0, MSMEClient a1) {
    // No network links are held, so there is nothing to move to the new network.
  }

  public static long MSMEClient_SendOod(long a0, MSMEClient a1, String a2, long a3) {
    Client c = obj(a0);
    long id = NEXT_ID.getAndIncrement();
    // Nothing is reachable to answer the out-of-dialog message, so it ends as cancelled.
    ENGINE.execute(() -> fire(c, (d, ref) -> d.onOodResponse(ref, id, System.currentTimeMillis(), (short) a3, true)));
    return id;
  }

  public static boolean MSMEClient_SwapToThisCall(long a0, MSMEClient a1, String a2) {
    Client c = obj(a0);
    Call target = findCall(c, a2);
    if (target == null || target.ended()) return false;
    ENGINE.execute(() -> {
      for (Call call : c.calls) if (call != target) hold(call);
      unhold(target);
    });
    return true;
  }

  public static boolean MSMEClient_acceptTransfer(long a0, MSMEClient a1, long a2, StringMap a3, String a4) {
    // No transfer can be requested without a far end.
    return false;
  }

  public static void delete_MSMEClient(long a0) {
    free(a0);
  }

  // ---- calls

  public static void MSMECall_addCallDelegate(long a0, MSMECall a1, long a2, MSMECallDelegate a3) {
    Call c = obj(a0);
    if (a3 != null && !c.delegates.contains(a3)) c.delegates.add(a3);
  }

  public static void MSMECall_removeCallDelegate(long a0, MSMECall a1, long a2, MSMECallDelegate a3) {
    Call c = obj(a0);
    c.delegates.remove(a3);
  }

  public static void MSMECall_dial__SWIG_0(long a0, MSMECall a1, String a2) {
    Call c = obj(a0);
    if (a2 != null && !a2.isEmpty()) c.remoteUsername = a2;
    MSMECall_dial__SWIG_1(a0, a1);
  }

  public static void MSMECall_dial__SWIG_1(long a0, MSMECall a1) {
    Call c = obj(a0);
    ENGINE.execute(() -> {
      if (c.direction != MSMECallDirection.Outgoing.swigValue() || c.state != MSMECallState.Idle.swigValue()) return;
      setCallState(c, MSMECallState.Outgoing);
      c.startTime = now();
      fire(c, (d, ref) -> d.callDial(ref, 0));
    });
  }

  public static void MSMECall_answer(long a0, MSMECall a1) {
    Call c = obj(a0);
    ENGINE.execute(() -> {
      if (c.state != MSMECallState.Incoming.swigValue() && c.state != MSMECallState.Ringing.swigValue()) return;
      setCallState(c, MSMECallState.Answering);
      fire(c, (d, ref) -> d.callAnswering(ref, 0));
      fire(c, (d, ref) -> d.callEstablishing(ref, 0));
      fire(c, (d, ref) -> d.callWillStartMedia(ref, EMsmeMediaType.eMSME_MEDIA_AUDIO.swigValue()));
      setCallState(c, MSMECallState.Talking);
      c.talkingTime = now();
      fire(c, (d, ref) -> d.callAnswered(ref, 0));
      fire(c, (d, ref) -> d.callBeginTalking(ref, 0));
    });
  }

  public static void MSMECall_reject(long a0, MSMECall a1, String a2) {
    Call c = obj(a0);
    ENGINE.execute(() -> {
      if (c.state == MSMECallState.Incoming.swigValue() || c.state == MSMECallState.Ringing.swigValue()) terminate(c, 0, a2);
    });
  }

  public static void MSMECall_hangup__SWIG_0(long a0, MSMECall a1, String a2, boolean a3) {
    Call c = obj(a0);
    ENGINE.execute(() -> terminate(c, 0, a2 == null || a2.isEmpty() ? "hangup" : a2));
  }

  public static void MSMECall_hangup__SWIG_1(long a0, MSMECall a1, String a2) {
    MSMECall_hangup__SWIG_0(a0, a1, a2, true);
  }

  public static void MSMECall_hangup__SWIG_2(long a0, MSMECall a1) {
    MSMECall_hangup__SWIG_0(a0, a1, "hangup", true);
  }

  private static void terminate(Call c, int status, String reason) {
    if (c.ended()) return;
    setCallState(c, MSMECallState.Terminating);
    c.endTime = now();
    c.statusCode = status;
    Map<String, String> info = new TreeMap<>();
    info.put("TerminatedReason", str(reason));
    fire(c, (d, ref) -> d.callTerminated(ref, status, stringMap(info)));
    c.client.calls.remove(c);
    fire(c, (d, ref) -> d.callWillDestroy(ref, 0));
    c.destroyed = true;
  }

  private static void hold(Call c) {
    if (c.state != MSMECallState.Talking.swigValue()) return;
    setCallState(c, MSMECallState.LocalHold);
    fire(c, (d, ref) -> d.callHoldByLocal(ref, 0));
  }

  private static void unhold(Call c) {
    if (c.state != MSMECallState.LocalHold.swigValue()) return;
    setCallState(c, MSMECallState.Talking);
    fire(c, (d, ref) -> d.callUnholdByLocal(ref, 0));
  }

  public static void MSMECall_hold(long a0, MSMECall a1) {
    Call c = obj(a0);
    ENGINE.execute(() -> hold(c));
  }

  public static void MSMECall_unhold(long a0, MSMECall a1) {
    Call c = obj(a0);
    ENGINE.execute(() -> unhold(c));
  }

  public static boolean MSMECall_isHold(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.state == MSMECallState.LocalHold.swigValue() || c.state == MSMECallState.RemoteHold.swigValue();
  }

  public static boolean MSMECall_isMaaiiInCall(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.talkingTime != 0 && !c.ended();
  }

  public static boolean MSMECall_isMediaOffered(long a0, MSMECall a1, int a2) {
    Call c = obj(a0);
    return a2 == EMsmeMediaType.eMSME_MEDIA_AUDIO.swigValue() || (c.video && a2 == EMsmeMediaType.eMSME_MEDIA_VIDEO.swigValue());
  }

  public static void MSMECall_sendDTMF(long a0, MSMECall a1, String a2) {
    Call c = obj(a0);
    if (c.state == MSMECallState.Talking.swigValue() && a2 != null) c.dtmf.append(a2);
  }

  public static String MSMECall_callId(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.id;
  }

  public static int MSMECall_callType(long a0, MSMECall a1) {
    return MSMECallType.Onnet.swigValue();
  }

  public static int MSMECall_direction(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.direction;
  }

  public static int MSMECall_state(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.state;
  }

  public static int MSMECall_statusCode(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.statusCode;
  }

  public static String MSMECall_displayName(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.displayName;
  }

  public static String MSMECall_remoteDisplayName(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.remoteDisplayName;
  }

  public static String MSMECall_remoteUsername(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.remoteUsername;
  }

  public static String MSMECall_remoteCarrier(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.remoteCarrier;
  }

  public static String MSMECall_userAgent(long a0, MSMECall a1) {
    Call c = obj(a0);
    Config cfg = c.client.config;
    return cfg == null ? "" : cfg.s("userAgent");
  }

  public static long MSMECall_userInfo(long a0, MSMECall a1) {
    Call c = obj(a0);
    return handle(new TreeMap<>(c.userInfo));
  }

  public static int MSMECall_getStartTimeInSecSince1970(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.startTime;
  }

  public static int MSMECall_getStartTalkingTimeInSecSince1970(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.talkingTime;
  }

  public static int MSMECall_getEndTimeInSecSince1970(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.endTime;
  }

  public static boolean MSMECall_hasOtherActiveCalls(long a0, MSMECall a1) {
    Call c = obj(a0);
    for (Call other : c.client.calls) if (other != c && !other.ended()) return true;
    return false;
  }

  public static boolean MSMECall_disconnectByNetwork(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.disconnectByNetwork;
  }

  public static void MSMECall_setDisconnectByNetwork(long a0, MSMECall a1) {
    Call c = obj(a0);
    c.disconnectByNetwork = true;
  }

  public static void MSMECall_addCustomSIPHeader(long a0, MSMECall a1, String a2, String a3) {
    Call c = obj(a0);
    c.sipHeaders.put(a2, a3);
  }

  public static void MSMECall_removeCustomSIPHeader(long a0, MSMECall a1, String a2) {
    Call c = obj(a0);
    c.sipHeaders.remove(a2);
  }

  public static void MSMECall_setTransferTarget(long a0, MSMECall a1, String a2) {
    Call c = obj(a0);
    c.transferTarget = str(a2);
  }

  public static String MSMECall_transferTarget(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.transferTarget;
  }

  public static String MSMECall_transferBy(long a0, MSMECall a1) {
    Call c = obj(a0);
    return c.transferBy;
  }

  private static void transferFails(Call c) {
    ENGINE.execute(() -> fire(c, (d, ref) -> d.callTransferStatus(ref, EMsmeTransferStatus.eMSME_TRANSFEROR_TRANSFER_INVALID_TARGET.swigValue())));
  }

  public static void MSMECall_callTransfer(long a0, MSMECall a1, String a2, String a3, String a4) {
    Call c = obj(a0);
    c.transferTarget = str(a2);
    transferFails(c);
  }

  public static void MSMECall_callTransferWithTarget__SWIG_0(long a0, MSMECall a1, String a2) {
    Call c = obj(a0);
    c.transferTarget = str(a2);
    transferFails(c);
  }

  public static void MSMECall_callTransferWithTarget__SWIG_1(long a0, MSMECall a1) {
    Call c = obj(a0);
    transferFails(c);
  }

  public static void MSMECall_callForward(long a0, MSMECall a1, String a2, String a3) {
    Call c = obj(a0);
    c.transferTarget = str(a2);
    transferFails(c);
  }

  public static void MSMECall_cancelCallTransfer(long a0, MSMECall a1) {
    Call c = obj(a0);
    c.transferTarget = "";
  }

  public static void MSMECall_declineCallTransfer(long a0, MSMECall a1) {
    Call c = obj(a0);
    c.transferBy = "";
  }

  public static boolean MSMECall_swapDelegates(long a0, MSMECall a1, long a2) {
    // The other session would come from the native side, which does not exist here.
    return false;
  }

  public static void delete_MSMECall(long a0) {
    free(a0);
  }

  // ---- weak references

  public static long new_MSMECallRef(long a0, MSMECall a1) {
    return handle(new Ref(obj(a0)));
  }

  public static long MSMECallRef_lock(long a0, MSMECallRef a1) {
    Ref r = obj(a0);
    Call c = r == null ? null : (Call) r.target;
    return c == null || c.destroyed ? 0 : handle(c);
  }

  public static long MSMECallRef___deref__(long a0, MSMECallRef a1) {
    return MSMECallRef_lock(a0, a1);
  }

  public static void delete_MSMECallRef(long a0) {
    free(a0);
  }

  public static long new_MSMEClientRef(long a0, MSMEClient a1) {
    return handle(new Ref(obj(a0)));
  }

  public static long MSMEClientRef_lock(long a0, MSMEClientRef a1) {
    Ref r = obj(a0);
    return r == null ? 0 : handle(r.target);
  }

  public static long MSMEClientRef___deref__(long a0, MSMEClientRef a1) {
    return MSMEClientRef_lock(a0, a1);
  }

  public static void delete_MSMEClientRef(long a0) {
    free(a0);
  }

  // ---- audio

  private static volatile boolean sMuted;
  private static volatile int sAudioRoute;

  public static boolean MSMEAudio_isMute(long a0, MSMEAudio a1) {
    return sMuted;
  }

  public static void MSMEAudio_mute(long a0, MSMEAudio a1) {
    sMuted = true;
  }

  public static void MSMEAudio_unmute(long a0, MSMEAudio a1) {
    sMuted = false;
  }

  public static void MSMEAudio_setEngineAudioRoute(long a0, MSMEAudio a1, int a2) {
    sAudioRoute = a2;
  }

  public static void MSMEAudio_setAndriodAudioDirector(long a0, MSMEAudio a1, long a2) {
    // Audio focus and routing stay with the Java audio director; the stand-in plays no audio.
  }

  public static void delete_MSMEAudio(long a0) {
    free(a0);
  }

  // ---- connectivity checks

  public static void MSMEConnectivity_checkBandwidth(String a0, String a1, int a2, int a3, int a4, int a5, int a6, long a7, MSMEConnectivityFeedback a8) {
    if (a8 != null) ENGINE.execute(() -> a8.feedback(false, 0, 0, 0, 0, 0, "no media path in the stand-in engine"));
  }

  public static void MSMEConnectivity_checkRTPConnectivity(String a0, String a1, int a2, long a3, long a4, long a5, long a6, MSMEConnectivityFeedback a7) {
    if (a7 != null) ENGINE.execute(() -> a7.feedback(false, 0, 0, 0, 0, 0, "no media path in the stand-in engine"));
  }

  public static void delete_MSMEConnectivity(long a0) {
    free(a0);
  }

  // ---- std::map<std::string, std::string>

  public static long new_StringMap__SWIG_0() {
    return handle(new TreeMap<String, String>());
  }

  public static long new_StringMap__SWIG_1(long a0, StringMap a1) {
    TreeMap<String, String> m = obj(a0);
    return handle(new TreeMap<>(m));
  }

  public static void delete_StringMap(long a0) {
    free(a0);
  }

  public static boolean StringMap_containsImpl(long a0, StringMap a1, String a2) {
    TreeMap<String, String> m = obj(a0);
    return m.containsKey(a2);
  }

  public static long StringMap_find(long a0, StringMap a1, String a2) {
    TreeMap<String, String> m = obj(a0);
    return handle(new MapIterator(m, m.containsKey(a2) ? a2 : null));
  }

  public static long StringMap_begin(long a0, StringMap a1) {
    TreeMap<String, String> m = obj(a0);
    return handle(new MapIterator(m, m.isEmpty() ? null : m.firstKey()));
  }

  public static long StringMap_end(long a0, StringMap a1) {
    TreeMap<String, String> m = obj(a0);
    return handle(new MapIterator(m, null));
  }

  public static boolean StringMap_isEmpty(long a0, StringMap a1) {
    TreeMap<String, String> m = obj(a0);
    return m.isEmpty();
  }

  public static int StringMap_sizeImpl(long a0, StringMap a1) {
    TreeMap<String, String> m = obj(a0);
    return m.size();
  }

  public static void StringMap_clear(long a0, StringMap a1) {
    TreeMap<String, String> m = obj(a0);
    m.clear();
  }

  public static void StringMap_putUnchecked(long a0, StringMap a1, String a2, String a3) {
    TreeMap<String, String> m = obj(a0);
    m.put(a2, a3);
  }

  public static void StringMap_removeUnchecked(long a0, StringMap a1, long a2, StringMap.Iterator a3) {
    TreeMap<String, String> m = obj(a0);
    MapIterator it = obj(a2);
    if (it.key != null) m.remove(it.key);
  }

  public static String StringMap_Iterator_getKey(long a0, StringMap.Iterator a1) {
    MapIterator it = obj(a0);
    return it.key;
  }

  public static String StringMap_Iterator_getValue(long a0, StringMap.Iterator a1) {
    MapIterator it = obj(a0);
    return it.map.get(it.key);
  }

  public static void StringMap_Iterator_setValue(long a0, StringMap.Iterator a1, String a2) {
    MapIterator it = obj(a0);
    it.map.put(it.key, a2);
  }

  public static long StringMap_Iterator_getNextUnchecked(long a0, StringMap.Iterator a1) {
    MapIterator it = obj(a0);
    return handle(new MapIterator(it.map, it.map.higherKey(it.key)));
  }

  public static boolean StringMap_Iterator_isNot(long a0, StringMap.Iterator a1, long a2, StringMap.Iterator a3) {
    MapIterator it = obj(a0);
    MapIterator other = obj(a2);
    return it.map != other.map || (it.key == null ? other.key != null : !it.key.equals(other.key));
  }

  public static void delete_StringMap_Iterator(long a0) {
    free(a0);
  }

  // ---- std::vector<std::string>

  public static long new_StringList__SWIG_0() {
    return handle(new ArrayList<String>());
  }

  public static long new_StringList__SWIG_1(long a0, StringList a1) {
    ArrayList<String> l = obj(a0);
    return handle(new ArrayList<>(l));
  }

  public static long new_StringList__SWIG_2(int a0, String a1) {
    ArrayList<String> l = new ArrayList<>();
    for (int i = 0; i < a0; i++) l.add(a1);
    return handle(l);
  }

  public static void delete_StringList(long a0) {
    free(a0);
  }

  /**
   * std::vector::capacity reports the reserved room, which can exceed the size; here it always
   * equals the size, so a reserve never shows in it.
   */
  public static long StringList_capacity(long a0, StringList a1) {
    ArrayList<String> l = obj(a0);
    return l.size();
  }

  public static void StringList_reserve(long a0, StringList a1, long a2) {
    ArrayList<String> l = obj(a0);
    l.ensureCapacity((int) a2);
  }

  public static boolean StringList_isEmpty(long a0, StringList a1) {
    ArrayList<String> l = obj(a0);
    return l.isEmpty();
  }

  public static void StringList_clear(long a0, StringList a1) {
    ArrayList<String> l = obj(a0);
    l.clear();
  }

  public static void StringList_doAdd__SWIG_0(long a0, StringList a1, String a2) {
    ArrayList<String> l = obj(a0);
    l.add(a2);
  }

  public static void StringList_doAdd__SWIG_1(long a0, StringList a1, int a2, String a3) {
    ArrayList<String> l = obj(a0);
    l.add(a2, a3);
  }

  public static String StringList_doGet(long a0, StringList a1, int a2) {
    ArrayList<String> l = obj(a0);
    return l.get(a2);
  }

  public static String StringList_doRemove(long a0, StringList a1, int a2) {
    ArrayList<String> l = obj(a0);
    return l.remove(a2);
  }

  public static void StringList_doRemoveRange(long a0, StringList a1, int a2, int a3) {
    ArrayList<String> l = obj(a0);
    l.subList(a2, a3).clear();
  }

  public static String StringList_doSet(long a0, StringList a1, int a2, String a3) {
    ArrayList<String> l = obj(a0);
    return l.set(a2, a3);
  }

  public static int StringList_doSize(long a0, StringList a1) {
    ArrayList<String> l = obj(a0);
    return l.size();
  }

  // ---- MSMEUtils

  public static boolean MSMEUtils_containsKey(long a0, StringMap a1, String a2) {
    TreeMap<String, String> m = obj(a0);
    return m.containsKey(a2);
  }

  public static long MSMEUtils_keys(long a0, StringMap a1) {
    TreeMap<String, String> m = obj(a0);
    return handle(new ArrayList<>(m.keySet()));
  }

  public static String MSMEUtils_valueOfKey(long a0, StringMap a1, String a2) {
    TreeMap<String, String> m = obj(a0);
    return str(m.get(a2));
  }

  public static void delete_MSMEUtils(long a0) {
    free(a0);
  }

  // ---- client resources

  public static long MSMEClientResource_createResource(long a0, StringMap a1) {
    Resource r = new Resource();
    TreeMap<String, String> info = obj(a0);
    if (info != null) r.info.putAll(info);
    return handle(r);
  }

  public static String MSMEClientResource_getResourceKey(String a0, String a1) {
    return str(a0) + ":" + str(a1);
  }

  public static String MSMEClientResource_key(long a0, MSMEClientResource a1) {
    Resource r = obj(a0);
    return MSMEClientResource_getResourceKey(r.protocol, r.type);
  }

  public static String MSMEClientResource_host(long a0, MSMEClientResource a1) {
    Resource r = obj(a0);
    return r.host;
  }

  public static int MSMEClientResource_port(long a0, MSMEClientResource a1) {
    Resource r = obj(a0);
    return r.port;
  }

  public static String MSMEClientResource_priority(long a0, MSMEClientResource a1) {
    Resource r = obj(a0);
    return r.priority;
  }

  public static String MSMEClientResource_protocol(long a0, MSMEClientResource a1) {
    Resource r = obj(a0);
    return r.protocol;
  }

  public static String MSMEClientResource_type(long a0, MSMEClientResource a1) {
    Resource r = obj(a0);
    return r.type;
  }

  public static void MSMEClientResource_setHost(long a0, MSMEClientResource a1, String a2) {
    Resource r = obj(a0);
    r.host = str(a2);
  }

  public static void MSMEClientResource_setPort(long a0, MSMEClientResource a1, int a2) {
    Resource r = obj(a0);
    r.port = a2;
  }

  public static void MSMEClientResource_setPriority(long a0, MSMEClientResource a1, String a2) {
    Resource r = obj(a0);
    r.priority = str(a2);
  }

  public static void MSMEClientResource_setProtocol(long a0, MSMEClientResource a1, String a2) {
    Resource r = obj(a0);
    r.protocol = str(a2);
  }

  public static void MSMEClientResource_setType(long a0, MSMEClientResource a1, String a2) {
    Resource r = obj(a0);
    r.type = str(a2);
  }

  public static void MSMEClientResource_setInformation(long a0, MSMEClientResource a1, long a2, StringMap a3) {
    Resource r = obj(a0);
    TreeMap<String, String> info = obj(a2);
    r.info.clear();
    if (info != null) r.info.putAll(info);
  }

  public static long MSMEClientResource_stringMap(long a0, MSMEClientResource a1) {
    Resource r = obj(a0);
    return handle(new TreeMap<>(r.info));
  }

  public static void delete_MSMEClientResource(long a0) {
    free(a0);
  }

  // ---- client configuration

  public static long MSMEClientConfiguration_createConfiguration() {
    return handle(new Config());
  }

  public static void delete_MSMEClientConfiguration(long a0) {
    free(a0);
  }

  public static void MSMEClientConfiguration_setResource(long a0, MSMEClientConfiguration a1, long a2, MSMEClientResource a3) {
    Config c = obj(a0);
    Resource r = obj(a2);
    if (r == null) return;
    c.resources.removeIf(x -> x.type.equals(r.type) && x.protocol.equals(r.protocol) && x.priority.equals(r.priority));
    c.resources.add(r.copy());
  }

  private static long resource(Config c) {
    for (Resource r : c.resources) if ("MAIN".equals(r.priority)) return handle(r.copy());
    return c.resources.isEmpty() ? 0 : handle(c.resources.get(0).copy());
  }

  public static long MSMEClientConfiguration_resource__SWIG_0(long a0, MSMEClientConfiguration a1, String a2, String a3) {
    return resource(obj(a0));
  }

  public static long MSMEClientConfiguration_resource__SWIG_1(long a0, MSMEClientConfiguration a1, String a2) {
    return resource(obj(a0));
  }

  public static long MSMEClientConfiguration_resource__SWIG_2(long a0, MSMEClientConfiguration a1) {
    return resource(obj(a0));
  }

  public static void MSMEClientConfiguration_addLogNode(long a0, MSMEClientConfiguration a1, String a2, boolean a3) {
    Config c = obj(a0);
    c.logNodes.put(a2, a3);
  }

  public static void MSMEClientConfiguration_disableLogNode(long a0, MSMEClientConfiguration a1, String a2, boolean a3) {
    Config c = obj(a0);
    c.logNodes.put(a2, !a3);
  }

  public static void MSMEClientConfiguration_removeLogNode(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.logNodes.remove(a2);
  }

  private static Map<String, Boolean> logNodes(Config c, boolean enabled) {
    Map<String, Boolean> nodes = new TreeMap<>();
    for (Map.Entry<String, Boolean> e : c.logNodes.entrySet()) if (e.getValue() == enabled) nodes.put(e.getKey(), e.getValue());
    return nodes;
  }

  public static long MSMEClientConfiguration_getLogNodes(long a0, MSMEClientConfiguration a1) {
    return handle(logNodes(obj(a0), true));
  }

  public static long MSMEClientConfiguration_getDisabledLogNodes(long a0, MSMEClientConfiguration a1) {
    return handle(logNodes(obj(a0), false));
  }

  public static String MSMEClientConfiguration_getLogNodesAsString(long a0, MSMEClientConfiguration a1) {
    return String.join(",", logNodes(obj(a0), true).keySet());
  }

  public static String MSMEClientConfiguration_getDisabledLogNodesAsString(long a0, MSMEClientConfiguration a1) {
    return String.join(",", logNodes(obj(a0), false).keySet());
  }

  public static boolean MSMEClientConfiguration_addPriorityNetworkInterface(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    if (a2 == null || c.priorityInterfaces.contains(a2)) return false;
    return c.priorityInterfaces.add(a2);
  }

  public static void MSMEClientConfiguration_flushPriorityNetworkInterfaces(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    c.priorityInterfaces.clear();
  }

  public static boolean MSMEClientConfiguration_supportedPurpose(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    return c.i("purpose") == a2;
  }

  public static void MSMEClientConfiguration_callRecordingConfiguration(long a0, MSMEClientConfiguration a1, long a2, MSMEClientConfiguration.CallRecorderConfig a3) {
    Config c = obj(a0);
    RecorderConfig r = obj(a2);
    Object stored = c.values.get("callRecording");
    if (r != null && stored != null) r.values.putAll(((RecorderConfig) stored).values);
  }

  public static void MSMEClientConfiguration_setCallRecordingConfiguration(long a0, MSMEClientConfiguration a1, long a2, MSMEClientConfiguration.CallRecorderConfig a3) {
    Config c = obj(a0);
    RecorderConfig r = obj(a2);
    RecorderConfig copy = new RecorderConfig();
    if (r != null) copy.values.putAll(r.values);
    c.values.put("callRecording", copy);
  }

  public static void delete_MSMEClientConfiguration_CallRecorderConfig(long a0) {
    free(a0);
  }

  // ---- enum values (numbered by this stand-in), delegate bases (they do nothing until a subclass overrides them) and the plain configuration values

  public static int MSMECallAudioInputState_Muted_get() {
    return 1;
  }

  public static int MSMECallAudioInputState_Unmuted_get() {
    return 0;
  }

  public static int MSMECallBeingReconnectedByPeer_get() {
    return 1126;
  }

  public static int MSMECallCodeBase_get() {
    return 1100;
  }

  public static int MSMECallCodeLast_get() {
    return 1199;
  }

  public static void MSMECallDelegate_callAnswered(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callAnsweredSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callAnswering(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callAnsweringSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callBeginTalking(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callBeginTalkingSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callDial(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callDialSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callEstablishing(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callEstablishingSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callFailedToPlayFilePlayback(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callFailedToPlayFilePlaybackSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callFailedToReconnect(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4) {
  }

  public static void MSMECallDelegate_callFailedToReconnectSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4) {
  }

  public static void MSMECallDelegate_callFinishedFilePlayback(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callFinishedFilePlaybackSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callHoldByLocal(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callHoldByLocalSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callHoldByRemote(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callHoldByRemoteSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callMediaAccepted(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaAcceptedSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaError(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaErrorSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaRejected(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaRejectedSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaRemoved(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaRemovedSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaStreamLost(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaStreamLostSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaStreamResumed(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMediaStreamResumedSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, long a5) {
  }

  public static void MSMECallDelegate_callMuted(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callMutedSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callNewMediaOffer(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4) {
  }

  public static void MSMECallDelegate_callNewMediaOfferSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4) {
  }

  public static void MSMECallDelegate_callProgress(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4, long a5, StringMap a6) {
  }

  public static void MSMECallDelegate_callProgressSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4, long a5, StringMap a6) {
  }

  public static void MSMECallDelegate_callReconnecting(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, boolean a5) {
  }

  public static void MSMECallDelegate_callReconnectingSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4, boolean a5) {
  }

  public static void MSMECallDelegate_callRestartPlayingFilePlayback(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callRestartPlayingFilePlaybackSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callStartPlayingFilePlayback(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callStartPlayingFilePlaybackSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callTerminated(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4, long a5, StringMap a6) {
  }

  public static void MSMECallDelegate_callTerminatedSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4, long a5, StringMap a6) {
  }

  public static void MSMECallDelegate_callTransferRequested(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4, StringMap a5) {
  }

  public static void MSMECallDelegate_callTransferRequestedSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4, StringMap a5) {
  }

  public static void MSMECallDelegate_callTransferStatus(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4) {
  }

  public static void MSMECallDelegate_callTransferStatusSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, int a4) {
  }

  public static void MSMECallDelegate_callUnHoldByRemote(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callUnHoldByRemoteSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callUnholdByLocal(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callUnholdByLocalSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callUnmuted(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callUnmutedSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callWillDestroy(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callWillDestroySwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callWillStartMedia(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_callWillStartMediaSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4) {
  }

  public static void MSMECallDelegate_change_ownership(MSMECallDelegate a0, long a1, boolean a2) {
  }

  public static void MSMECallDelegate_director_connect(MSMECallDelegate a0, long a1, boolean a2, boolean a3) {
    // The engine is handed the delegate object itself wherever one is added, so nothing is kept here.
  }

  public static boolean MSMECallDelegate_isNeedToRemove(long a0, MSMECallDelegate a1) {
    return false;
  }

  public static boolean MSMECallDelegate_isNeedToRemoveSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1) {
    return false;
  }

  public static void MSMECallDelegate_networkQualityReport(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4, long a5) {
  }

  public static void MSMECallDelegate_networkQualityReportSwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1, long a2, MSMECallRef a3, long a4, long a5) {
  }

  public static String MSMECallDelegate_uniqueKey(long a0, MSMECallDelegate a1) {
    return String.valueOf(a0);
  }

  public static String MSMECallDelegate_uniqueKeySwigExplicitMSMECallDelegate(long a0, MSMECallDelegate a1) {
    return String.valueOf(a0);
  }

  public static int MSMECallDirection_Incoming_get() {
    return 0;
  }

  public static int MSMECallDirection_Outgoing_get() {
    return 1;
  }

  public static int MSMECallEndedAudioUnitFailedToStart_get() {
    return 1132;
  }

  public static int MSMECallEndedCauseAbortedByUser_get() {
    return 1123;
  }

  public static int MSMECallEndedCauseBusy_get() {
    return 1107;
  }

  public static int MSMECallEndedCauseCallReconnectionFailed_get() {
    return 1127;
  }

  public static int MSMECallEndedCauseCallReconnection_get() {
    return 1125;
  }

  public static int MSMECallEndedCauseCancelled_get() {
    return 1116;
  }

  public static int MSMECallEndedCauseConfigurationNotSupport_get() {
    return 1105;
  }

  public static int MSMECallEndedCauseDenied_get() {
    return 1117;
  }

  public static int MSMECallEndedCauseEngineNotInitialized_get() {
    return 1102;
  }

  public static int MSMECallEndedCauseEngineNotReady_get() {
    return 1103;
  }

  public static int MSMECallEndedCauseEngineNotRegistered_get() {
    return 1104;
  }

  public static int MSMECallEndedCauseError_get() {
    return 1120;
  }

  public static int MSMECallEndedCauseFailedToRegister_get() {
    return 1106;
  }

  public static int MSMECallEndedCauseFailedToReject_get() {
    return 1121;
  }

  public static int MSMECallEndedCauseHungup_get() {
    return 1118;
  }

  public static int MSMECallEndedCauseMissed_get() {
    return 1108;
  }

  public static int MSMECallEndedCauseNetworkChangedToCellular_get() {
    return 1111;
  }

  public static int MSMECallEndedCauseNetworkChangedToUnknown_get() {
    return 1113;
  }

  public static int MSMECallEndedCauseNetworkChangedToWiFi_get() {
    return 1112;
  }

  public static int MSMECallEndedCauseNetworkChanged_get() {
    return 1119;
  }

  public static int MSMECallEndedCauseNoNetwork_get() {
    return 1109;
  }

  public static int MSMECallEndedCauseNotAnswered_get() {
    return 1115;
  }

  public static int MSMECallEndedCausePoorNetwork_get() {
    return 1110;
  }

  public static int MSMECallEndedCauseRecipientNotValid_get() {
    return 1101;
  }

  public static int MSMECallEndedCauseTimeout_get() {
    return 1114;
  }

  public static int MSMECallEndedReconcileCompleted_get() {
    return 1131;
  }

  public static int MSMECallEndedReconcilePending_get() {
    return 1130;
  }

  public static int MSMECallEndedSbcFailoverFailed_get() {
    return 1129;
  }

  public static int MSMECallProgressIncomingCallRejected_get() {
    return 1122;
  }

  public static int MSMECallProgressUpdateResumeSessionId_get() {
    return 1124;
  }

  public static int MSMECallProvisionalResponseTimeout_get() {
    return 1128;
  }

  public static int MSMECallState_Unknown_get() {
    return 0;
  }

  public static String MSMEClientConfiguration_CallRecorderConfig_directoryFilePath_get(long a0, MSMEClientConfiguration.CallRecorderConfig a1) {
    RecorderConfig r = obj(a0);
    Object v = r.values.get("directoryFilePath");
    return v == null ? "" : (String) v;
  }

  public static void MSMEClientConfiguration_CallRecorderConfig_directoryFilePath_set(long a0, MSMEClientConfiguration.CallRecorderConfig a1, String a2) {
    RecorderConfig r = obj(a0);
    r.values.put("directoryFilePath", a2);
  }

  public static String MSMEClientConfiguration_CallRecorderConfig_holdTonePath_get(long a0, MSMEClientConfiguration.CallRecorderConfig a1) {
    RecorderConfig r = obj(a0);
    Object v = r.values.get("holdTonePath");
    return v == null ? "" : (String) v;
  }

  public static void MSMEClientConfiguration_CallRecorderConfig_holdTonePath_set(long a0, MSMEClientConfiguration.CallRecorderConfig a1, String a2) {
    RecorderConfig r = obj(a0);
    r.values.put("holdTonePath", a2);
  }

  public static boolean MSMEClientConfiguration_CallRecorderConfig_isAutomaticRecording_get(long a0, MSMEClientConfiguration.CallRecorderConfig a1) {
    RecorderConfig r = obj(a0);
    Object v = r.values.get("isAutomaticRecording");
    return v == null ? false : (Boolean) v;
  }

  public static void MSMEClientConfiguration_CallRecorderConfig_isAutomaticRecording_set(long a0, MSMEClientConfiguration.CallRecorderConfig a1, boolean a2) {
    RecorderConfig r = obj(a0);
    r.values.put("isAutomaticRecording", a2);
  }

  public static boolean MSMEClientConfiguration_CallRecorderConfig_isEnabled_get(long a0, MSMEClientConfiguration.CallRecorderConfig a1) {
    RecorderConfig r = obj(a0);
    Object v = r.values.get("isEnabled");
    return v == null ? false : (Boolean) v;
  }

  public static void MSMEClientConfiguration_CallRecorderConfig_isEnabled_set(long a0, MSMEClientConfiguration.CallRecorderConfig a1, boolean a2) {
    RecorderConfig r = obj(a0);
    r.values.put("isEnabled", a2);
  }

  public static long MSMEClientConfiguration_CallRecorderConfig_maxFileSizeKb_get(long a0, MSMEClientConfiguration.CallRecorderConfig a1) {
    RecorderConfig r = obj(a0);
    Object v = r.values.get("maxFileSizeKb");
    return v == null ? 0L : (Long) v;
  }

  public static void MSMEClientConfiguration_CallRecorderConfig_maxFileSizeKb_set(long a0, MSMEClientConfiguration.CallRecorderConfig a1, long a2) {
    RecorderConfig r = obj(a0);
    r.values.put("maxFileSizeKb", a2);
  }

  public static String MSMEClientConfiguration_CallRecorderConfig_pauseRecordingTonePath_get(long a0, MSMEClientConfiguration.CallRecorderConfig a1) {
    RecorderConfig r = obj(a0);
    Object v = r.values.get("pauseRecordingTonePath");
    return v == null ? "" : (String) v;
  }

  public static void MSMEClientConfiguration_CallRecorderConfig_pauseRecordingTonePath_set(long a0, MSMEClientConfiguration.CallRecorderConfig a1, String a2) {
    RecorderConfig r = obj(a0);
    r.values.put("pauseRecordingTonePath", a2);
  }

  public static long MSMEClientConfiguration_CallRecorderConfig_recordingPeriodInMs_get(long a0, MSMEClientConfiguration.CallRecorderConfig a1) {
    RecorderConfig r = obj(a0);
    Object v = r.values.get("recordingPeriodInMs");
    return v == null ? 0L : (Long) v;
  }

  public static void MSMEClientConfiguration_CallRecorderConfig_recordingPeriodInMs_set(long a0, MSMEClientConfiguration.CallRecorderConfig a1, long a2) {
    RecorderConfig r = obj(a0);
    r.values.put("recordingPeriodInMs", a2);
  }

  public static long MSMEClientConfiguration_CallRecorderConfig_sampleRate_get(long a0, MSMEClientConfiguration.CallRecorderConfig a1) {
    RecorderConfig r = obj(a0);
    Object v = r.values.get("sampleRate");
    return v == null ? 0L : (Long) v;
  }

  public static void MSMEClientConfiguration_CallRecorderConfig_sampleRate_set(long a0, MSMEClientConfiguration.CallRecorderConfig a1, long a2) {
    RecorderConfig r = obj(a0);
    r.values.put("sampleRate", a2);
  }

  public static boolean MSMEClientConfiguration_IsSipUserWithAuth(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("sipUserWithAuth");
  }

  public static boolean MSMEClientConfiguration_IsSipUserWithoutCarrier(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("sipUserWithoutCarrier");
  }

  public static String MSMEClientConfiguration_SSOToken(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("sSOToken");
  }

  public static String MSMEClientConfiguration_applicationId(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("applicationId");
  }

  public static String MSMEClientConfiguration_authtoken(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("authtoken");
  }

  public static String MSMEClientConfiguration_caCertPath(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("caCertPath");
  }

  public static int MSMEClientConfiguration_callFailoverTimeoutInMs(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("callFailoverTimeoutInMs");
  }

  public static long MSMEClientConfiguration_callHeartbeatPeriod(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.l("callHeartbeatPeriod");
  }

  public static String MSMEClientConfiguration_callReconnectingTone(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("callReconnectingTone");
  }

  public static int MSMEClientConfiguration_callReconnectionMaxRetries(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("callReconnectionMaxRetries");
  }

  public static int MSMEClientConfiguration_callReconnectionMode(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("callReconnectionMode");
  }

  public static int MSMEClientConfiguration_callReconnectionOnRtpLossThresholdInMs(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("callReconnectionOnRtpLossThresholdInMs");
  }

  public static int MSMEClientConfiguration_callReconnectionPacketLossThresholdInMs(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("callReconnectionPacketLossThresholdInMs");
  }

  public static int MSMEClientConfiguration_callReconnectionTimeoutInSec(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("callReconnectionTimeoutInSec");
  }

  public static String MSMEClientConfiguration_callRecordingDirectoryPath(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("callRecordingDirectoryPath");
  }

  public static String MSMEClientConfiguration_callRecordingHoldTonePath(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("callRecordingHoldTonePath");
  }

  public static long MSMEClientConfiguration_callRecordingMaxFilesizeInKb(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.l("callRecordingMaxFilesizeInKb");
  }

  public static String MSMEClientConfiguration_callRecordingPauseTonePath(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("callRecordingPauseTonePath");
  }

  public static long MSMEClientConfiguration_callRecordingSampleRate(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.l("callRecordingSampleRate");
  }

  public static String MSMEClientConfiguration_callWaitingToneURL(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("callWaitingToneURL");
  }

  public static String MSMEClientConfiguration_carrier(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("carrier");
  }

  public static String MSMEClientConfiguration_deviceId(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("deviceId");
  }

  public static String MSMEClientConfiguration_dns(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    return c.s("dns");
  }

  public static String MSMEClientConfiguration_dynamicLibraryPath(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("dynamicLibraryPath");
  }

  public static int MSMEClientConfiguration_getNetworkQualityReportLevel(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("networkQualityReportLevel");
  }

  public static String MSMEClientConfiguration_heldCallGoneToneURL(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("heldCallGoneToneURL");
  }

  public static String MSMEClientConfiguration_holdTone(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("holdTone");
  }

  public static boolean MSMEClientConfiguration_isAutoAcceptTransfer(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("autoAcceptTransfer");
  }

  public static int MSMEClientConfiguration_localNetworkPort(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("localNetworkPort");
  }

  public static int MSMEClientConfiguration_logMaxFileSize(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("logMaxFileSize");
  }

  public static String MSMEClientConfiguration_logPath(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("logPath");
  }

  public static int MSMEClientConfiguration_logsDestination(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("logsDestination");
  }

  public static int MSMEClientConfiguration_logsRotateFileCount(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("logsRotateFileCount");
  }

  public static long MSMEClientConfiguration_maxCallSessions(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.l("maxCallSessions");
  }

  public static int MSMEClientConfiguration_packetLossThreshold(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("packetLossThreshold");
  }

  public static String MSMEClientConfiguration_password(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("password");
  }

  public static int MSMEClientConfiguration_purpose(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.i("purpose");
  }

  public static String MSMEClientConfiguration_ringBack(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("ringBack");
  }

  public static String MSMEClientConfiguration_rtpLossTone(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("rtpLossTone");
  }

  public static void MSMEClientConfiguration_setApplicationId(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("applicationId", a2);
  }

  public static void MSMEClientConfiguration_setAuthtoken(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("authtoken", a2);
  }

  public static void MSMEClientConfiguration_setAutoAcceptTransfer(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("autoAcceptTransfer", a2);
  }

  public static void MSMEClientConfiguration_setCaCertPath(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("caCertPath", a2);
  }

  public static void MSMEClientConfiguration_setCallFailoverTimeoutInMs(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("callFailoverTimeoutInMs", a2);
  }

  public static void MSMEClientConfiguration_setCallHeartbeatPeriod(long a0, MSMEClientConfiguration a1, long a2) {
    Config c = obj(a0);
    c.values.put("callHeartbeatPeriod", a2);
  }

  public static void MSMEClientConfiguration_setCallReconnectingTone(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("callReconnectingTone", a2);
  }

  public static void MSMEClientConfiguration_setCallReconnectionMaxRetries(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("callReconnectionMaxRetries", a2);
  }

  public static void MSMEClientConfiguration_setCallReconnectionMode(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("callReconnectionMode", a2);
  }

  public static void MSMEClientConfiguration_setCallReconnectionOnRtpLossThresholdInMs(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("callReconnectionOnRtpLossThresholdInMs", a2);
  }

  public static void MSMEClientConfiguration_setCallReconnectionPacketLossThresholdInMs(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("callReconnectionPacketLossThresholdInMs", a2);
  }

  public static void MSMEClientConfiguration_setCallReconnectionTimeoutInSec(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("callReconnectionTimeoutInSec", a2);
  }

  public static void MSMEClientConfiguration_setCallRecordingDirectoryPath(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("callRecordingDirectoryPath", a2);
  }

  public static void MSMEClientConfiguration_setCallRecordingHoldTonePath(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("callRecordingHoldTonePath", a2);
  }

  public static void MSMEClientConfiguration_setCallRecordingMaxFilesizeInKb(long a0, MSMEClientConfiguration a1, long a2) {
    Config c = obj(a0);
    c.values.put("callRecordingMaxFilesizeInKb", a2);
  }

  public static void MSMEClientConfiguration_setCallRecordingPauseTonePath(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("callRecordingPauseTonePath", a2);
  }

  public static void MSMEClientConfiguration_setCallRecordingSampleRate(long a0, MSMEClientConfiguration a1, long a2) {
    Config c = obj(a0);
    c.values.put("callRecordingSampleRate", a2);
  }

  public static void MSMEClientConfiguration_setCallWaitingToneURL(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("callWaitingToneURL", a2);
  }

  public static void MSMEClientConfiguration_setCarrier(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("carrier", a2);
  }

  public static void MSMEClientConfiguration_setDeviceId(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("deviceId", a2);
  }

  public static void MSMEClientConfiguration_setDns(long a0, MSMEClientConfiguration a1, String a2, boolean a3) {
    Config c = obj(a0);
    c.values.put("dns", a2);
  }

  public static void MSMEClientConfiguration_setDynamicLibraryPath(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("dynamicLibraryPath", a2);
  }

  public static void MSMEClientConfiguration_setEnableAudioVerificationTest(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("enableAudioVerificationTest", a2);
  }

  public static void MSMEClientConfiguration_setHeldCallGoneToneURL(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("heldCallGoneToneURL", a2);
  }

  public static void MSMEClientConfiguration_setHoldTone(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("holdTone", a2);
  }

  public static void MSMEClientConfiguration_setLocalNetworkPort(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("localNetworkPort", a2);
  }

  public static void MSMEClientConfiguration_setLogMaxFileSize(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("logMaxFileSize", a2);
  }

  public static void MSMEClientConfiguration_setLogPath(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("logPath", a2);
  }

  public static void MSMEClientConfiguration_setLogsDestination(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("logsDestination", a2);
  }

  public static void MSMEClientConfiguration_setLogsRotateFileCount(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("logsRotateFileCount", a2);
  }

  public static void MSMEClientConfiguration_setMaxCallSessions(long a0, MSMEClientConfiguration a1, long a2) {
    Config c = obj(a0);
    c.values.put("maxCallSessions", a2);
  }

  public static void MSMEClientConfiguration_setNetworkQualityReportLevel(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("networkQualityReportLevel", a2);
  }

  public static void MSMEClientConfiguration_setPacketLossThreshold(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("packetLossThreshold", a2);
  }

  public static void MSMEClientConfiguration_setPassword(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("password", a2);
  }

  public static void MSMEClientConfiguration_setPurpose(long a0, MSMEClientConfiguration a1, int a2) {
    Config c = obj(a0);
    c.values.put("purpose", a2);
  }

  public static void MSMEClientConfiguration_setRingBack(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("ringBack", a2);
  }

  public static void MSMEClientConfiguration_setRtpLossTone(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("rtpLossTone", a2);
  }

  public static void MSMEClientConfiguration_setSSOToken(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("sSOToken", a2);
  }

  public static void MSMEClientConfiguration_setSipUserWithAuth(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("sipUserWithAuth", a2);
  }

  public static void MSMEClientConfiguration_setSipUserWithoutCarrier(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("sipUserWithoutCarrier", a2);
  }

  public static void MSMEClientConfiguration_setStopTone(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("stopTone", a2);
  }

  public static void MSMEClientConfiguration_setSupportAcknowledgePushCall(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportAcknowledgePushCall", a2);
  }

  public static void MSMEClientConfiguration_setSupportAutoEndCallWhenReceivingMissedCallNotification(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportAutoEndCallWhenReceivingMissedCallNotification", a2);
  }

  public static void MSMEClientConfiguration_setSupportAutoReconfiguration(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportAutoReconfiguration", a2);
  }

  public static void MSMEClientConfiguration_setSupportAutoRejectIncomingCall(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportAutoRejectIncomingCall", a2);
  }

  public static void MSMEClientConfiguration_setSupportAutoRejectIncomingPushCallSinceBusy(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportAutoRejectIncomingPushCallSinceBusy", a2);
  }

  public static void MSMEClientConfiguration_setSupportCallFailover(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportCallFailover", a2);
  }

  public static void MSMEClientConfiguration_setSupportCallReconciliation(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportCallReconciliation", a2);
  }

  public static void MSMEClientConfiguration_setSupportCallReconnection(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportCallReconnection", a2);
  }

  public static void MSMEClientConfiguration_setSupportCallRecording(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportCallRecording", a2);
  }

  public static void MSMEClientConfiguration_setSupportCallRecordingAutomaticMode(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportCallRecordingAutomaticMode", a2);
  }

  public static void MSMEClientConfiguration_setSupportCallingWithoutRegistration(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportCallingWithoutRegistration", a2);
  }

  public static void MSMEClientConfiguration_setSupportPlayRingbackToneInEngine(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportPlayRingbackToneInEngine", a2);
  }

  public static void MSMEClientConfiguration_setSupportPlayStopToneInEngine(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportPlayStopToneInEngine", a2);
  }

  public static void MSMEClientConfiguration_setSupportRejectIncomingPushCall(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportRejectIncomingPushCall", a2);
  }

  public static void MSMEClientConfiguration_setSupportSSOToken(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportSSOToken", a2);
  }

  public static void MSMEClientConfiguration_setSupportSendDTMFWithSIPInfo(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportSendDTMFWithSIPInfo", a2);
  }

  public static void MSMEClientConfiguration_setSupportSessionTimer(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("supportSessionTimer", a2);
  }

  public static void MSMEClientConfiguration_setTargetServerToMSS(long a0, MSMEClientConfiguration a1, boolean a2) {
    Config c = obj(a0);
    c.values.put("targetServerToMSS", a2);
  }

  public static void MSMEClientConfiguration_setTesterServerCertPath(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("testerServerCertPath", a2);
  }

  public static void MSMEClientConfiguration_setUserAgent(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("userAgent", a2);
  }

  public static void MSMEClientConfiguration_setUsername(long a0, MSMEClientConfiguration a1, String a2) {
    Config c = obj(a0);
    c.values.put("username", a2);
  }

  public static String MSMEClientConfiguration_stopTone(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("stopTone");
  }

  public static boolean MSMEClientConfiguration_supportAcknowledgePushCall(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportAcknowledgePushCall");
  }

  public static boolean MSMEClientConfiguration_supportAutoEndCallWhenReceivingMissedCallNotification(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportAutoEndCallWhenReceivingMissedCallNotification");
  }

  public static boolean MSMEClientConfiguration_supportAutoReconfiguration(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportAutoReconfiguration");
  }

  public static boolean MSMEClientConfiguration_supportAutoRejectIncomingCall(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportAutoRejectIncomingCall");
  }

  public static boolean MSMEClientConfiguration_supportAutoRejectIncomingPushCallSinceBusy(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportAutoRejectIncomingPushCallSinceBusy");
  }

  public static boolean MSMEClientConfiguration_supportCallFailover(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportCallFailover");
  }

  public static boolean MSMEClientConfiguration_supportCallReconciliation(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportCallReconciliation");
  }

  public static boolean MSMEClientConfiguration_supportCallReconnection(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportCallReconnection");
  }

  public static boolean MSMEClientConfiguration_supportCallRecording(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportCallRecording");
  }

  public static boolean MSMEClientConfiguration_supportCallRecordingAutomaticMode(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportCallRecordingAutomaticMode");
  }

  public static boolean MSMEClientConfiguration_supportCallingWithoutRegistration(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportCallingWithoutRegistration");
  }

  public static boolean MSMEClientConfiguration_supportPlayRingbackToneInEngine(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportPlayRingbackToneInEngine");
  }

  public static boolean MSMEClientConfiguration_supportPlayStopToneInEngine(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportPlayStopToneInEngine");
  }

  public static boolean MSMEClientConfiguration_supportRejectIncomingPushCall(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportRejectIncomingPushCall");
  }

  public static boolean MSMEClientConfiguration_supportSSOToken(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportSSOToken");
  }

  public static boolean MSMEClientConfiguration_supportSendDTMFWithSIPInfo(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportSendDTMFWithSIPInfo");
  }

  public static boolean MSMEClientConfiguration_supportSessionTimer(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("supportSessionTimer");
  }

  public static boolean MSMEClientConfiguration_targetServerToMSS(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.b("targetServerToMSS");
  }

  public static String MSMEClientConfiguration_testerServerCertPath(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("testerServerCertPath");
  }

  public static long MSMEClientConfiguration_testerServerPort(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.l("testerServerPort");
  }

  public static String MSMEClientConfiguration_userAgent(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("userAgent");
  }

  public static String MSMEClientConfiguration_username(long a0, MSMEClientConfiguration a1) {
    Config c = obj(a0);
    return c.s("username");
  }

  public static void MSMEClientDelegate_change_ownership(MSMEClientDelegate a0, long a1, boolean a2) {
  }

  public static void MSMEClientDelegate_director_connect(MSMEClientDelegate a0, long a1, boolean a2, boolean a3) {
    // The engine is handed the delegate object itself wherever one is added, so nothing is kept here.
  }

  public static boolean MSMEClientDelegate_isNeedToRemove(long a0, MSMEClientDelegate a1) {
    return false;
  }

  public static boolean MSMEClientDelegate_isNeedToRemoveSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1) {
    return false;
  }

  public static void MSMEClientDelegate_onCallReconcile(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, MSMECallRef a5, long a6, MSMECallRef a7, boolean a8, long a9, StringMap a10) {
  }

  public static void MSMEClientDelegate_onCallReconcileSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, MSMECallRef a5, long a6, MSMECallRef a7, boolean a8, long a9, StringMap a10) {
  }

  public static void MSMEClientDelegate_onCallTransfered(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, MSMECallRef a5, long a6, MSMECallRef a7, long a8, StringMap a9) {
  }

  public static void MSMEClientDelegate_onCallTransferedSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, MSMECallRef a5, long a6, MSMECallRef a7, long a8, StringMap a9) {
  }

  public static void MSMEClientDelegate_onClientInitialized(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onClientInitializedSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onClientNotReady(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, int a4, long a5, StringMap a6) {
  }

  public static void MSMEClientDelegate_onClientNotReadySwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, int a4, long a5, StringMap a6) {
  }

  public static void MSMEClientDelegate_onClientReady(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onClientReadySwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onClientReconnecting(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3) {
  }

  public static void MSMEClientDelegate_onClientReconnectingSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3) {
  }

  public static void MSMEClientDelegate_onClientRegistered(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onClientRegisteredSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onClientRegistrationFailed(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onClientRegistrationFailedSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onClientUnRegistered(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onClientUnRegisteredSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, StringMap a5) {
  }

  public static void MSMEClientDelegate_onIncomingCall(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, MSMECallRef a5, long a6, StringMap a7) {
  }

  public static void MSMEClientDelegate_onIncomingCallSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, MSMECallRef a5, long a6, StringMap a7) {
  }

  public static void MSMEClientDelegate_onOodResponse(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, long a5, short a6, boolean a7) {
  }

  public static void MSMEClientDelegate_onOodResponseSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4, long a5, short a6, boolean a7) {
  }

  public static void MSMEClientDelegate_onRegResponse(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4) {
  }

  public static void MSMEClientDelegate_onRegResponseSwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1, long a2, MSMEClientRef a3, long a4) {
  }

  public static String MSMEClientDelegate_uniqueKey(long a0, MSMEClientDelegate a1) {
    return String.valueOf(a0);
  }

  public static String MSMEClientDelegate_uniqueKeySwigExplicitMSMEClientDelegate(long a0, MSMEClientDelegate a1) {
    return String.valueOf(a0);
  }

  public static void MSMEClientFeature_change_ownership(MSMEClientFeature a0, long a1, boolean a2) {
  }

  public static void MSMEClientFeature_director_connect(MSMEClientFeature a0, long a1, boolean a2, boolean a3) {
    // The engine is handed the delegate object itself wherever one is added, so nothing is kept here.
  }

  public static int MSMEClientFeature_getAppState(long a0, MSMEClientFeature a1) {
    return 0;
  }

  public static int MSMEClientFeature_getAppStateSwigExplicitMSMEClientFeature(long a0, MSMEClientFeature a1) {
    return 0;
  }

  public static String MSMEClientFeature_getIPAddress(long a0, MSMEClientFeature a1) {
    return "";
  }

  public static String MSMEClientFeature_getIPAddressSwigExplicitMSMEClientFeature(long a0, MSMEClientFeature a1) {
    return "";
  }

  public static int MSMEClientFeature_getNetworkState(long a0, MSMEClientFeature a1) {
    return MSMENetworkState.NetworkStateUnknown.swigValue();
  }

  public static int MSMEClientFeature_getNetworkStateSwigExplicitMSMEClientFeature(long a0, MSMEClientFeature a1) {
    return MSMENetworkState.NetworkStateUnknown.swigValue();
  }

  public static void MSMEConnectivityFeedback_change_ownership(MSMEConnectivityFeedback a0, long a1, boolean a2) {
  }

  public static void MSMEConnectivityFeedback_director_connect(MSMEConnectivityFeedback a0, long a1, boolean a2, boolean a3) {
    // The engine is handed the delegate object itself wherever one is added, so nothing is kept here.
  }

  public static void MSMEConnectivityFeedback_feedback(long a0, MSMEConnectivityFeedback a1, boolean a2, double a3, double a4, int a5, int a6, int a7, String a8) {
  }

  public static void MSMEConnectivityFeedback_feedbackSwigExplicitMSMEConnectivityFeedback(long a0, MSMEConnectivityFeedback a1, boolean a2, double a3, double a4, int a5, int a6, int a7, String a8) {
  }

  public static int MSMEEngineCodeBase_get() {
    return 1000;
  }

  public static int MSMEEngineCodeLast_get() {
    return 1099;
  }

  public static int MSMENetworkState_NetworkStateUnknown_get() {
    return -1;
  }

  public static int MSMENetworkState_NotReachable_get() {
    return 0;
  }

  public static int MSMEOK_get() {
    return 0;
  }

  public static int MSMEStatusCodeBase_get() {
    return 1000;
  }

  public static int MSMEStatusCodeLast_get() {
    return 1999;
  }

  public static int MSME_M5T_ENGINE_BASE_get() {
    return 2000;
  }

  public static int MSME_M5T_ENGINE_LAST_get() {
    return 2999;
  }

  public static void delete_MSMECallDelegate(long a0) {
    free(a0);
  }

  public static void delete_MSMEClientDelegate(long a0) {
    free(a0);
  }

  public static void delete_MSMEClientFeature(long a0) {
    free(a0);
  }

  public static void delete_MSMEConnectivityFeedback(long a0) {
    free(a0);
  }

  public static int eMSME_CALL_IS_HELD_BY_REMOTE_get() {
    return -5;
  }

  public static int eMSME_MEDIA_CALL_IS_ON_HOLD_get() {
    return -4;
  }

  public static int eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_HOLD_get() {
    return 4;
  }

  public static int eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_MEDIA_CONTROL_get() {
    return 5;
  }

  public static int eMSME_MEDIA_ERROR_DEACTIVATING_get() {
    return -2;
  }

  public static int eMSME_MEDIA_ERROR_MEDIA_ALREADY_DISABLED_get() {
    return 2;
  }

  public static int eMSME_MEDIA_ERROR_MEDIA_ALREADY_ENABLED_get() {
    return 1;
  }

  public static int eMSME_MEDIA_ERROR_MEDIA_DISABLE_INVALID_get() {
    return 3;
  }

  public static int eMSME_MEDIA_ERROR_NONE_get() {
    return 0;
  }

  public static int eMSME_MEDIA_ERROR_NOT_READY_get() {
    return -1;
  }

  public static int eMSME_MEDIA_NEGOTIATION_FAILED_get() {
    return -3;
  }

  public static int eMSME_TRANSFEREE_TRANSFER_INVALID_TARGET_get() {
    return 9;
  }

  public static int eMSME_TRANSFEREE_TRANSFER_IN_PROGRESS_get() {
    return 6;
  }

  public static int eMSME_TRANSFEREE_TRANSFER_SIP_RETURN_FAIL_get() {
    return 8;
  }

  public static int eMSME_TRANSFEREE_TRANSFER_SUCCESS_get() {
    return 7;
  }

  public static int eMSME_TRANSFEROR_NEED_HOLD_BEFORE_TRANSFER_get() {
    return 5;
  }

  public static int eMSME_TRANSFEROR_TRANSFER_INVALID_TARGET_get() {
    return 4;
  }

  public static int eMSME_TRANSFEROR_TRANSFER_IN_PROGRESS_get() {
    return 1;
  }

  public static int eMSME_TRANSFEROR_TRANSFER_SIP_RETURN_FAIL_get() {
    return 3;
  }

  public static int eMSME_TRANSFEROR_TRANSFER_SUCCESS_get() {
    return 2;
  }

  public static int eMSME_TRANSFER_STATUS_NONE_get() {
    return 0;
  }

  public static int eMSME_VIDEO_CALL_PROFILE_QCIF_15FPS_get() {
    return 0;
  }

  public static int eRotaion_180_get() {
    return 180;
  }

  public static int eRotation_0_get() {
    return 0;
  }

  public static int eRotation_270_get() {
    return 270;
  }

  public static int eRotation_90_get() {
    return 90;
  }

  public static long new_MSMECallDelegate() {
    return handle(new Object());
  }

  public static long new_MSMEClientDelegate() {
    return handle(new Object());
  }

  public static long new_MSMEClientFeature() {
    return handle(new Object());
  }

  public static long new_MSMEConnectivityFeedback() {
    return handle(new Object());
  }
}
