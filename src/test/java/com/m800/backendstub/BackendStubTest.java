/*
 * Exercises BackendStub over real HTTPS and a WebSocket with OkHttp. Each test starts a stub from
 * the seed file and closes it afterwards. The client trusts only the stub's trust manager and
 * allows only modern TLS. call, get and login wrap the requests and return a pair of status code
 * and parsed body. One test walks CDN discovery, the region lookup, wrong and right logins, and
 * the licence request. The other opens a WebSocket as one staff member and checks that a message
 * another staff member posts over HTTP arrives as a protobuf Event.
 */
package com.m800.backendstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import com.im.v1.Event;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the backend stand-in over HTTP the way the app's CSD manager and AuthService requests look. */
public class BackendStubTest {
    /**
     * The media type used for the login and message bodies.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private OkHttpClient client;
    private BackendStub stub;

    @Before
    public void start() throws Exception {
        // Every test gets its own stub, started from the seeded file and closed in stop.
        stub = BackendStub.fromSeedFile(new java.io.File(BackendStubKt.SEED_PATH)).start();
        // As the app's EdgeConnection builds its client: modern TLS only.
        X509TrustManager trust = stub.getTls().getTrustManager();
        // The SSL context holds only the stub's trust manager, so the client accepts the
        // certificates that manager accepts; the null arguments leave the key managers and random
        // source at their defaults.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[] {trust}, null);
        // MODERN_TLS refuses older protocol versions and cipher suites, so the stub must offer a
        // modern handshake.
        client = new OkHttpClient.Builder().connectionSpecs(List.of(ConnectionSpec.MODERN_TLS))
            .sslSocketFactory(context.getSocketFactory(), trust).build();
    }

    @After
    public void stop() {
        stub.close();
    }

    @SuppressWarnings("unchecked")
    private Object[] call(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            // The body is read in full inside try-with-resources, which closes the response.
            String body = response.body().string();
            // Only a body starting with "{" is parsed as JSON; anything else, such as the CDN
            // answer, stays a String.
            Object json = body.startsWith("{") ? BackendStubKt.parseJson(body) : body;
            // The code is boxed, so assertEquals(200, result[0]) compares two Integer objects.
            return new Object[] {response.code(), json};
        }
    }

    private Object[] get(String url) throws Exception {
        // Every GET carries the platform header.
        return call(new Request.Builder().url(url).header("X-M800-Platform", "android").build());
    }

    private Object[] login(String username, String password) throws Exception {
        // nextInt excludes its upper bound, so rand falls in 1000 to 9999; the same rand goes into
        // the password hash and into the challenge object.
        int rand = ThreadLocalRandom.current().nextInt(1000, 10000);
        // Map.of rejects null values and duplicate keys, so every field here must be set.
        String body = BackendStubKt.toJson(Map.of("username", username,
            "password", stub.getPasswordHash().invoke(password, rand),
            "challenge", Map.of("type", "mcpwv3", "rand", rand), "grant_type", "password"));
        return call(new Request.Builder().url(stub.getBaseUrl() + "/auth/v1/service/svc-demo/users/token")
            .header("X-M800-DeviceID", "device-1").post(RequestBody.create(body, JSON)).build());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void discoveryThenLoginReachesLicenceRefusal() throws Exception {
        Object[] cdn = get(stub.getCdnLink());
        assertEquals(200, cdn[0]);
        assertTrue(stub.getCdnLink().startsWith("https://"));
        assertTrue(((String) cdn[1]).length() > 0);

        String host = URLEncoder.encode("demo.cinnox.com", "UTF-8");
        // A code of 0 in the body marks a resolved host; the unknown host below gets a non-zero
        // code instead.
        Map<String, Object> regions = (Map<String, Object>) get(stub.getCsdUrl() + "/v2/services/" + host + "?allRegion=false")[1];
        assertEquals(0, ((Number) regions.get("code")).intValue());
        Map<String, Object> result = (Map<String, Object>) regions.get("result");
        assertEquals("svc-demo", result.get("serviceId"));
        Map<String, Object> region = (Map<String, Object>) ((List<Object>) result.get("regions")).get(0);
        // The region's eService must equal the stub's base URL, which the login and licence
        // requests then use.
        assertEquals(stub.getBaseUrl(), ((Map<String, Object>) region.get("services")).get("eService"));

        Object[] unknown = get(stub.getCsdUrl() + "/v2/services/nosuch.cinnox.com?allRegion=false");
        // Only the body code is checked for an unknown host, so that body must still start with
        // "{" to parse as a Map.
        assertTrue(((Number) ((Map<String, Object>) unknown[1]).get("code")).intValue() != 0);

        Object[] wrong = login("alice@demo.example", "not-her-password");
        // A wrong password must give both HTTP 401 and the body code 1060000.
        assertEquals(401, wrong[0]);
        assertEquals(1060000, ((Number) ((Map<String, Object>) wrong[1]).get("code")).intValue());

        Object[] right = login("alice@demo.example", "alice-pass-1");
        assertEquals(200, right[0]);
        Map<String, Object> token = (Map<String, Object>) ((Map<String, Object>) right[1]).get("result");
        assertEquals("eid-alice", token.get("eid"));
        String accessToken = (String) token.get("access_token");
        assertNotNull(accessToken);

        // One builder makes both licence requests: the first is built before the Authorization
        // header is added, so the order of these lines decides which request is unauthenticated.
        Request.Builder licence = new Request.Builder()
            .url(stub.getBaseUrl() + "/lc-ds/v1/services/svc-demo/license")
            .header("X-M800-DeviceID", "device-1").post(RequestBody.create(new byte[0], null));
        assertEquals(401, call(licence.build())[0]);
        Object[] refused = call(licence.header("Authorization", "bearer " + accessToken).build());
        // With the token, the licence request is refused with 403 and body code 3110112.
        assertEquals(403, refused[0]);
        assertEquals(3110112, ((Number) ((Map<String, Object>) refused[1]).get("code")).intValue());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void messageFromOneStaffArrivesInTheOthersRoom() throws Exception {
        String bobToken = (String) ((Map<String, Object>) ((Map<String, Object>) login("bob@demo.example", "bob-pass-2")[1])
            .get("result")).get("access_token");
        // The OTP request needs the second staff's bearer token, and its result becomes the last
        // segment of the socket URL.
        Map<String, Object> otp = (Map<String, Object>) call(new Request.Builder()
            .url(stub.getBaseUrl() + "/im/v1/websocket/otp").header("Authorization", "bearer " + bobToken).build())[1];
        String url = stub.getImUrl() + "/" + ((Map<String, Object>) otp.get("result")).get("otp");
        // The queue gets "open", each binary frame and any failure in the order they happen; a
        // failure's Throwable then shows up in the assertion message at 797 rather than as a
        // silent timeout.
        LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();
        WebSocket socket = client.newWebSocket(new Request.Builder().url(url).header("X-M800-DeviceID", "bob-phone").build(),
            new WebSocketListener() {
                @Override public void onOpen(WebSocket webSocket, Response response) { received.add("open"); }
                @Override public void onMessage(WebSocket webSocket, ByteString bytes) { received.add(bytes); }
                @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) { received.add(t); }
            });
        // poll returns null after 10 seconds, which fails the assertion if the socket never opens.
        assertEquals("open", received.poll(10, TimeUnit.SECONDS));

        String aliceToken = (String) ((Map<String, Object>) ((Map<String, Object>) login("alice@demo.example", "alice-pass-1")[1])
            .get("result")).get("access_token");
        String message = BackendStubKt.toJson(Map.of("type", 1, "text", "hello Bob"));
        Object[] sent = call(new Request.Builder().url(stub.getBaseUrl() + "/im/v1/im/events/rooms/room-alice-bob/message")
            .header("Authorization", "bearer " + aliceToken).header("X-M800-DeviceID", "alice-phone")
            .header("x-m800-inquiryid", "").post(RequestBody.create(message, JSON)).build());
        // The HTTP send must succeed before the test waits for the frame.
        assertEquals(200, sent[0]);

        // The socket is already open, as checked above, so the frame awaited here is expected to
        // be the one this send produced.
        Object frame = received.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(frame), frame instanceof ByteString);
        Event event = Event.parseFrom(((ByteString) frame).toByteArray());
        assertEquals(Event.Type.TYPE_MESSAGE, event.getType());
        assertEquals("room-alice-bob", event.getTo().getRoom());
        assertEquals("eid-alice", event.getFrom().getEid());
        assertEquals("hello Bob", event.getMsg().getText());
        // The seq must be exactly 1, so seeded events already in this room would make this fail.
        assertEquals(1, event.getSeq());
        // 1000 is the WebSocket status code for a normal closure.
        socket.close(1000, null);
    }
}
