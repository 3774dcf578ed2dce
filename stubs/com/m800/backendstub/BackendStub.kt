// Stand-in for the LiveConnect backend that the app talks to (no such server can be had here): service discovery (CSD),
// staff sign-in, licence, staff profile, devices, plan and billing, and room messages (sent over REST, pushed over the
// IM WebSocket, ImSocket.kt). State lives in memory, seeded from seed.json beside
// this file; it listens on the loopback address only, on a port chosen at start, over TLS by default (StubTls.kt: the
// app's edge client speaks nothing else) or plain HTTP. The licence request always refuses;
// plan and billing say unpaid. Start it with `main` (see the README); the app reaches it through the custom CSD link
// setting (`cdnLink`, stored as "pref_csd_cust_link" in the "pref_persisted" preferences, as DebugModeFragment does).
package com.m800.backendstub

import com.apollographql.apollo3.annotations.ApolloInternal
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.readAny
import com.apollographql.apollo3.api.json.writeAny
import com.im.v1.Event
import com.im.v1.From
import com.im.v1.Message
import com.im.v1.To
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okio.Buffer

/** Path of the seed file in the source tree, relative to the project's root. */
const val SEED_PATH = "stubs/com/m800/backendstub/seed.json"

/** Key of the CSD list encryption (M800CsdManager decrypts the CDN answer with it). */
private const val CDN_KEY = "m800-csd"

private const val CODE_OK = 0
private const val CODE_NOT_FOUND = 4040000
private const val CODE_BAD_REQUEST = 4000000
private const val CODE_PERMISSION_DENIED = 4030000
private const val CODE_WRONG_CREDENTIALS = 1060000
private const val CODE_INVALID_REFRESH_TOKEN = 1060021
private const val CODE_INVALID_TOKEN = 1070001
private const val CODE_LICENCE_REFUSED = 3110112
private const val CODE_NEED_MFA = 1060059
private const val CODE_WRONG_MFA_CODE = 1060060

private const val ACCESS_TOKEN_SECONDS = 3600L
private const val REFRESH_TOKEN_SECONDS = 30L * 24 * 3600
private const val REGION_EXPIRE_AFTER_MS = 600_000L

class Staff(val eid: String, val username: String, val password: String, val fields: Map<String, Any?>) {
    /** Device id -> the device profile the app last sent (PUT .../devices). */
    val devices = LinkedHashMap<String, Map<String, Any?>>()

    /** The profile fields the staff changed (PATCH or PUT .../my-account) over the seed's. */
    val account = LinkedHashMap<String, Any?>()
}

class Room(val id: String, val members: List<String>) {
    /** The room's messages in order; an event's seq is its position, from 1. */
    val events = ArrayList<Event>()
}

class Service(val name: String, val serviceId: String, val fields: Map<String, Any?>, val staff: List<Staff>,
              val rooms: MutableList<Room>)

class Session(val service: Service, val staff: Staff, val accessToken: String, val refreshToken: String,
              val accessExpiry: Long, val refreshExpiry: Long)

class Reply(val status: Int, val body: String, val contentType: String = "application/json")

class Call(val exchange: HttpExchange, val groups: List<String>, val session: Session?) {
    val method: String get() = exchange.requestMethod
    val header: (String) -> String? = { exchange.requestHeaders.getFirst(it) }
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }
    val bodyText: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }

    @Suppress("UNCHECKED_CAST")
    val json: Map<String, Any?> by lazy {
        if (bodyText.isBlank()) emptyMap() else parseJson(bodyText) as? Map<String, Any?> ?: emptyMap()
    }
}

private fun String.decode() = URLDecoder.decode(this, "UTF-8")

@OptIn(ApolloInternal::class)
fun parseJson(text: String): Any? = BufferedSourceJsonReader(Buffer().writeUtf8(text)).readAny()

@OptIn(ApolloInternal::class)
fun toJson(value: Any?): String {
    val buffer = Buffer()
    BufferedSinkJsonWriter(buffer).use { it.writeAny(value) }
    return buffer.readUtf8()
}

fun ok(result: Any?): Reply = Reply(200, toJson(mapOf("code" to CODE_OK, "result" to result)))

fun fail(status: Int, code: Int, message: String): Reply =
    Reply(status, toJson(mapOf("code" to code, "message" to message)))

class BackendStub(seed: Map<String, Any?>, useTls: Boolean = true) : AutoCloseable {

    /** The certificate served and the trust store that trusts it; null when serving plain HTTP. */
    val tls: StubTls? = if (useTls) StubTls.create() else null

    private val server: HttpServer = InetSocketAddress(InetAddress.getLoopbackAddress(), 0).let { address ->
        tls?.let { t -> HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(t.serverContext) } }
            ?: HttpServer.create(address, 0)
    }

    val baseUrl: String = server.address.let {
        val host = it.address.hostAddress
        (if (tls != null) "https://" else "http://") + (if (it.address is Inet6Address) "[$host]" else host) + ":" + it.port
    }

    /** What the app's custom CSD link setting takes: the CDN answer that lists this machine's CSD. */
    val cdnLink: String get() = "$baseUrl/cdn"

    /** The CSD this stand-in serves (listed in the CDN answer). */
    val csdUrl: String get() = "$baseUrl/csd"

    /**
     * The "mcpwv3" password hash the app sends, hashPassword(password, rand). Defaults to the tree's own
     * `hashPassword` when the build has one; until then the caller sets it.
     */
    var passwordHash: ((String, Int) -> String)? = TreePasswordHash.find()

    /** The app version data the CSD answers (androidMinVersion, androidHardMinVersion, ...); a test may set it. */
    @Volatile var appVersion: Map<*, *> = seed["appVersion"] as? Map<*, *> ?: emptyMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    val services: List<Service> = (seed["services"] as List<Map<String, Any?>>).map { s ->
        Service(s["name"] as String, s["serviceId"] as String, s,
            (s["staff"] as List<Map<String, Any?>>).map { Staff(it["eid"] as String, it["username"] as String,
                it["password"] as String, it) },
            java.util.concurrent.CopyOnWriteArrayList((s["rooms"] as? List<Map<String, Any?>>).orEmpty().map { Room(it["id"] as String, it["members"] as List<String>) }))
    }

    /** One-time passwords for the IM WebSocket -> the session they were issued to. */
    private val otps = ConcurrentHashMap<String, Session>()

    private val im = ImSocketServer(tls, { otp -> otps.remove(otp)?.takeIf { sessions.containsKey(it.accessToken) } },
        ::onImFrame)

    /** The IM WebSocket base that the regions list (the app appends "/<otp>"). */
    val imUrl: String get() = (if (tls != null) "wss://" else "ws://") + baseUrl.substringAfter("://")
        .substringBeforeLast(':') + ":" + im.port + "/im"

    private val sessions = ConcurrentHashMap<String, Session>()
    private val sessionsByRefresh = ConcurrentHashMap<String, Session>()
    private val random = SecureRandom()

    private class Route(val method: String, val path: Regex, val needsToken: Boolean, val handle: (Call) -> Reply) {
        /** The first path parameter names the service. */
        val serviceScoped = path.pattern.contains("/service")
    }

    private val routes = listOf(
        Route("GET", Regex("/cdn"), false) { cdn() },
        Route("GET", Regex("/csd/v2/services/([^/]+)"), false) { regions(it) },
        Route("GET", Regex("/csd/v1/app-version"), false) { ok(appVersion) },
        Route("POST", Regex("/auth/v1/service/([^/]+)/users/token"), false) { token(it) },
        Route("PUT", Regex("/auth/v1/service/([^/]+)/users/token"), true) { revoke(it) },
        Route("POST", Regex("/auth/v2/service/([^/]+)/send-resetpwd-email"), false) { sendResetEmail(it) },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/third-party-login-method"), false) { c ->
            services.firstOrNull { it.serviceId == c.groups[0] }?.let { ok(thirdPartyLogins(it)) }
                ?: fail(404, CODE_NOT_FOUND, "service ${c.groups[0]} not found") },
        Route("GET", Regex("/auth/v1/service/([^/]+)/exists"), true) { c -> ok(services.any { it.serviceId == c.groups[0] }) },
        Route("POST", Regex("/lc-ds/v1/services/([^/]+)/license"), true) { licence(it) },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/license/([^/]+)"), true) { staffCall(it) { s -> licenceRecord(s) } },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)"), true) { staffCall(it) { s -> profile(s) } },
        Route("PUT", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/devices"), true) { putDevice(it) },
        Route("DELETE", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/devices"), true) { kickDevices(it) },
        Route("DELETE", Regex("/lc-ds/v1/services/([^/]+)/device"), true) { releaseDevice(it) },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/billing"), true) { billing(it) },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/my-plan"), true) { myPlan(it) },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/config"), true) { config(it) },
        Route("GET", Regex("/lc-ds/v1/announcements"), true) { announcements(it) },
        Route("PUT", Regex("/lc-ds/v1/announcements/([^/]+)/reply"), true) { replyAnnouncement(it) },
        Route("GET", Regex("/im/v1/websocket/otp"), true) { otp(it) },
        Route("POST", Regex("/im/v1/im/events/rooms/([^/]+)/message"), true) { sendMessage(it) },
        Route("POST", Regex("/im/v1/im/events/rooms/([^/]+)"), true) { sendEvent(it) },
        // call and message sync
        Route("GET", Regex("/conversation/v1/services/([^/]+)/conversations/([^/]+)/histories"), true) { histories(it) },
        Route("GET", Regex("/lc-call/v1/call/config"), true) { callConfig(it) },
        Route("POST", Regex("/lc-call/v1/call/offer-sdp"), true) { callOffer(it) },
        Route("POST", Regex("/lc-call/v1/call/pickup/([^/]+)"), true) { callPickup(it) },
        Route("POST", Regex("/lc-call/v1/call/answer-sdp/([^/]+)"), true) { callAnswer(it) },
        Route("POST", Regex("/lc-call/v1/call/trickle-ice/([^/]+)"), true) { c -> partyCall(c) { _, _ -> ok(null) } },
        Route("POST", Regex("/lc-call/v1/call/reject/([^/]+)"), true) { callReject(it) },
        Route("POST", Regex("/lc-call/v1/call/hangup/([^/]+)"), true) { callHangup(it) },
        Route("POST", Regex("/lc-call/v1/call/dtmf/([^/]+)"), true) { callDtmf(it) },
        Route("POST", Regex("/lc-call/v1/call/renew-sdp/([^/]+)"), true) { callRenewSdp(it) },
        Route("POST", Regex("/lc-orc/v1/calls/transfer/attended"), true) { attendedTransfer(it, false) },
        Route("POST", Regex("/lc-orc/v1/services/([^/]+)/inquiries/([^/]+)/call-transfer/attended"), true) { attendedTransfer(it, true) },
        Route("POST", Regex("/call-entry/v2/call/status/video"), true) { callVideoStatus(it) },
        Route("POST", Regex("/lc-orc/v1/calls/transfer/blind"), true) { blindTransfer(it) },
        Route("POST", Regex("/lc-orc/v1/services/([^/]+)/inquiries/([^/]+)/call-transfer/blind"), true) { blindTransferInquiryCall(it) },
        // <ui kit: feedback with its screenshots>
        Route("POST", Regex("/file-management/v1/upload/public/presign"), true) { presignPublicUpload(it) },
        Route("PUT", Regex("/stub-upload/([^/]+)"), false) { putUpload(it) },
        Route("POST", Regex("/lc-ds/v1/services/([^/]+)/feedback"), true) { feedback(it) },
        // call and conference screens
        Route("POST", Regex("/conversation/v1/services/([^/]+)/conference-operations/scheduled"), true) {
            createScheduledConference(it, null) },
        Route("GET", Regex("/conversation/v1/services/([^/]+)/conference-operations/scheduled"), true) { scheduledConferenceList(it) },
        Route("POST", Regex("/conversation/v1/services/([^/]+)/conversations/([^/]+)/conference-operations/scheduled"),
            true) { createScheduledConference(it, it.groups[1]) },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/cli"), true) { staffCall(it) { s -> callerIds(it, s) } },
        Route("POST", Regex("/conversation/v1/services/([^/]+)/conversation-operations/prepare-room"), true) { prepareRoom(it) },
        // the app names this path with a double slash after "conversation"
        Route("POST", Regex("/conversation//?v1/services/([^/]+)/conference-operations/instant-create"), true) {
            createInstantConference(it) },
        Route("GET", Regex("/conversation/v1/services/([^/]+)/conversations/([^/]+)/conference-operations/status"), true) {
            conferenceStatus(it) },
        // chat screens
        Route("GET", Regex("/lc-orc/v1/services/([^/]+)/users/([^/]+)/conversations"), true) { conversations(it) },
        Route("GET", Regex("/lc-orc/v1/services/([^/]+)/conversations/([^/]+)"), true) { c -> inquiryRoom(c) ?: conferenceRoom(c) ?: memberRoom(c, c.groups[1]) { ok(conversation(c, it)) } },
        Route("GET", Regex("/room/v1/external/rooms/room/([^/]+)"), true) { c -> memberRoom(c, c.groups[0]) { ok(conversation(c, it)) } },
        // a room's cursor (its members' receipts and notification preferences) and its pinned messages
        Route("GET", Regex("/im/v1/cursors/rooms/([^/]+)"), true) { c -> memberRoom(c, c.groups[0]) { roomCursors(c, it) } },
        Route("PUT", Regex("/im/v1/cursors/rooms/([^/]+)/eids/([^/]+)/notification-preference"), true) { setNotificationPreference(it) },
        Route("GET", Regex("/room/v1/external/rooms/room/([^/]+)/message/pin"), true) { c -> memberRoom(c, c.groups[0]) { ok(pinned(it)) } },
        Route("POST", Regex("/room/v1/external/rooms/room/([^/]+)/message/pin"), true) { pin(it, true) },
        Route("DELETE", Regex("/room/v1/external/rooms/room/([^/]+)/message/pin"), true) { pin(it, false) },
        // app: the staff profile's serviced entries
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/serviced-entries"), true) { staffCall(it) { s -> servicedEntries(s) } },
        // app: the staff profile's share links, numbers and own changes (timezone, name, ...)
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/weblinks"), true) { c -> staffCall(c) { s -> weblinks(c, s) } },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/numbers"), true) { c -> staffCall(c) { s -> numbers(c, s) } },
        Route("PATCH", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/my-account"), true) { updateAccount(it) },
        // the profile page saves the whole profile with PUT on the same resource
        Route("PUT", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/my-account"), true) { updateAccount(it) },
        // inquiry, contact and label screens
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/my-role"), true) { staffCall(it) { s -> myRole(s) } },
        Route("POST", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/inquiries"), true) { staffInquiries(it) },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/inquiries-count"), true) { inquiryCount(it) },
        Route("GET", Regex("/lc-ds/v1/inquiries/([^/]+)"), true) { c -> synchronized(inquiries) { inquiryOf(c)?.let { ok(mapOf("inquiry" to answer(it))) } } ?: noInquiry(c) },
        Route("POST", Regex("/lc-orc/v1/services/([^/]+)/inquiries/([^/]+)/pickup"), true) { pickUp(it) },
        Route("POST", Regex("/lc-orc/v1/services/([^/]+)/inquiries/([^/]+)/transfer"), true) { transfer(it) },
        Route("PATCH", Regex("/lc-ds/v1/inquiries/([^/]+)/labels"), true) { updateLabels(it) },
        Route("PATCH", Regex("/lc-ds/v1/inquiries/([^/]+)/metadata"), true) { updateCaseId(it) },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/labelsearch"), true) { searchLabels(it) },
        // the conversation list's inquiry section, an inquiry's close (the SDK sends this double slash) and the closed list
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/staff/([^/]+)/workspace-inquiries"), true) { workspaceInquiries(it) },
        Route("DELETE", Regex("/lc-orc//v1/services/([^/]+)/inquiries/([^/]+)"), true) { terminate(it) },
        Route("POST", Regex("/lc-orc/v1/services/([^/]+)/users/([^/]+)/archived-inquiries"), true) { archivedInquiries(it) },
        // the inquiry list's filter sheet
        Route("POST", Regex("/lc-ds/v1/services/([^/]+)/channel-names"), true) { channelNames(it) },
        Route("GET", Regex("/lc-ds/v1/services/([^/]+)/destinations/no-permission"), true) { destinations(it) },
        Route("GET", Regex("/dap/v1/inquiry-overall-report/handleparties"), true) { handleParties(it) },
        Route("POST", Regex("/lc-ds/v1/services/([^/]+)/email/preparing"), true) { prepareEmail(it) },
        Route("POST", Regex("/lc-orc/v1/services/([^/]+)/init-engagement-room/email"), true) { emailEngagement(it) },
        Route("POST", Regex("/conversation/v1/services/([^/]+)/conversations/([^/]+)/email"), true) { sendEvent(it, it.groups[1]) },
        Route("GET", Regex("/dynamic-phonebook/v3/contacts"), true) { contacts(it) },
        Route("PATCH", Regex("/dynamic-phonebook/v3/contacts/([^/]+)"), true) { editContact(it) },
        // the contact page's lookups
        Route("GET", Regex("/dynamic-phonebook/v3/custom-field"), true) { c -> ok(c.session!!.service.fields["customFields"] ?: emptyList<Any>()) },
        Route("GET", Regex("/dynamic-phonebook/v3/contacts/([^/]+)/associate-detail"), true) { associatedDetail(it) },
        Route("GET", Regex("/lc-orc/v1/services/([^/]+)/visitors/([^/]+)/latest-conversation"), true) { latestVisitorRoom(it) },
        Route("GET", Regex("/lc-orc/v1/services/([^/]+)/visitor-operations/detail-profile/([^/]+)"), true) { c ->
            visitorProfile(c, c.groups[1])?.let { ok(it) } ?: fail(404, CODE_NOT_FOUND, "visitor ${c.groups[1]} not found") },
        Route("GET", Regex("/lc-orc/v1/services/([^/]+)/visitor-operations/simple-profile"), true) { visitorProfiles(it) },
        Route("GET", Regex("/lc-orc/v1/workspace-search"), true) { workspaceSearch(it) },
        Route("POST", Regex("/dynamic-phonebook/v3/contacts/([^/]+)/merge"), true) { mergeContact(it) },
        // notification: the OAuth page's code binds the staff's Windows AD sign-in
        Route("POST", Regex("/account/v1/eid/([^/]+)/windows-ad/activation"), true) { bindWindowsAd(it) },
        // calls
        Route("GET", Regex("/history-provider/v1/entity/([^/]+)/history"), true) { callHistory(it) },
        // chat
        Route("POST", Regex("/file-management/v[23]/services/([^/]+)/upload/private/presign"), true) { presignPrivateUpload(it) },
        // conference
        Route("POST", Regex("/conversation/v1/services/([^/]+)/conversations/([^/]+)/conference-operations/invite"), true) {
            inviteToConference(it) },
        // chat: forward
        Route("POST", Regex("/im/v1/im/events/bulk-rooms-msg"), true) { sendBulkMessage(it) },
    )

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        server.createContext("/") { exchange -> exchange.use { respond(it, dispatch(it)) } }
    }

    fun start(): BackendStub = apply { server.start(); im.start() }

    /** Whether the staff has an IM channel open. */
    fun imConnected(eid: String): Boolean = im.connections.any { it.session.staff.eid == eid }

    override fun close() {
        server.stop(0)
        im.close()
        tls?.trustStoreFile?.let {
            // A JVM that was told to trust this store goes back to its default one.
            if (System.getProperty("javax.net.ssl.trustStore") == it.absolutePath) {
                listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
                    .forEach(System::clearProperty)
            }
            it.delete(); it.parentFile.delete()
        }
    }

    private fun respond(exchange: HttpExchange, reply: Reply) {
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path
        val matches = routes.mapNotNull { r -> r.path.matchEntire(path)?.let { r to it } }
        val (route, match) = matches.firstOrNull { it.first.method == exchange.requestMethod }
            ?: return if (matches.isEmpty()) fail(404, CODE_NOT_FOUND, "no such API: $path")
            else fail(405, CODE_BAD_REQUEST, "method ${exchange.requestMethod} not allowed on $path")
        val groups = match.groupValues.drop(1).map { it.decode() }
        var session: Session? = null
        if (route.needsToken) {
            val token = exchange.requestHeaders.getFirst("Authorization")
                ?.takeIf { it.startsWith("bearer ", ignoreCase = true) }?.substring(7)
            session = token?.let { sessions[it] }?.takeIf { it.accessExpiry > System.currentTimeMillis() }
                ?: return fail(401, CODE_INVALID_TOKEN, "invalid or expired access token")
            // Every service-scoped path must name the service the token was issued for.
            if (route.serviceScoped && groups[0] != session.service.serviceId) {
                return fail(403, CODE_PERMISSION_DENIED, "token not issued for service ${groups[0]}")
            }
        }
        return try {
            route.handle(Call(exchange, groups, session))
        } catch (e: Exception) {
            fail(400, CODE_BAD_REQUEST, "bad request: $e")
        }
    }

    // --- service discovery ---

    private fun cdn(): Reply {
        val list = toJson(mapOf("csdList" to listOf(csdUrl), "expireAfter" to REGION_EXPIRE_AFTER_MS))
        return Reply(200, Base64.getEncoder().encodeToString(XxTeaEncrypt.encrypt(CDN_KEY, list)), "text/plain")
    }

    private fun regions(call: Call): Reply {
        val service = services.firstOrNull { it.name == call.groups[0] }
            ?: return fail(404, CODE_NOT_FOUND, "service ${call.groups[0]} not found")
        val region = mapOf(
            "namespace" to service.fields["region"],
            "expireAfter" to REGION_EXPIRE_AFTER_MS,
            "wth" to emptyList<String>(),
            "services" to mapOf(
                "eService" to baseUrl,
                "mArrSoc" to listOf(imUrl),
            ),
        )
        return ok(mapOf("serviceId" to service.serviceId, "isoCode" to service.fields["isoCode"],
            "regions" to listOf(region), "fallbacks" to emptyList<Any>()))
    }

    // --- sign-in ---

    private fun token(call: Call): Reply {
        val service = services.firstOrNull { it.serviceId == call.groups[0] }
            ?: return fail(404, CODE_NOT_FOUND, "service ${call.groups[0]} not found")
        val body = call.json
        return when (body["grant_type"]) {
            "password" -> passwordGrant(service, body)
            "mfa_code" -> mfaCodeGrant(service, body)
            "refresh_token" -> {
                val old = sessionsByRefresh[body["refresh_token"] as? String ?: ""]
                    ?.takeIf { it.service == service && it.staff.eid == body["eid"] &&
                        it.refreshExpiry > System.currentTimeMillis() }
                    ?: return fail(401, CODE_INVALID_REFRESH_TOKEN, "invalid refresh token")
                sessions.remove(old.accessToken)
                sessionsByRefresh.remove(old.refreshToken)
                issue(service, old.staff)
            }
            in thirdPartyLogins(service).map { it["grantType"] } -> authCodeGrant(service, body)
            else -> fail(400, CODE_BAD_REQUEST, "unsupported grant_type ${body["grant_type"]}")
        }
    }

    private fun passwordGrant(service: Service, body: Map<String, Any?>): Reply {
        val challenge = body["challenge"] as? Map<*, *>
        val rand = challenge?.get("rand")?.toString()?.toIntOrNull()
        if (challenge?.get("type") != "mcpwv3" || rand == null) {
            return fail(400, CODE_BAD_REQUEST, "password challenge mcpwv3 with rand expected")
        }
        val hash = passwordHash ?: return fail(500, CODE_BAD_REQUEST, "password scheme mcpwv3 unknown to this stand-in")
        val staff = service.staff.firstOrNull { it.username.equals(body["username"] as? String, ignoreCase = true) }
        if (staff == null || body["password"] != hash(staff.password, rand)) {
            return fail(401, CODE_WRONG_CREDENTIALS, "wrong username or password")
        }
        return issueOrAskMfa(service, staff)
    }

    // --- sign-in: a second factor (TOTP of the staff's seed "mfaSecret") and third-party sign-in ---

    /** One-time tokens of a first sign-in step that asked for the second factor -> the staff, with their expiry. */
    private val mfaOtps = ConcurrentHashMap<String, Pair<Staff, Long>>()

    /** Tokens for a staff without a second factor; for one with it, the MFA challenge (code 1060059) with its one-time token. */
    private fun issueOrAskMfa(service: Service, staff: Staff): Reply {
        if (staff.fields["mfaSecret"] == null) return issue(service, staff)
        val otp = newToken()
        mfaOtps[otp] = staff to System.currentTimeMillis() + 300_000
        return Reply(200, toJson(mapOf("code" to CODE_NEED_MFA, "message" to "second factor required",
            "result" to mapOf("mfa_otp" to otp, "eid" to staff.eid))))
    }

    /** The second step: the one-time token of the first (for its staff, by username or eid) and the six-digit code. */
    private fun mfaCodeGrant(service: Service, body: Map<String, Any?>): Reply {
        val (staff, expiry) = mfaOtps[body["mfa_otp"] as? String ?: ""]?.takeIf { (s, _) -> s in service.staff &&
            (s.username.equals(body["username"] as? String, ignoreCase = true) || s.eid == body["eid"]) }
            ?: return fail(401, CODE_WRONG_CREDENTIALS, "mfa_otp not issued to this staff")
        if (expiry < System.currentTimeMillis()) return fail(401, CODE_WRONG_CREDENTIALS, "mfa_otp expired")
        val now = System.currentTimeMillis() / 30_000
        if ((now - 1..now + 1).none { totp(staff.fields["mfaSecret"] as String, it) == body["mfa_code"] }) {
            return fail(401, CODE_WRONG_MFA_CODE, "incorrect code")
        }
        mfaOtps.remove(body["mfa_otp"])
        return issue(service, staff)
    }

    /** The RFC 6238 code (HMAC-SHA1, six digits) of [secret] for the 30-second [step]. */
    private fun totp(secret: String, step: Long): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA1")
        mac.init(javax.crypto.spec.SecretKeySpec(secret.toByteArray(), "HmacSHA1"))
        val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array())
        val at = hash.last().toInt() and 0xf
        val value = java.nio.ByteBuffer.wrap(hash, at, 4).int and 0x7fffffff
        return "%06d".format(value % 1_000_000)
    }

    /** What the staff's authenticator app shows now (a test plays the app). */
    fun mfaCode(eid: String): String =
        totp(services.flatMap { it.staff }.first { it.eid == eid }.fields["mfaSecret"] as String, System.currentTimeMillis() / 30_000)

    /** The service's third-party sign-in methods (seed "thirdPartyLogin": grantType and the provider's login url). */
    @Suppress("UNCHECKED_CAST")
    private fun thirdPartyLogins(service: Service): List<Map<String, Any?>> =
        (service.fields["thirdPartyLogin"] as? List<Map<String, Any?>>).orEmpty()

    /** Authorisation codes the identity provider issued -> the provider account they sign in. */
    private val authCodes = ConcurrentHashMap<String, String>()

    /**
     * The identity provider's side (no provider is reachable here): [account] signs in at its login page, which
     * redirects back with the one-time code returned.
     */
    fun authorizeAtProvider(account: String): String = newToken().also { authCodes[it] = account }

    /** A code the provider issued signs in the staff whose seed "thirdPartyAccount" it names. */
    private fun authCodeGrant(service: Service, body: Map<String, Any?>): Reply {
        val account = authCodes.remove(body["auth_code"] as? String ?: "")
            ?: return fail(401, CODE_WRONG_CREDENTIALS, "invalid authorisation code")
        val staff = service.staff.firstOrNull { it.fields["thirdPartyAccount"] == account }
            ?: return fail(401, CODE_WRONG_CREDENTIALS, "no staff signs in with $account")
        return issueOrAskMfa(service, staff)
    }

    /** The reset e-mails sent: the staff's username -> the reset link (the app's redirect_uri with a one-time token). */
    val resetEmails = ConcurrentHashMap<String, String>()

    private fun sendResetEmail(call: Call): Reply {
        val service = services.firstOrNull { it.serviceId == call.groups[0] }
            ?: return fail(404, CODE_NOT_FOUND, "service ${call.groups[0]} not found")
        val redirect = call.query["redirect_uri"]?.takeIf { it.isNotEmpty() } ?: return fail(400, CODE_BAD_REQUEST, "redirect_uri expected")
        val staff = service.staff.firstOrNull { it.username.equals(call.json["username"] as? String, ignoreCase = true) }
            ?: return fail(404, CODE_NOT_FOUND, "no such user")
        resetEmails[staff.username] = "$redirect?token=${newToken()}"
        return ok(null)
    }

    private fun newToken(): String = ByteArray(24).also { random.nextBytes(it) }
        .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun issue(service: Service, staff: Staff): Reply {
        val now = System.currentTimeMillis()
        val session = Session(service, staff, newToken(), newToken(),
            now + ACCESS_TOKEN_SECONDS * 1000, now + REFRESH_TOKEN_SECONDS * 1000)
        sessions[session.accessToken] = session
        sessionsByRefresh[session.refreshToken] = session
        return ok(mapOf("eid" to staff.eid, "access_token" to session.accessToken, "expires_in" to ACCESS_TOKEN_SECONDS,
            "refresh_token" to session.refreshToken, "refresh_expires_in" to REFRESH_TOKEN_SECONDS,
            "token_type" to "bearer", "suspended" to false))
    }

    private fun revoke(call: Call): Reply {
        val session = call.session!!
        if (call.json["grant_type"] != "revoke" || call.json["refresh_token"] != session.refreshToken ||
            call.json["eid"] != session.staff.eid) {
            return fail(400, CODE_BAD_REQUEST, "revoke expects this session's eid and refresh_token")
        }
        sessions.remove(session.accessToken)
        sessionsByRefresh.remove(session.refreshToken)
        return ok(null)
    }

    // --- licence, staff, devices ---

    /** No licence is ever granted here: there is no key and no purchase behind this stand-in. */
    private fun licence(call: Call): Reply =
        fail(403, CODE_LICENCE_REFUSED, "no licence available for ${call.session!!.staff.eid} on this device")

    private fun staffCall(call: Call, answer: (Staff) -> Any?): Reply {
        val staff = call.session!!.service.staff.firstOrNull { it.eid == call.groups[1] }
            ?: return fail(404, CODE_NOT_FOUND, "staff ${call.groups[1]} not found")
        return ok(answer(staff))
    }

    private fun licenceRecord(staff: Staff): Map<String, Any?> = synchronized(staff) {
        mapOf("eid" to staff.eid, "account" to staff.username, "service" to
            services.first { staff in it.staff }.serviceId, "mobileQuota" to staff.fields["mobileQuota"],
            "webQuota" to 0, "onDuty" to false,
            "deviceList" to mapOf("mobile" to staff.devices.keys.toList(), "web" to emptyList<String>()),
            "deviceDetails" to staff.devices.toMap())
    }

    private fun profile(staff: Staff): Map<String, Any?> = mapOf(
        "serviceId" to services.first { staff in it.staff }.serviceId,
        "eid" to staff.eid, "role" to staff.fields["role"], "email" to staff.username,
        "name" to mapOf("firstName" to staff.fields["firstName"], "lastName" to staff.fields["lastName"],
            "aliasName" to staff.fields["aliasName"]),
        "jobTitle" to staff.fields["jobTitle"], "department" to staff.fields["department"],
        "phoneNumber" to staff.fields["phoneNumber"], "onDuty" to false, "timezone" to staff.fields["timezone"]) +
        synchronized(staff) { staff.account.toMap() }

    /** The staff's own profile changes (the fields sent that are not null; a name merges into the name). */
    @Suppress("UNCHECKED_CAST")
    private fun updateAccount(call: Call): Reply {
        val staff = ownStaff(call) ?: return fail(403, CODE_PERMISSION_DENIED, "not your staff record")
        val editable = listOf("name", "jobTitle", "department", "description", "phoneNumber", "avatarUrl", "timezone",
            "displayLanguage", "chatTranslationLanguage", "directRoute", "status")
        synchronized(staff) {
            editable.filter { call.json[it] != null }.forEach { key ->
                val old = (profile(staff)[key] as? Map<String, Any?>).orEmpty()
                staff.account[key] = (call.json[key] as? Map<String, Any?>)?.let { old + it.filterValues { v -> v != null } }
                    ?: call.json[key]
            }
        }
        return ok(profile(staff))
    }

    private fun ownStaff(call: Call): Staff? = call.session!!.staff.takeIf { it.eid == call.groups[1] }

    private fun putDevice(call: Call): Reply {
        val staff = ownStaff(call) ?: return fail(403, CODE_PERMISSION_DENIED, "not your staff record")
        val deviceId = call.header("X-M800-DeviceID") ?: return fail(400, CODE_BAD_REQUEST, "X-M800-DeviceID missing")
        val keys = listOf("deviceName", "timezone", "hardware", "platform", "language")
        synchronized(staff) { staff.devices[deviceId] = keys.associateWith { call.json[it] } + ("lastOnlineTime" to System.currentTimeMillis()) }
        return ok(null)
    }

    private fun kickDevices(call: Call): Reply {
        val staff = ownStaff(call) ?: return fail(403, CODE_PERMISSION_DENIED, "not your staff record")
        val list = call.json["deviceList"] as? List<*> ?: return fail(400, CODE_BAD_REQUEST, "deviceList expected")
        synchronized(staff) { list.forEach { staff.devices.remove(it) } }
        return ok(null)
    }

    private fun releaseDevice(call: Call): Reply {
        val staff = call.session!!.staff
        val deviceId = call.header("X-M800-DeviceID") ?: return fail(400, CODE_BAD_REQUEST, "X-M800-DeviceID missing")
        synchronized(staff) { staff.devices.remove(deviceId) }
        return ok(null)
    }

    // --- IM: messages are sent over REST and pushed to the room's members over the WebSocket ---

    private fun otp(call: Call): Reply {
        val otp = newToken()
        otps[otp] = call.session!!
        return ok(mapOf("otp" to otp))
    }

    private fun sendMessage(call: Call): Reply {
        val session = call.session!!
        val room = session.service.rooms.firstOrNull { it.id == call.groups[0] }
            ?: return fail(404, CODE_NOT_FOUND, "room ${call.groups[0]} not found")
        if (session.staff.eid !in room.members) return fail(403, CODE_PERMISSION_DENIED, "not a member of ${room.id}")
        val body = call.json
        val type = body["type"]?.toString()?.toIntOrNull()?.let { Message.Type.forNumber(it) }
            ?.takeIf { it != Message.Type.TYPE_INVALID } ?: return fail(400, CODE_BAD_REQUEST, "message type expected")
        val device = call.header("X-M800-DeviceID").orEmpty()
        val event = appendMessage(session, device, room, UUID.randomUUID().toString(), call.header("x-m800-inquiryid").orEmpty(),
            Message.newBuilder().setType(type).setText(body["text"] as? String ?: "")
                .setPayload(body["payload"] as? String ?: "").setIsPrivate(body["isPrivate"] == true))
        fanOut(session, device, room, event)
        return ok(mapOf("seq" to event.seq, "ts" to event.ts, "msg" to body))
    }

    /** Appends a message event from the session's staff (on [device]) to [room], at its next seq; times in nanoseconds. */
    private fun appendMessage(session: Session, device: String, room: Room, id: String, inquiry: String,
                              msg: Message.Builder): Event = synchronized(room) {
        val now = System.currentTimeMillis() * 1_000_000
        val seq = room.events.size + 1L
        Event.newBuilder().setId(id).setType(Event.Type.TYPE_MESSAGE).setTs(now).setSeq(seq)
            .setService(session.service.serviceId)
            .setFrom(From.newBuilder().setEid(session.staff.eid).setDevice(device).setService(session.service.serviceId))
            .setTo(To.newBuilder().setRoom(room.id).setSeq(seq).setTs(now).setInquiry(inquiry))
            .setMsg(msg)
            .build().also { room.events += it }
    }

    /** Pushes [event] to the IM connections of the room's members, but the sending device's own. */
    private fun fanOut(session: Session, device: String, room: Room, event: Event) {
        val frame = event.toByteArray()
        im.connections.filter { it.session.service == session.service && it.session.staff.eid in room.members &&
            !(it.session.staff == session.staff && it.deviceId == device) }.forEach { it.send(frame) }
    }

    /**
     * A message sent as a generic event (MessageRequest: the client's event id, type, to, msg); times in nanoseconds.
     * A resend (same id) is answered with the stored event and not fanned out again. An e-mail to an inquiry's visitor
     * comes the same way, on its conversation's e-mail path, and is kept as the room's message.
     */
    private fun sendEvent(call: Call, roomId: String = call.groups[0]): Reply {
        val session = call.session!!
        val room = session.service.rooms.firstOrNull { it.id == roomId } ?: inquiryChat(session, roomId)
            ?: return fail(404, CODE_NOT_FOUND, "room $roomId not found")
        if (session.staff.eid !in room.members) return fail(403, CODE_PERMISSION_DENIED, "not a member of ${room.id}")
        val body = call.json
        if (body["type"]?.toString()?.toIntOrNull() != Event.Type.TYPE_MESSAGE.number) {
            return fail(400, CODE_BAD_REQUEST, "only message events are served")
        }
        val msg = body["msg"] as? Map<*, *> ?: return fail(400, CODE_BAD_REQUEST, "msg expected")
        val type = msg["type"]?.toString()?.toIntOrNull()?.let { Message.Type.forNumber(it) }
            ?.takeIf { it != Message.Type.TYPE_INVALID } ?: return fail(400, CODE_BAD_REQUEST, "message type expected")
        val id = body["id"] as? String ?: UUID.randomUUID().toString()
        val device = call.header("X-M800-DeviceID").orEmpty()
        var isNew = false
        val event = synchronized(room) {
            room.events.firstOrNull { it.id == id && it.from.eid == session.staff.eid } ?: run {
                isNew = true
                appendMessage(session, device, room, id, (body["to"] as? Map<*, *>)?.get("inquiry") as? String ?: "",
                    Message.newBuilder().setType(type).setText(msg["text"] as? String ?: "")
                        .setPayload(msg["payload"] as? String ?: "").setIsPrivate(msg["isPrivate"] == true)
                        .apply { (msg["email"] as? Map<*, *>)?.let { setEmail(emailOf(it)) } })
            }
        }
        if (isNew) fanOut(session, device, room, event)
        return ok(mapOf("seq" to event.seq, "ts" to event.ts, "msg" to msg))
    }

    /** The e-mail of a message body as the IM message keeps it. */
    private fun emailOf(email: Map<*, *>): Message.Email {
        fun user(u: Any?) = Message.Email.UserInfo.newBuilder().setName((u as? Map<*, *>)?.get("name") as? String ?: "")
            .setAddress((u as? Map<*, *>)?.get("address") as? String ?: "").build()
        fun users(key: String) = (email[key] as? List<*>).orEmpty().map(::user)
        return Message.Email.newBuilder().setSubject(email["subject"] as? String ?: "").setFrom(user(email["from"]))
            .addAllTo(users("to")).addAllCc(users("cc")).addAllBcc(users("bcc")).setMessageId(email["messageId"] as? String ?: "")
            .setInReplyTo(email["inReplyTo"] as? String ?: "").addAllReferences((email["references"] as? List<*>).orEmpty().map { "$it" })
            .setPlainBody(email["plainBody"] as? String ?: "").setHtmlBody(email["htmlBody"] as? String ?: "").build()
    }

    /** Receipts (received / displayed) go on to the room's other members; other client frames are not served. */
    private fun onImFrame(from: ImConnection, frame: ByteArray) {
        val event = runCatching { Event.parseFrom(frame) }.getOrNull() ?: return
        if (event.type != Event.Type.TYPE_R_ACK && event.type != Event.Type.TYPE_D_ACK) return
        val room = from.session.service.rooms.firstOrNull { it.id == event.to.room }
            ?.takeIf { from.session.staff.eid in it.members } ?: return
        val kind = if (event.type == Event.Type.TYPE_R_ACK) "received" else "displayed"
        cursor(room, from.session.staff.eid).let { c -> synchronized(c) { if ((c["${kind}Seq"] as? Long ?: 0L) < event.to.seq) {
            c.putAll(mapOf("${kind}Seq" to event.to.seq, "${kind}MsgTs" to event.to.ts, "${kind}Ts" to event.ts)) } } }
        val forwarded = event.toBuilder().setTs(System.currentTimeMillis())
            .setFrom(From.newBuilder().setEid(from.session.staff.eid).setDevice(from.deviceId)
                .setService(from.session.service.serviceId)).build().toByteArray()
        im.connections.filter { it !== from && it.session.service == from.session.service &&
            it.session.staff.eid in room.members }.forEach { it.send(forwarded) }
    }

    // --- plan and billing: unpaid ---

    private fun plan(call: Call): Map<*, *> = call.session!!.service.fields["plan"] as? Map<*, *> ?: emptyMap<String, Any?>()

    private fun billing(call: Call): Reply =
        ok(mapOf("premium" to false, "packagePlan" to plan(call)["packagePlan"]))

    private fun myPlan(call: Call): Reply = ok(mapOf("packagePlanInfo" to mapOf(
        "planType" to plan(call)["planType"], "licenses" to plan(call)["licenses"],
        "monthlyFee" to 0, "isOrderFormPending" to false)))

    /** The service configuration: the plan is neither premium nor paid, the service enabled and not suspended. */
    private fun config(call: Call): Reply = ok(mapOf("premium" to false, "packagePlan" to plan(call)["packagePlan"],
        "planType" to plan(call)["planType"], "enableAutoPayment" to false,
        "signUpInfo" to mapOf("isPaid" to false, "isOwnerEmailVerify" to false),
        "status" to mapOf("enabled" to true, "suspended" to false)))

    /** Announcement ids each staff (by eid) has answered. */
    private val answeredAnnouncements = ConcurrentHashMap<String, MutableSet<String>>()

    /**
     * The service's announcements (seed "announcements"; one with "staff" goes to those eids only) that the staff has
     * not answered, of the type asked for ("*": any, "CONSENT": those asking consent, "GENERAL": the others), paged.
     */
    @Suppress("UNCHECKED_CAST")
    private fun announcements(call: Call): Reply {
        val eid = call.session!!.staff.eid
        val type = call.query["type"]?.takeIf { it != "*" }
        return ok(paged(call, (call.session.service.fields["announcements"] as? List<Map<String, Any?>>).orEmpty().filter { a ->
            (a["staff"] as? List<*>)?.contains(eid) != false && a["id"] !in answeredAnnouncements[eid].orEmpty() &&
                (type == null || type == if ((a["consentSetting"] as? Map<*, *>)?.get("enable") == true) "CONSENT" else "GENERAL")
        }.map { it - "staff" }))
    }

    /** The staff answers an announcement of the service: it is not served to them again. */
    @Suppress("UNCHECKED_CAST")
    private fun replyAnnouncement(call: Call): Reply {
        val id = call.groups[0]
        if ((call.session!!.service.fields["announcements"] as? List<Map<String, Any?>>).orEmpty().none { it["id"] == id }) {
            return fail(404, CODE_NOT_FOUND, "announcement $id not found")
        }
        if (call.json["agreement"] !is Boolean) return fail(400, CODE_BAD_REQUEST, "agreement expected")
        answeredAnnouncements.getOrPut(call.session.staff.eid) { ConcurrentHashMap.newKeySet() } += id
        return ok(mapOf("code" to CODE_OK))
    }

    // --- call and message sync ---

    private fun memberRoom(call: Call, roomId: String): Room? {
        val session = call.session!!
        return session.service.rooms.firstOrNull { it.id == roomId && session.staff.eid in it.members }
    }

    /**
     * A room's history: its messages as "im" entries (times in nanoseconds), in the order
     * asked for, at most `limit` of them (0: all), between `start` and `end` when the app sends them.
     */
    private fun histories(call: Call): Reply {
        val room = memberRoom(call, call.groups[1]) ?: return fail(404, CODE_NOT_FOUND, "room ${call.groups[1]} not found")
        val types = call.query["type"]?.takeIf { it.isNotEmpty() }?.split(',')
        val start = call.query["start"]?.takeIf { it.isNotEmpty() }?.let { java.time.Instant.parse(it).toEpochMilli() }
        val end = call.query["end"]?.takeIf { it.isNotEmpty() }?.let { java.time.Instant.parse(it).toEpochMilli() }
        val limit = call.query["limit"]?.toIntOrNull() ?: 0
        var events = synchronized(room) { room.events.toList() }
            .filter { types == null || "im" in types }
            .filter { e -> (start == null || e.ts / 1_000_000 >= start) && (end == null || e.ts / 1_000_000 <= end) }
        if (call.query["sortType"] == "desc") events = events.reversed()
        if (limit > 0) events = events.take(limit)
        return ok(events.map { historyEntry(room, it) })
    }

    /** A message event of [room] as a history "im" entry. */
    private fun historyEntry(room: Room, e: Event): Map<String, Any?> {
        val from = mapOf("eid" to e.from.eid, "device" to e.from.device, "service" to e.from.service)
        val to = mapOf("room" to room.id, "seq" to e.seq, "ts" to e.ts, "inquiry" to e.to.inquiry)
        val msg = mapOf("type" to e.msg.type.number, "text" to e.msg.text, "payload" to e.msg.payload)
        return mapOf("type" to "im", "hid" to "h-${e.id}", "roomID" to room.id, "seq" to e.seq, "fromSvcID" to e.service,
            "msgID" to e.id, "fromEID" to e.from.eid, "isPrivate" to e.msg.isPrivate,
            "content" to mapOf("id" to e.id, "seq" to e.seq, "ts" to e.ts, "type" to e.type.number,
                "from" to from, "to" to to, "msg" to msg))
    }

    // --- a room's cursor and pinned messages ---

    /** "room/eid" -> that member's cursor: receipts (received/displayed Seq, MsgTs, Ts) and notificationPreference. */
    val cursors = ConcurrentHashMap<String, MutableMap<String, Any>>()

    private fun cursor(room: Room, eid: String): MutableMap<String, Any> = cursors.getOrPut("${room.id}/$eid") { HashMap() }

    /** Each member's cursor of the room, one page of members; a preference never set is 0 (all messages). */
    private fun roomCursors(call: Call, room: Room): Reply {
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: room.members.size
        return ok(room.members.drop(offset).take(limit).map { eid ->
            val c = cursor(room, eid)
            mapOf("room" to room.id, "eid" to eid, "notificationPreference" to 0) + synchronized(c) { c.toMap() }
        })
    }

    /** A member sets their own notification preference of the room: 0 (all), 5 (mentions only) or 10 (mute). */
    private fun setNotificationPreference(call: Call): Reply = memberRoom(call, call.groups[0]) { room ->
        val preference = (call.json["preference"] as? Number)?.toInt()
        if (call.groups[1] != call.session!!.staff.eid) return@memberRoom fail(403, CODE_PERMISSION_DENIED, "not your preference")
        if (preference == null || preference !in listOf(0, 5, 10)) return@memberRoom fail(400, CODE_BAD_REQUEST, "preference 0, 5 or 10 expected")
        cursor(room, call.groups[1]).let { synchronized(it) { it["notificationPreference"] = preference } }
        ok(null)
    }

    /** Room id -> the seq of each pinned message -> when it was pinned (ns). */
    private val pins = ConcurrentHashMap<String, MutableMap<Long, Long>>()

    /** A member pins (or unpins) a message of the room, named by its seq. */
    private fun pin(call: Call, pinned: Boolean): Reply = memberRoom(call, call.groups[0]) { room ->
        val seq = (call.json["seq"] as? Number)?.toLong()
        if (seq == null || synchronized(room) { seq !in 1..room.events.size }) return@memberRoom fail(400, CODE_BAD_REQUEST, "seq of a message expected")
        val roomPins = pins.getOrPut(room.id) { ConcurrentHashMap() }
        if (!pinned) return@memberRoom if (roomPins.remove(seq) != null) ok(null) else fail(404, CODE_NOT_FOUND, "message $seq not pinned")
        ok(mapOf("pinnedTs" to roomPins.getOrPut(seq) { System.currentTimeMillis() * 1_000_000 }))
    }

    /** The room's pinned messages as history entries, in the order they were pinned. */
    private fun pinned(room: Room): List<Map<String, Any?>> = pins[room.id].orEmpty().entries.sortedBy { it.value }.map { (seq, ts) ->
        mapOf("message" to historyEntry(room, synchronized(room) { room.events[seq.toInt() - 1] }), "pinnedTs" to ts)
    }

    /** A one-to-one call in a room: ringing, answered (the callee picked up), talking (answer SDP given) or ended. */
    class CallRecord(val id: String, val room: Room, val caller: Staff, val callee: Staff, val offer: String,
                     val mediaType: String) {
        var state = "ringing"
        var answer: String? = null
        var endedBy: String? = null
        val startedAt = System.currentTimeMillis()
        var talkingAt: Long? = null
        var endedAt: Long? = null
        /** The DTMF characters the parties sent while talking, in order. */
        val dtmf: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

        /** The party of the call who is not [party]. */
        fun otherThan(party: Staff) = if (party == caller) callee else caller

        /** The SDP that [party] gave: the caller's offer, the callee's answer. */
        fun sdpOf(party: Staff) = if (party == caller) offer else answer!!

        /** The call ends, ended by [by]. */
        fun end(by: Staff) {
            state = "ended"
            endedBy = by.eid
            endedAt = System.currentTimeMillis()
        }
    }

    /** Calls by session id. */
    val calls = ConcurrentHashMap<String, CallRecord>()

    /** Session ids handed out with the call config, by the staff they were given to. */
    private val preSessions = ConcurrentHashMap<String, String>()

    /**
     * The pushes waiting for each staff's devices (FCM data messages: nid, pushType, cts in nanoseconds, ttl and the
     * push's fields; a call's c_video as the control channel sends it, which this stand-in does not serve). No push
     * vendor is reachable here: whoever plays the device takes them with [nextPush].
     */
    private val pushes = ConcurrentHashMap<String, java.util.concurrent.LinkedBlockingQueue<Map<String, Any>>>()

    fun nextPush(eid: String, timeoutMs: Long = 20_000): Map<String, Any>? =
        pushes.getOrPut(eid) { java.util.concurrent.LinkedBlockingQueue() }
            .poll(timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS)

    private fun push(to: Staff, type: String, fields: Map<String, Any>) {
        pushes.getOrPut(to.eid) { java.util.concurrent.LinkedBlockingQueue() }.add(mapOf("nid" to newToken(),
            "pushType" to type, "cts" to (System.currentTimeMillis() * 1_000_000).toString(), "ttl" to "60") + fields)
    }

    private fun isSdp(sdp: Any?) = sdp is String && sdp.startsWith("v=0")

    /** The call config of a new call: no TURN server here; the session id the call will take. */
    private fun callConfig(call: Call): Reply {
        val preSessionId = "call-" + newToken()
        preSessions[preSessionId] = call.session!!.staff.eid
        return ok(mapOf("iceTransportsType" to "all", "preSessionId" to preSessionId))
    }

    /** A staff calls another member of a room with an SDP offer; the callee is pushed the incoming call. */
    private fun callOffer(call: Call): Reply {
        val session = call.session!!
        val body = call.json
        if (body["toTfFixPstns"] != null) return offnetCallOffer(call)
        if (body["callType"] == "conf") return conferenceCallOffer(call)
        val room = memberRoom(call, body["roomId"] as? String ?: "") ?: return fail(404, CODE_NOT_FOUND, "room ${body["roomId"]} not found")
        val calleeEid = ((body["eidInfos"] as? List<*>)?.singleOrNull() as? Map<*, *>)?.get("eid")
        val callee = session.service.staff.firstOrNull { it.eid == calleeEid && it != session.staff && it.eid in room.members }
            ?: return fail(400, CODE_BAD_REQUEST, "one other member of ${room.id} to call expected in eidInfos")
        if (body["callType"] != "call" || !isSdp(body["sdp"])) return fail(400, CODE_BAD_REQUEST, "a call with an SDP offer expected")
        val id = (body["preSessionId"] as? String)?.takeIf { preSessions.remove(it) == session.staff.eid } ?: ("call-" + newToken())
        val record = CallRecord(id, room, session.staff, callee, body["sdp"] as String, body["mediaType"] as? String ?: "audio")
        calls[id] = record
        ring(record)
        return ok(mapOf("callId" to id, "sessionId" to id, "roomId" to room.id, "isGroup" to false))
    }

    /** The callee's devices are pushed the incoming call from its caller. */
    private fun ring(record: CallRecord) = push(record.callee, "lc.call.remote.call.in", mapOf("callId" to record.id,
        "sessionId" to record.id, "roomId" to record.room.id, "callType" to if (record.mediaType == "video") "video_call" else "audio_call",
        "callerType" to "onnet", "fromEID" to record.caller.eid))

    private fun partyCall(call: Call, answer: (CallRecord, Staff) -> Reply): Reply {
        val record = calls[call.groups[0]] ?: return fail(404, CODE_NOT_FOUND, "call ${call.groups[0]} not found")
        val staff = call.session!!.staff
        if (staff != record.caller && staff != record.callee) return fail(403, CODE_PERMISSION_DENIED, "not a party of this call")
        return synchronized(record) { answer(record, staff) }
    }

    /** The callee picks up a ringing call: its device is sent the caller's offer to answer. */
    private fun callPickup(call: Call): Reply = partyCall(call) { record, staff ->
        if (staff != record.callee || record.state != "ringing") return@partyCall fail(400, CODE_BAD_REQUEST, "no ringing call to pick up")
        record.state = "answered"
        push(record.callee, "lc.call.remote.offer", mapOf("sessionId" to record.id, "callId" to record.id,
            "sdp" to record.offer, "branch" to "b-" + newToken()))
        ok(null)
    }

    /**
     * The callee's SDP answer goes on to the caller (an answer to the other party's renewed offer, to that party; one to
     * a hold carried over to a join, to no one, but the held party is taken off hold then), unless the caller is the
     * remaining party of a blind transfer, already talking.
     */
    private fun callAnswer(call: Call): Reply = partyCall(call) { record, staff ->
        val renewer = renewals[record.id]?.takeIf { it != staff && record.state == "talking" }
        if (renewer == null && (staff != record.callee || record.state != "answered") || !isSdp(call.json["sdp"])) {
            return@partyCall fail(400, CODE_BAD_REQUEST, "an SDP answer from the callee of a picked-up call expected")
        }
        if (renewer != null) {
            renewals.remove(record.id)
            if (renewer == record.caller || renewer == record.callee) push(renewer, "lc.call.remote.answer", mapOf("sessionId" to record.id, "sdp" to call.json["sdp"] as String))
            else if ((call.json["sdp"] as String).let { "a=recvonly" in it || "a=inactive" in it }) unhold(record, staff, renewer)
            return@partyCall ok(null)
        }
        talk(record, call.json["sdp"] as String)
        ok(null)
    }

    /**
     * The callee's [sdp] answers the ringing call, which talks: the caller's device is sent the answer, unless the caller
     * is the remaining party of a blind transfer, already talking.
     */
    private fun talk(record: CallRecord, sdp: String) {
        record.answer = sdp
        record.state = "talking"
        record.talkingAt = System.currentTimeMillis()
        if (calls["${record.id}-transferred"] == null) push(record.caller, "lc.call.remote.answer", mapOf("sessionId" to record.id, "sdp" to sdp))
    }

    /** The callee declines a ringing call: the caller's call ends as declined (SIP 603). */
    private fun callReject(call: Call): Reply = partyCall(call) { record, staff ->
        if (staff != record.callee || record.state != "ringing") return@partyCall fail(400, CODE_BAD_REQUEST, "no ringing call to reject")
        record.end(staff)
        push(record.caller, "lc.call.remote.hangup", mapOf("sessionId" to record.id, "reason" to "reject", "statusCode" to "603"))
        ok(null)
    }

    /** Either party ends the call; the other is told (a call still ringing is cancelled). */
    private fun callHangup(call: Call): Reply = partyCall(call) { record, staff ->
        if (record.state == "ended") return@partyCall fail(400, CODE_BAD_REQUEST, "call ${record.id} already ended")
        val other = record.otherThan(staff)
        val ringing = record.state == "ringing"
        // SIP: a call ended before it was answered is a terminated request (487).
        push(other, if (ringing) "lc.call.remote.cancel" else "lc.call.remote.hangup",
            mapOf("sessionId" to record.id, "reason" to "hangup", "statusCode" to if (ringing) "487" else "200"))
        record.end(staff)
        ok(null)
    }

    /** A party of a talking call sends a DTMF character (a key of the in-call keypad). */
    private fun callDtmf(call: Call): Reply = partyCall(call) { record, _ ->
        val char = call.json["char"] as? String
        if (record.state != "talking" || char == null || !char.matches(Regex("[0-9A-D*#]"))) {
            return@partyCall fail(400, CODE_BAD_REQUEST, "a DTMF character in a talking call expected")
        }
        record.dtmf += char
        ok(null)
    }

    /** Each call's video, by session id: each party's ("eid:type", e.g. "eid-alice:camera") on or off, as last told. */
    val callVideo = ConcurrentHashMap<String, ConcurrentHashMap<String, Boolean>>()

    /**
     * A party of a call, or the caller of one still being made (its session id handed out with the call config), turns
     * its video (camera or screen share) on or off in the call's room.
     */
    private fun callVideoStatus(call: Call): Reply {
        val body = call.json
        val id = body["id"] as? String ?: ""
        val staff = call.session!!.staff
        val record = calls[id]
        if (record == null && preSessions[id] != staff.eid) return fail(404, CODE_NOT_FOUND, "call $id not found")
        if (record != null && staff != record.caller && staff != record.callee) {
            return fail(403, CODE_PERMISSION_DENIED, "not a party of this call")
        }
        val room = memberRoom(call, body["roomId"] as? String ?: "")
        val enable = body["enable"] as? Boolean
        if (room == null || record != null && record.room.id != room.id || body["type"] !is String || enable == null) {
            return fail(400, CODE_BAD_REQUEST, "the call's roomId, a video type and enable expected")
        }
        callVideo.getOrPut(id) { ConcurrentHashMap() }["${staff.eid}:${body["type"]}"] = enable
        // The other party of a talking call is told (c_video; enable a boolean, as the server's control channel has it).
        if (record?.state == "talking") push(record.otherThan(staff), "c_video",
            mapOf("sessionId" to id, "roomId" to room.id, "eid" to staff.eid, "type" to body["type"] as String, "enable" to enable))
        return ok(null)
    }

    // --- call transfer: a blind transfer hands a talking call's other party to a staff or a number ---

    /**
     * A party of a talking call (fromCallId) transfers it blind to another staff (toEID) or a number (toFixPstn): the
     * target is rung by the remaining party in their room (the staff's direct room, the number's offnet room of the
     * remaining party), whose device is told (c_blindxfer) to show the target, and the transferor's leg ends.
     */
    private fun blindTransfer(call: Call, roomId: String? = null): Reply {
        val session = call.session!!
        val body = call.json
        val record = calls[body["fromCallId"] as? String ?: ""] ?: return fail(404, CODE_NOT_FOUND, "call ${body["fromCallId"]} not found")
        return synchronized(record) {
            if (session.staff != record.caller && session.staff != record.callee) return fail(403, CODE_PERMISSION_DENIED, "not a party of this call")
            if (record.state != "talking") return fail(400, CODE_BAD_REQUEST, "call ${record.id} is not talking")
            if (roomId != null && record.room.id != roomId) return fail(400, CODE_BAD_REQUEST, "call ${record.id} is not in room $roomId")
            val remaining = record.otherThan(session.staff)
            val number = (body["toFixPstn"] as? Map<*, *>)?.get("phoneNumber") as? String
            val target = if (number != null) Staff("pstn:$number", number, "", mapOf("phoneNumber" to number))
                else session.service.staff.firstOrNull { it.eid == body["toEID"] && it != record.caller && it != record.callee }
                    ?: return fail(404, CODE_NOT_FOUND, "staff ${body["toEID"]} to transfer to not found")
            val room = if (number != null) Room(offnetRoom(session.service, remaining, number)["id"] as String, listOf(remaining.eid))
                else directRoomOf(session.service, setOf(remaining.eid, target.eid))
            // The remaining party's device keeps its call's id (c_blindxfer swaps in originCallId): its leg to the target
            // goes on under that id.
            val id = record.id
            val leg = CallRecord(id, room, remaining, target, record.sdpOf(remaining), record.mediaType)
            calls[id] = leg
            calls["$id-transferred"] = record // the ended original, kept for the call history
            // A number rings until a test answers for it (answerFarEnd); a staff's devices are pushed the call, as callOffer does.
            if (number == null) ring(leg)
            push(remaining, "c_blindxfer", mapOf("originCallId" to record.id, "targetRoomId" to room.id,
                "targetCallType" to if (number != null) "offnet" else "onnet") + (number?.let { mapOf("partnerPstnNumber" to it) } ?: emptyMap()))
            push(session.staff, "lc.call.remote.hangup", mapOf("sessionId" to record.id, "reason" to "transfer", "statusCode" to "200"))
            record.end(session.staff)
            ok(null)
        }
    }

    /** The blind transfer of an inquiry's call: as [blindTransfer], of a call in the room of the inquiry the path names. */
    private fun blindTransferInquiryCall(call: Call): Reply {
        val room = synchronized(inquiries) { inquiryOf(call)?.get("room") as? Map<*, *> } ?: return noInquiry(call)
        return blindTransfer(call, room["id"] as String)
    }

    // --- attended (warm) call transfer: the staff holds a call, calls the target and joins the two ---

    /** Renewed offers (a hold or its end) waiting for the other party's answer: call id -> the party that renewed. */
    private val renewals = ConcurrentHashMap<String, Staff>()

    /** A party of a talking call renews its offer (a hold or its end): the other party is sent it to answer. */
    private fun callRenewSdp(call: Call): Reply = partyCall(call) { record, staff ->
        val sdp = call.json["sdp"] as? String
        if (record.state != "talking" || !isSdp(sdp)) return@partyCall fail(400, CODE_BAD_REQUEST, "an SDP offer in a talking call expected")
        renewals[record.id] = staff
        push(record.otherThan(staff), "lc.call.remote.offer", mapOf("sessionId" to record.id,
            "callId" to record.id, "sdp" to sdp!!, "branch" to "b-" + newToken(),
            "remoteHold" to ("a=sendonly" in sdp || "a=inactive" in sdp).toString()))
        ok(null)
    }

    /**
     * The staff, talking with the target (toEID) on toCallId and holding fromCallId, joins the target and fromCallId's
     * other party (for an [inquiry]'s call, the inquiry of fromCallId's room) on a new call in their direct room; each is
     * told its call's new id and room (c_attxfer), and the staff's two calls end, the staff told of each as of a hangup.
     */
    private fun attendedTransfer(call: Call, inquiry: Boolean): Reply {
        val staff = call.session!!.staff
        val from = calls[call.json["fromCallId"] as? String ?: ""]
        val to = calls[call.json["toCallId"] as? String ?: ""]
        if (from == null || to == null || listOf(from, to).any { staff != it.caller && staff != it.callee }) {
            return fail(404, CODE_NOT_FOUND, "no calls ${call.json["fromCallId"]} and ${call.json["toCallId"]} of yours")
        }
        if (inquiry && synchronized(inquiries) { (inquiryOf(call)?.get("room") as? Map<*, *>)?.get("id") } != from.room.id) {
            return fail(404, CODE_NOT_FOUND, "no inquiry ${call.groups.last()} of the call's room")
        }
        val remaining = from.otherThan(staff)
        val target = to.otherThan(staff)
        return synchronized(from) { synchronized(to) {
            if (from.state != "talking" || to.state != "talking") return fail(400, CODE_BAD_REQUEST, "two talking calls expected")
            if (call.json["toEID"] != target.eid || target == remaining) {
                return fail(400, CODE_BAD_REQUEST, "toEID is not the other party of toCallId")
            }
            val room = directRoomOf(call.session.service, setOf(remaining.eid, target.eid))
            val joined = CallRecord("call-" + newToken(), room, remaining, target, from.sdpOf(remaining), to.mediaType)
            joined.answer = to.sdpOf(target)
            joined.state = "talking"
            joined.talkingAt = System.currentTimeMillis()
            calls[joined.id] = joined
            for ((party, leg) in listOf(remaining to from, target to to)) push(party, "c_attxfer", mapOf("originCallId" to leg.id,
                "newCallId" to joined.id, "targetRoomId" to room.id, "targetCallType" to "onnet"))
            // The remaining party is taken off the staff's hold; while his device is still to answer the hold (it takes no
            // offer meanwhile), the hold goes on to the joined call and he is taken off it on that answer ([callAnswer]).
            if (renewals.remove(from.id, staff)) renewals[joined.id] = staff else unhold(joined, remaining, staff)
            for (leg in listOf(from, to)) {
                leg.end(staff)
                push(staff, "lc.call.remote.hangup", mapOf("sessionId" to leg.id, "reason" to "hangup", "statusCode" to "200"))
            }
            ok(null)
        } }
    }

    /** The stand-in, for [by] who joined the call, takes [held] off hold: the other party's SDP offered, to answer. */
    private fun unhold(record: CallRecord, held: Staff, by: Staff) {
        renewals[record.id] = by
        push(held, "lc.call.remote.offer", mapOf("sessionId" to record.id, "callId" to record.id, "branch" to "b-" + newToken(),
            "sdp" to record.sdpOf(record.otherThan(held)), "remoteHold" to "false"))
    }

    // --- ui kit: feedback; public files are presigned to an upload url of this stand-in ---

    /** A presigned public upload: who may put it, under which name, and the bytes once put. */
    class Upload(val staff: Staff, val filename: String, val size: Long) {
        @Volatile var bytes: ByteArray? = null
    }

    /** A feedback report as sent: the staff, the text and the uploads it names. */
    class Feedback(val staff: Staff, val text: String, val files: List<Upload>)

    /** Upload id (file id, or file id + "-thumbnail") -> the presigned upload. */
    val uploads = ConcurrentHashMap<String, Upload>()

    val feedback: MutableList<Feedback> = java.util.Collections.synchronizedList(ArrayList())

    private fun presignPublicUpload(call: Call): Reply {
        val session = call.session!!
        val files = call.json["uploadFiles"] as? List<*> ?: return fail(400, CODE_BAD_REQUEST, "uploadFiles expected")
        val result = files.map { f ->
            val file = f as? Map<*, *> ?: return fail(400, CODE_BAD_REQUEST, "upload file expected")
            val name = file["filename"] as? String ?: return fail(400, CODE_BAD_REQUEST, "filename expected")
            val size = file["size"]?.toString()?.toLongOrNull() ?: return fail(400, CODE_BAD_REQUEST, "size expected")
            val fileId = UUID.randomUUID().toString()
            uploads[fileId] = Upload(session.staff, name, size)
            val thumbnail = (file["uploadThumbnailEnable"] == true).takeIf { it }?.let { "$fileId-thumbnail" }
            thumbnail?.let { uploads[it] = Upload(session.staff, name, -1) }
            val headers = mapOf("Content-Disposition" to "attachment; filename=$name")
            mapOf("fileId" to fileId, "uploadUrl" to "$baseUrl/stub-upload/$fileId", "headers" to headers,
                "thumbnailUploadUrl" to thumbnail?.let { "$baseUrl/stub-upload/$it" },
                "thumbnailHeaders" to thumbnail?.let { headers },
                "fileUrls" to listOfNotNull(mapOf("resourceType" to "ORIGIN", "url" to "$baseUrl/files/$fileId"),
                    thumbnail?.let { mapOf("resourceType" to "THUMBNAIL", "url" to "$baseUrl/files/$it") }))
        }
        return ok(mapOf("files" to result, "method" to "PUT", "quota" to 0, "usage" to 0))
    }

    private fun putUpload(call: Call): Reply {
        val upload = uploads[call.groups[0]] ?: return fail(404, CODE_NOT_FOUND, "no upload ${call.groups[0]}")
        val bytes = call.exchange.requestBody.readBytes()
        if (upload.size >= 0 && bytes.size.toLong() != upload.size) {
            return fail(400, CODE_BAD_REQUEST, "expected ${upload.size} bytes, got ${bytes.size}")
        }
        upload.bytes = bytes
        return Reply(200, "")
    }

    private fun feedback(call: Call): Reply {
        val session = call.session!!
        val body = call.json
        val text = body["text"] as? String ?: return fail(400, CODE_BAD_REQUEST, "text expected")
        val files = (body["files"] as? List<*>).orEmpty().map { f ->
            val id = (f as? Map<*, *>)?.get("id") as? String ?: return fail(400, CODE_BAD_REQUEST, "file id expected")
            uploads[id]?.takeIf { it.staff == session.staff && it.bytes != null }
                ?: return fail(400, CODE_BAD_REQUEST, "file $id not uploaded")
        }
        feedback += Feedback(session.staff, text, files)
        return ok(null)
    }

    // --- call and conference screens ---

    /** The conferences scheduled so far (the stored bodies with the ids given), newest last. */
    val scheduledConferences: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()

    /** A conference scheduled by the signed-in staff, its host: the topic (subject) is required, the end after the start. */
    private fun createScheduledConference(call: Call, originRoomId: String?): Reply {
        val session = call.session!!
        val body = call.json
        val subject = (body["subject"] as? String)?.trim().orEmpty()
        if (subject.isEmpty()) return fail(400, CODE_BAD_REQUEST, "subject is required")
        val start = (body["scheduledStartTime"] as? Number)?.toLong() ?: return fail(400, CODE_BAD_REQUEST, "start expected")
        val end = (body["scheduledEndTime"] as? Number)?.toLong() ?: return fail(400, CODE_BAD_REQUEST, "end expected")
        if (end <= start) return fail(400, CODE_BAD_REQUEST, "the end must come after the start")
        if (originRoomId != null && session.service.rooms.none { it.id == originRoomId && session.staff.eid in it.members }) {
            return fail(404, CODE_NOT_FOUND, "room $originRoomId not found")
        }
        val participants = (body["targets"] as? List<*>).orEmpty().map { t -> (t as? Map<*, *>).orEmpty() }
            .map { mapOf("eid" to it["eid"], "phoneNumber" to it["phoneNumber"]) }
        if (participants.any { p -> p["eid"] != null && session.service.staff.none { it.eid == p["eid"] } }) {
            return fail(404, CODE_NOT_FOUND, "no such participant")
        }
        val conference = mapOf("scheduledId" to UUID.randomUUID().toString(), "subject" to subject,
            "description" to (body["description"] as? String).orEmpty(), "host" to session.staff.eid,
            "participants" to participants, "scheduledStartTime" to start, "scheduledEndTime" to end,
            "originRoomId" to originRoomId, "status" to "scheduled", "createdAt" to System.currentTimeMillis().toString())
        scheduledConferences += conference
        return ok(conference)
    }

    /** The scheduled conferences the signed-in staff hosts or takes part in, a page at the query's offset and limit. */
    private fun scheduledConferenceList(call: Call): Reply {
        val eid = call.session!!.staff.eid
        val query = call.exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val mine = scheduledConferences.filter { c ->
            c["host"] == eid || (c["participants"] as List<*>).any { (it as Map<*, *>)["eid"] == eid } }
        val page = mine.drop(query["offset"]?.toIntOrNull() ?: 0).take(query["limit"]?.toIntOrNull() ?: mine.size)
        return ok(mapOf("participatedCount" to mine.size, "scheduleConferenceList" to page))
    }

    private val callerIdSeed = seed["callerIds"] as? Map<*, *> ?: emptyMap<String, Any?>()

    /** The staff's caller IDs (seed "callerIds": eid -> numbers) of the type asked for (CALLER_ID or SMS). */
    private fun callerIds(call: Call, staff: Staff): List<Map<String, Any?>> {
        val action = call.exchange.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("action=") }
            ?.substringAfter('=')
        return (callerIdSeed[staff.eid] as? List<*>).orEmpty().map { it as Map<*, *> }
            .filter { action == null || (action == "SMS" && it["supportSms"] == true) ||
                (action == "CALLER_ID" && it["supportCall"] == true) }
            .map { it.entries.associate { (k, v) -> k.toString() to v } + ("eid" to staff.eid) }
    }

    /** Instant conferences (conference rooms) created so far, newest last. */
    val instantConferences: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()

    /** An instant conference room hosted by the signed-in staff: the topic (subject) is required. */
    private fun createInstantConference(call: Call): Reply {
        val session = call.session!!
        val subject = (call.json["subject"] as? String)?.trim().orEmpty()
        if (subject.isEmpty()) return fail(400, CODE_BAD_REQUEST, "subject is required")
        val invited = (call.json["targets"] as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("eid") as? String }
        if (invited.any { eid -> session.service.staff.none { it.eid == eid } }) return fail(404, CODE_NOT_FOUND, "no such staff")
        val roomId = "room-conf-" + UUID.randomUUID()
        val now = java.time.Instant.ofEpochMilli(System.currentTimeMillis()).toString()
        val room = mapOf("id" to roomId, "subject" to subject, "type" to 996, "active" to true, "participated" to true,
            "creator" to session.staff.eid, "owner" to session.staff.eid,
            "participants" to (listOf(mapOf("eid" to session.staff.eid, "roomRole" to "owner", "joinStatus" to "INVITED",
                "joined" to now)) + invited.map { mapOf("eid" to it, "roomRole" to "member", "joinStatus" to "INVITED",
                "inviter" to session.staff.eid, "joined" to now) }),
            "customData" to mapOf("confId" to "conf-" + roomId.removePrefix("room-conf-"),
                "dialString" to "sip:conf-${roomId.removePrefix("room-conf-")}@conference.invalid", "originRoomId" to "",
                "callout" to (call.json["callout"] == true)))
        instantConferences += room
        return ok(room)
    }

    /** The status of a conference room the staff takes part in: its participants and settings. */
    private fun conferenceStatus(call: Call): Reply {
        val session = call.session!!
        val room = instantConferences.firstOrNull { it["id"] == call.groups[1] }
            ?: return fail(404, CODE_NOT_FOUND, "conference ${call.groups[1]} not found")
        val participants = room["participants"] as List<*>
        if (participants.none { (it as Map<*, *>)["eid"] == session.staff.eid }) {
            return fail(403, CODE_PERMISSION_DENIED, "not in conference ${call.groups[1]}")
        }
        return ok(mapOf("muteOnEntry" to false, "allowParticipantUnmute" to true, "isRecording" to false,
            "participants" to participants))
    }

    /** Offnet rooms: one per staff and dialled number, created on first use. */
    val offnetRooms = ConcurrentHashMap<String, Map<String, Any?>>()

    /**
     * The room a staff calls a number in (phoneNumber), queried or created, or their direct room with another staff
     * (staffEID alone); other room kinds are not served.
     */
    private fun prepareRoom(call: Call): Reply {
        val session = call.session!!
        (call.json["staffEID"] as? String)?.takeIf { call.json["phoneNumber"] == null }?.let { return directRoom(call, it) }
        val number = (call.json["phoneNumber"] as? String)?.takeIf { it.isNotBlank() }
            ?: return fail(400, CODE_BAD_REQUEST, "phoneNumber expected")
        if (call.json["virtualNumber"] != null || call.json["visitorEID"] != null) {
            return fail(400, CODE_BAD_REQUEST, "only offnet rooms are served")
        }
        return ok(offnetRoom(session.service, session.staff, number))
    }

    /** The staff's offnet room of a number, queried or created. */
    private fun offnetRoom(service: Service, staff: Staff, number: String): Map<String, Any?> =
        offnetRooms.computeIfAbsent("${service.serviceId}/${staff.eid}/$number") {
            mapOf("id" to "room-offnet-" + UUID.randomUUID(), "type" to 2001, "active" to true, "subject" to number,
                "owner" to staff.eid, "creator" to staff.eid,
                "participants" to listOf(mapOf("eid" to staff.eid, "roomRole" to "owner",
                    "joined" to java.time.Instant.ofEpochMilli(System.currentTimeMillis()).toString())),
                "customData" to mapOf("phoneNumber" to number))
        }

    /** The direct room of the staff and another staff of the service, queried or created (with no messages). */
    private fun directRoom(call: Call, eid: String): Reply {
        val session = call.session!!
        if (eid == session.staff.eid || session.service.staff.none { it.eid == eid }) return fail(404, CODE_NOT_FOUND, "staff $eid not found")
        return ok(conversation(call, directRoomOf(session.service, setOf(session.staff.eid, eid))))
    }

    /** The direct room of two staff of the service, queried or created (with no messages). */
    private fun directRoomOf(service: Service, members: Set<String>): Room = synchronized(service.rooms) {
        service.rooms.firstOrNull { roomSeed(service, it)["type"] == "direct" && it.members.toSet() == members }
            ?: Room("room-direct-" + UUID.randomUUID(), members.toList()).also { service.rooms += it }
    }

    // --- chat screens: the rooms a staff is a member of, as conversations ---

    private val roomTypes = mapOf("direct" to 0, "group" to 1)

    /** The seeded rooms (and their members) date from the stand-in's start. */
    private val seededAt = System.currentTimeMillis()

    private fun iso(ms: Long): String = java.time.Instant.ofEpochMilli(ms).toString()

    /** The seed of a seeded room; a room created here (by [directRoom]) is a direct one. */
    private fun roomSeed(service: Service, room: Room): Map<*, *> =
        (service.fields["rooms"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["id"] == room.id } ?: mapOf("type" to "direct")

    /** Answers with [answer] for a room of the token's service that its staff is a member of. */
    private fun memberRoom(call: Call, roomId: String, answer: (Room) -> Reply): Reply {
        val session = call.session!!
        val room = session.service.rooms.firstOrNull { it.id == roomId }
            ?: return fail(404, CODE_NOT_FOUND, "room $roomId not found")
        if (session.staff.eid !in room.members) return fail(403, CODE_PERMISSION_DENIED, "not a member of ${room.id}")
        return answer(room)
    }

    /**
     * A room as the staff's conversation; its last message as a history entry, and as unread the messages of others
     * after the last one the staff's devices told displayed (D_ACK).
     */
    private fun conversation(call: Call, room: Room): Map<String, Any?> {
        val service = call.session!!.service
        val seed = roomSeed(service, room)
        val eid = call.session.staff.eid
        val displayed = cursor(room, eid).let { c -> synchronized(c) { c["displayedSeq"] as? Long ?: 0L } }
        val (last, unread) = synchronized(room) { room.events.lastOrNull() to room.events.count { it.seq > displayed && it.from.eid != eid } }
        return mapOf("id" to room.id, "type" to roomTypes[seed["type"]], "subject" to (seed["subject"] ?: ""),
            "lastUpdatedMessage" to last?.let { historyEntry(room, it) }, "unreadCount" to unread,
            "owner" to seed["owner"], "creator" to seed["owner"], "active" to true, "participated" to true,
            "public" to (seed["public"] == true), "serviceID" to service.serviceId, "created" to iso(seededAt),
            "lastUpdated" to iso(synchronized(room) { room.events.lastOrNull()?.ts?.let { if (it > 1_000_000_000_000_000L) it / 1_000_000 else it } } ?: seededAt),
            "participants" to room.members.map { mapOf("eid" to it, "joined" to iso(seededAt), "joinStatus" to "joined", "roomRole" to
                if (it == seed["owner"]) "owner" else "member") })
    }

    private fun conversations(call: Call): Reply {
        val staff = ownStaff(call) ?: return fail(403, CODE_PERMISSION_DENIED, "not your staff record")
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: 100
        val type = call.query["type"]?.takeIf { it != "all" }
        val rooms = call.session!!.service.rooms.filter { staff.eid in it.members }
            .filter { type == null || roomSeed(call.session.service, it)["type"] == type }
        // and the rooms of the inquiries that the staff handles, as the visitors' (external) rooms
        val inquiryRooms = if (type != null && type != "external") emptyList() else synchronized(inquiries) {
            inquiries[call.session.service]!!.values.filter { it["state"] == "ongoing" && it["staffId"] == staff.eid }
                .map { inquiryConversation(call.session, it) }
        }
        return ok((rooms.map { conversation(call, it) } + inquiryRooms).drop(offset).take(limit))
    }

    // app: the channels, access numbers, destinations and tags a staff serves (none unless the seed gives them)
    private fun servicedEntries(staff: Staff): Map<String, Any?> =
        listOf("channels", "accessNumbers", "destinations", "tags").associateWith { staff.fields[it] as? List<*> ?: emptyList<Any?>() }

    /** The staff's own weblinks (seed "weblinks"), with the service's omnichannel ones when all channels are asked for. */
    private fun weblinks(call: Call, staff: Staff): Map<String, Any?> = mapOf(
        "myWeblinks" to (staff.fields["weblinks"] as? List<*>).orEmpty(), "tagWeblinks" to emptyList<Any?>(),
        "omnichannelWeblinks" to if (call.query["includeAllChannel"] == "true")
            (call.session!!.service.fields["weblinks"] as? List<*>).orEmpty() else emptyList<Any?>())

    /** The service's virtual numbers and the staff's personal ones (seed "numbers" of each). */
    private fun numbers(call: Call, staff: Staff): Map<String, Any?> = mapOf(
        "virtualNumbers" to (call.session!!.service.fields["numbers"] as? List<*>).orEmpty(),
        "personalNumbers" to (staff.fields["numbers"] as? List<*>).orEmpty())

    // --- inquiries: each seeded inquiry keeps its state ("pending", "ongoing", "missed", "closed") and handler ---

    /** Inquiries of each service, by id; "state" is this stand-in's own key and is not sent. */
    @Suppress("UNCHECKED_CAST")
    private val inquiries: Map<Service, MutableMap<String, MutableMap<String, Any?>>> = services.associateWith { s ->
        (s.fields["inquiries"] as? List<Map<String, Any?>>).orEmpty()
            .associateTo(LinkedHashMap()) { (it["id"] as String) to LinkedHashMap(it) }
    }

    private fun myRole(staff: Staff): Any? = services.first { staff in it.staff }.fields["roles"]
        .let { it as? Map<*, *> }?.get(staff.fields["role"])

    /**
     * The inquiry as the server sends it: its state as the server's current status; the staff who picked it up as its
     * agent; its visitor's contact, if one has its eid.
     */
    private fun answer(inquiry: Map<String, Any?>): Map<String, Any?> = inquiry - "state" +
        ("currentStatus" to mapOf("pending" to "NOTIFIED", "ongoing" to "ASSIGNED", "missed" to "MISSED", "closed" to "CLOSED")[inquiry["state"]]) +
        ("agent" to inquiry["staffId"]?.let { mapOf("pickedUp" to mapOf("type" to "STAFF", "targets" to listOf(it), "staffTargets" to listOf(it))) }) +
        ("visitor" to (inquiry["visitor"] as? Map<*, *>)?.let { v ->
            val contact = synchronized(customerContacts) { customerContacts.values.firstNotNullOfOrNull { cs -> cs.values.firstOrNull { it["eid"] == v["eid"] } } }
            v + mapOf("isContact" to (contact != null), "contact" to contact?.let { HashMap(it) })
        })

    /** The inquiry that the path names (its last parameter). */
    private fun inquiryOf(call: Call): MutableMap<String, Any?>? = inquiries[call.session!!.service]!![call.groups.last()]

    private fun noInquiry(call: Call) = fail(404, CODE_NOT_FOUND, "inquiry not found")

    /** Open (pending) and missed inquiries are the service's; ongoing ones are those the staff handles. */
    private fun listedFor(call: Call, state: String?): List<MutableMap<String, Any?>> {
        val eid = ownStaff(call)?.eid ?: return emptyList()
        return inquiries[call.session!!.service]!!.values.filter {
            it["state"] == state && (state != "ongoing" || it["staffId"] == eid)
        }
    }

    private fun staffInquiries(call: Call): Reply {
        ownStaff(call) ?: return fail(403, CODE_PERMISSION_DENIED, "not your staff record")
        val body = call.json
        val offset = (body["offset"] as? Number)?.toInt() ?: 0
        val limit = (body["limit"] as? Number)?.toInt() ?: 10
        val list = synchronized(inquiries) { listedFor(call, body["status"] as? String).filter { filtered(call, it) }.map(::answer) }
        return Reply(200, toJson(mapOf("code" to CODE_OK, "total" to list.size,
            "result" to list.drop(offset).take(limit))))
    }

    /**
     * Whether the inquiry passes the list filter of the body: the name / case id text (staffHandledPartyName and
     * caseId, "*" for any run) matches its handler's name or its case id; handleParties names its handler; labelIds
     * ("blank": no label) are all ("and") or any ("or") of its labels.
     */
    @Suppress("UNCHECKED_CAST")
    private fun filtered(call: Call, inquiry: Map<String, Any?>): Boolean {
        val body = call.json
        val handler = call.session!!.service.staff.firstOrNull { it.eid == inquiry["staffId"] }
        val names = body["staffHandledPartyName"] as? List<String>
        val caseId = body["caseId"] as? String
        if ((names != null || caseId != null) && names.orEmpty().none { globMatches(it, handler?.let(::fullName)) } &&
            (caseId == null || !globMatches(caseId, (inquiry["metaData"] as? Map<*, *>)?.get("caseId") as? String))) return false
        if ((body["handleParties"] as? List<*>)?.contains(handler?.eid) == false) return false
        val labels = (inquiry["labels"] as? List<Map<String, Any?>>).orEmpty().map { it["id"] }
        val hits = (body["labelIds"] as? List<*>)?.map { if (it == "blank") labels.isEmpty() else it in labels } ?: return true
        return if (body["labelOp"] == "and") hits.all { it } else hits.any { it }
    }

    private fun fullName(staff: Staff) = "${staff.fields["firstName"]} ${staff.fields["lastName"]}"

    /** Whether [text] matches [pattern], where "*" stands for any run of characters; case is ignored. */
    private fun globMatches(pattern: String, text: String?): Boolean = text != null &&
        Regex(pattern.split('*').joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE).matches(text)

    /** The page of [list] that the query's offset and limit ask for. */
    private fun <T> paged(call: Call, list: List<T>): List<T> =
        list.drop(call.query["offset"]?.toIntOrNull() ?: 0).take(call.query["limit"]?.toIntOrNull() ?: list.size)

    /** The service's channels (seed "channels") of the types asked for ("all": any) whose name holds the text, by type. */
    @Suppress("UNCHECKED_CAST")
    private fun channelNames(call: Call): Reply {
        val types = call.json["channelTypes"] as? List<*> ?: return fail(400, CODE_BAD_REQUEST, "channelTypes expected")
        val name = call.json["name"] as? String ?: ""
        val offset = (call.json["offset"] as? Number)?.toInt() ?: 0
        val limit = (call.json["limit"] as? Number)?.toInt() ?: 20
        val found = (call.session!!.service.fields["channels"] as? List<Map<String, Any?>>).orEmpty()
            .filter { ("all" in types || it["type"] in types) && (it["name"] as String).contains(name, ignoreCase = true) }
        return ok(mapOf("channels" to found.groupBy { it["type"] as String }
            .mapValues { (_, list) -> list.drop(offset).take(limit).map { it - "type" } }))
    }

    @Suppress("UNCHECKED_CAST")
    private fun destinationsOf(service: Service) = (service.fields["destinations"] as? List<Map<String, Any?>>).orEmpty()

    /** The service's destinations (seed "destinations") of any of the types asked for and of the category, by name. */
    private fun destinations(call: Call): Reply {
        val types = call.query["type"]?.split(',')?.takeIf { "all" !in it }
        val name = call.query["name"] ?: ""
        return ok(paged(call, destinationsOf(call.session!!.service).filter { d ->
            (types == null || (d["types"] as List<*>).any { it in types }) && (d["displayName"] as String).contains(name, ignoreCase = true) &&
                call.query["category"].let { it == null || it == d["category"] }
        }))
    }

    /** Who can handle an inquiry: the service's staff and its destinations of other types, by type and name pattern. */
    private fun handleParties(call: Call): Reply {
        val service = call.session!!.service
        val types = call.query["handleTypes"]?.split(',')?.takeIf { "all" !in it }
        val parties = service.staff.map { mapOf("destType" to "staff", "target" to it.eid, "targetName" to fullName(it)) } +
            destinationsOf(service).flatMap { d ->
                (d["types"] as List<*>).filter { it != "staff" }.map { mapOf("destType" to it, "target" to d["id"], "targetName" to d["displayName"]) }
            }
        return ok(paged(call, parties.filter { p ->
            (types == null || p["destType"] in types) && call.query["name"].let { it == null || globMatches(it, p["targetName"] as String) }
        }))
    }

    private fun inquiryCount(call: Call): Reply {
        ownStaff(call) ?: return fail(403, CODE_PERMISSION_DENIED, "not your staff record")
        return synchronized(inquiries) {
            ok(listOf("pending", "ongoing", "missed").associateWith { listedFor(call, it).size } +
                mapOf("closed" to 0, "transferring" to 0))
        }
    }

    /**
     * The staff named in the body takes a pending (or missed) inquiry: it becomes ongoing, handled by them. One
     * already taken answers 3120325 (picked up by another staff).
     */
    private fun pickUp(call: Call): Reply = synchronized(inquiries) {
        val inquiry = inquiryOf(call) ?: return noInquiry(call)
        val eid = call.session!!.staff.eid
        if (call.json["eid"] != eid) return fail(403, CODE_PERMISSION_DENIED, "eid must be the signed-in staff")
        if (inquiry["state"] != "pending" && inquiry["state"] != "missed") {
            return fail(400, 3120325, "inquiry ${inquiry["id"]} already picked up")
        }
        inquiry["state"] = "ongoing"
        inquiry["staffId"] = eid
        ok(null)
    }

    /** The handler hands an ongoing inquiry to another staff of the service; it waits for them as pending. */
    private fun transfer(call: Call): Reply = synchronized(inquiries) {
        val inquiry = inquiryOf(call) ?: return noInquiry(call)
        if (inquiry["state"] != "ongoing" || inquiry["staffId"] != call.session!!.staff.eid) {
            return fail(403, CODE_PERMISSION_DENIED, "only the handling staff may transfer")
        }
        val target = call.json["staff"] as? String
        if (target == null || call.session.service.staff.none { it.eid == target }) {
            return fail(400, CODE_BAD_REQUEST, "target staff expected")
        }
        inquiry["state"] = "pending"
        inquiry["transfer"] = mapOf("staff" to target, "from" to inquiry["staffId"])
        ok(null)
    }

    /**
     * The inquiries the staff may pick up: the pending ones (one transferred only by its target, as transferring) and the
     * missed ones, each list up to the query's limit.
     */
    private fun workspaceInquiries(call: Call): Reply {
        val eid = ownStaff(call)?.eid ?: return fail(403, CODE_PERMISSION_DENIED, "not your staff record")
        val limit = call.query["limit"]?.toIntOrNull() ?: 10
        return synchronized(inquiries) {
            val all = inquiries[call.session!!.service]!!.values
            fun listed(state: String, transferredTo: String?) =
                all.filter { it["state"] == state && (it["transfer"] as? Map<*, *>)?.get("staff") == transferredTo }.take(limit).map(::answer)
            ok(mapOf("pending" to listed("pending", null), "transferring" to listed("pending", eid), "missed" to listed("missed", null)))
        }
    }

    /**
     * The handler closes an ongoing inquiry: it is kept closed, with who closed it and when, and the handler's devices
     * are told (an inquiry.terminate push carrying the inquiry, as the inquiry manager reads it).
     */
    @Suppress("UNCHECKED_CAST")
    private fun terminate(call: Call): Reply = synchronized(inquiries) {
        val inquiry = inquiryOf(call) ?: return noInquiry(call)
        val eid = call.session!!.staff.eid
        if (inquiry["state"] != "ongoing" || inquiry["staffId"] != eid) {
            return fail(403, CODE_PERMISSION_DENIED, "only the handling staff may close an ongoing inquiry")
        }
        val now = iso(System.currentTimeMillis())
        inquiry["state"] = "closed"
        inquiry["status"] = (inquiry["status"] as? Map<String, Any?>).orEmpty() + ("closed" to mapOf("time" to now, "trigger" to eid))
        inquiry["updatedAt"] = now
        push(call.session.staff, "inquiry.terminate", mapOf("inquiry" to inquiry["id"] as String, "trigger" to eid,
            "roomId" to (inquiry["room"] as Map<*, *>)["id"] as String, "inquiryViewModel" to toJson(answer(inquiry))))
        ok(null)
    }

    /** The closed inquiries that the staff handled, through the list filter of the body, as their rooms (a page of them). */
    private fun archivedInquiries(call: Call): Reply {
        val eid = ownStaff(call)?.eid ?: return fail(403, CODE_PERMISSION_DENIED, "not your staff record")
        val offset = (call.json["offset"] as? Number)?.toInt() ?: 0
        val limit = (call.json["limit"] as? Number)?.toInt() ?: 10
        return ok(synchronized(inquiries) {
            inquiries[call.session!!.service]!!.values.filter { it["state"] == "closed" && it["staffId"] == eid && filtered(call, it) }
                .drop(offset).take(limit).map { inquiryConversation(call.session, it) }
        })
    }

    /** Replaces the inquiry's labels with the service's labels of the ids sent; ids of no label come back as notExistIds. */
    @Suppress("UNCHECKED_CAST")
    private fun updateLabels(call: Call): Reply = synchronized(inquiries) {
        val inquiry = inquiryOf(call) ?: return noInquiry(call)
        val ids = call.json["labelIds"] as? List<*> ?: return fail(400, CODE_BAD_REQUEST, "labelIds expected")
        val known = (call.session!!.service.fields["labels"] as? List<Map<String, Any?>>).orEmpty()
        val labels = known.filter { it["id"] in ids }
        inquiry["labels"] = labels
        ok(mapOf("labels" to labels, "notExistIds" to ids.filter { id -> known.none { it["id"] == id } }))
    }

    /** Sets the inquiry's case id (kept in its metaData). */
    @Suppress("UNCHECKED_CAST")
    private fun updateCaseId(call: Call): Reply = synchronized(inquiries) {
        val inquiry = inquiryOf(call) ?: return noInquiry(call)
        val caseId = call.json["caseId"] as? String ?: return fail(400, CODE_BAD_REQUEST, "caseId expected")
        inquiry["metaData"] = (inquiry["metaData"] as? Map<String, Any?>).orEmpty() + ("caseId" to caseId)
        ok(null)
    }

    /** The service's labels whose name holds the text asked for, as the "all" list (no recent or suggested ones). */
    @Suppress("UNCHECKED_CAST")
    private fun searchLabels(call: Call): Reply {
        val name = call.query["name"]?.lowercase()
        val found = (call.session!!.service.fields["labels"] as? List<Map<String, Any?>>).orEmpty()
            .filter { name == null || (it["name"] as String).lowercase().contains(name) }
        val offset = call.query["aOffset"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = call.query["aLimit"]?.toIntOrNull()?.takeIf { it >= 0 } ?: found.size
        return ok(mapOf("recent" to emptyList<Any>(), "suggestion" to emptyList<Any>(),
            "all" to found.drop(offset).take(limit)))
    }

    // --- contacts: the service's staff (provider "staff") and its seeded customer contacts ---

    /** Customer contacts of each service, by id. */
    @Suppress("UNCHECKED_CAST")
    private val customerContacts: Map<Service, MutableMap<String, MutableMap<String, Any?>>> = services.associateWith { s ->
        (s.fields["contacts"] as? List<Map<String, Any?>>).orEmpty()
            .associateTo(LinkedHashMap()) { (it["id"] as String) to LinkedHashMap(it) }
    }

    private fun staffContact(staff: Staff): Map<String, Any?> = mapOf("id" to staff.eid, "eid" to staff.eid,
        "firstName" to staff.fields["firstName"], "lastName" to staff.fields["lastName"], "provider" to "staff",
        "jobTitle" to staff.fields["jobTitle"], "department" to staff.fields["department"],
        "emails" to listOf(mapOf("type" to "work", "email" to staff.username)),
        "optional" to mapOf("role" to staff.fields["role"], "status" to mapOf("account" to "ACTIVATED")))

    /** The contacts of the providers asked for, matching the search text (in any name) and eids, one page. */
    private fun contacts(call: Call): Reply {
        val service = call.session!!.service
        val providers = call.query["providers"]?.split(',') ?: return fail(400, CODE_BAD_REQUEST, "providers expected")
        val search = call.query["search"]?.lowercase()
        val eids = call.query["eids"]?.split(',')
        val all = synchronized(customerContacts) {
            (if ("staff" in providers) service.staff.map(::staffContact) else emptyList()) +
                customerContacts[service]!!.values.filter { it["provider"] in providers && it["masterId"] == null }.map { HashMap(it) }
        }
        val found = all.filter { c ->
            (search == null || listOf("firstName", "lastName", "displayName")
                .any { (c[it] as? String)?.lowercase()?.contains(search) == true }) &&
                (eids == null || c["eid"] in eids)
        }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: found.size
        return ok(found.drop(offset).take(limit))
    }

    private val editableContactFields = listOf("firstName", "middleName", "lastName", "displayName", "emails", "phones",
        "addresses", "jobTitle", "companyName", "department", "description", "customField", "labelIds", "note")

    /**
     * Edits a customer contact (the path names its id or eid): the fields sent replace the stored ones; a contact needs a
     * first or last name.
     */
    private fun editContact(call: Call): Reply = synchronized(customerContacts) {
        val contact = customerContacts[call.session!!.service]!!.values.firstOrNull { it["eid"] == call.groups[0] || it["id"] == call.groups[0] }
            ?: return fail(404, CODE_NOT_FOUND, "contact ${call.groups[0]} not found")
        val edited = HashMap(contact).apply { editableContactFields.filter { it in call.json }.forEach { put(it, call.json[it]) } }
        if (listOf("firstName", "lastName").all { (edited[it] as? String).isNullOrBlank() }) {
            return fail(400, CODE_BAD_REQUEST, "a contact needs a name")
        }
        contact.putAll(edited)
        ok(contact)
    }

    /**
     * Merges a contact into the master the path names (its id or eid): the master takes the merged fields sent, and the
     * contact that "sourceEid" names points at the master (masterId) and leaves the list.
     */
    private fun mergeContact(call: Call): Reply = synchronized(customerContacts) {
        val contacts = customerContacts[call.session!!.service]!!
        val master = contacts.values.firstOrNull { it["eid"] == call.groups[0] || it["id"] == call.groups[0] }
            ?: return fail(404, CODE_NOT_FOUND, "contact ${call.groups[0]} not found")
        val slaveEid = call.json["sourceEid"] as? String ?: return fail(400, CODE_BAD_REQUEST, "sourceEid expected")
        val slave = contacts.values.firstOrNull { (it["eid"] == slaveEid || it["id"] == slaveEid) && it !== master }
            ?: return fail(404, CODE_NOT_FOUND, "contact $slaveEid not found")
        editableContactFields.filter { it in call.json }.forEach { master[it] = call.json[it] }
        slave["masterId"] = master["id"]
        ok(master)
    }

    /**
     * The workspace search: the contacts (staff and customers) whose names hold the key, one page; the other types
     * asked for (messages, chat rooms, files, e-mails) have nothing to find here.
     */
    private fun workspaceSearch(call: Call): Reply {
        val key = call.query["key"]?.lowercase() ?: return fail(400, CODE_BAD_REQUEST, "key expected")
        val types = call.query["types"]?.split(',') ?: return fail(400, CODE_BAD_REQUEST, "types expected")
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: 10
        val service = call.session!!.service
        return ok(types.associateWith { type ->
            val found = if (type != "contact") emptyList() else synchronized(customerContacts) {
                service.staff.map(::staffContact) + customerContacts[service]!!.values.filter { it["masterId"] == null }.map { HashMap(it) }
            }.filter { c -> listOf("firstName", "lastName", "displayName").any { (c[it] as? String)?.lowercase()?.contains(key) == true } }
            val page = found.drop(offset).take(limit)
            mapOf("count" to page.size, "offset" to offset, "total" to found.size, "result" to page)
        })
    }

    /**
     * A customer contact's associations of the type asked for (salesforceCase, salesforceTask, suggestionList or all):
     * its CRM cases and tasks (the seed's "crmCase", "crmTask") and its suggestions, the other contacts that share one
     * of its phone numbers or e-mail addresses.
     */
    private fun associatedDetail(call: Call): Reply = synchronized(customerContacts) {
        val contacts = customerContacts[call.session!!.service]!!.values
        val contact = contacts.firstOrNull { it["eid"] == call.groups[0] || it["id"] == call.groups[0] }
            ?: return fail(404, CODE_NOT_FOUND, "contact ${call.groups[0]} not found")
        val type = call.query["type"] ?: "all"
        fun reach(c: Map<String, Any?>) = listOf("phones" to "phone", "emails" to "email")
            .flatMap { (list, key) -> (c[list] as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get(key) } }.toSet()
        val suggestions = contacts.filter { it !== contact && it["masterId"] == null && reach(it).any { r -> r in reach(contact) } }
        ok(mapOf("crmCase" to (contact["crmCase"] ?: emptyList<Any>()).takeIf { type == "salesforceCase" || type == "all" },
            "crmTask" to (contact["crmTask"] ?: emptyList<Any>()).takeIf { type == "salesforceTask" || type == "all" },
            "suggestionsList" to suggestions.map { HashMap(it) }.takeIf { type == "suggestionList" || type == "all" }))
    }

    /** A visitor's profile: their customer contact, else the profile their inquiries carry; null for no such visitor. */
    private fun visitorProfile(call: Call, eid: String): Map<String, Any?>? {
        val service = call.session!!.service
        synchronized(customerContacts) { customerContacts[service]!!.values.firstOrNull { it["eid"] == eid }?.let { return HashMap(it) } }
        val visitor = synchronized(inquiries) { inquiries[service]!!.values.map { it["visitor"] as? Map<*, *> }.firstOrNull { it?.get("eid") == eid } }
            ?: return null
        return (visitor["detailProfile"] as? Map<*, *>).orEmpty().entries.associate { (k, v) -> k.toString() to v } + ("eid" to eid)
    }

    /** The simple profiles of the visitors asked for (eids), by eid; eids of no visitor are left out. */
    private fun visitorProfiles(call: Call): Reply = ok(call.query["eids"].orEmpty().split(',').filter { it.isNotEmpty() }
        .mapNotNull { eid -> visitorProfile(call, eid)?.let { p ->
            eid to mapOf("eid" to eid, "detailProfile" to p - "eid", "isContact" to (p["id"] != null), "fromWeblink" to false) } }.toMap())

    /** The room of the visitor's latest inquiry, as [inquiryRoom] answers it; none when the visitor has no inquiry. */
    private fun latestVisitorRoom(call: Call): Reply {
        val roomId = synchronized(inquiries) {
            inquiries[call.session!!.service]!!.values.filter { (it["visitor"] as? Map<*, *>)?.get("eid") == call.groups[1] }
                .maxByOrNull { it["updatedAt"] as? String ?: "" }?.let { (it["room"] as? Map<*, *>)?.get("id") as? String }
        } ?: return ok(null)
        return inquiryRoom(Call(call.exchange, listOf(call.groups[0], roomId), call.session))!!
    }

    /** A customer contact as stored (for tests reading the stand-in's state). */
    fun customerContact(serviceId: String, id: String): Map<String, Any?>? = synchronized(customerContacts) {
        customerContacts.entries.firstOrNull { it.key.serviceId == serviceId }?.value?.get(id)?.let { HashMap(it) }
    }

    // --- inquiry: an inquiry's room, as the conversation of inquiry type that carries the inquiry ---

    /**
     * The room of an inquiry of the token's service, or null for a room of no inquiry: its handler may read it, and any
     * staff of the service while it waits (pending or missed) or once closed. Its participants are the visitor and the handler.
     */
    private fun inquiryRoom(call: Call, roomId: String = call.groups[1]): Reply? = synchronized(inquiries) {
        val session = call.session!!
        val inquiry = inquiries[session.service]!!.values
            .firstOrNull { (it["room"] as? Map<*, *>)?.get("id") == roomId } ?: return null
        val handler = session.service.staff.firstOrNull { it.eid == inquiry["staffId"] }
        if (inquiry["state"] == "ongoing" && handler != session.staff) {
            return fail(403, CODE_PERMISSION_DENIED, "not the handler of ${inquiry["id"]}")
        }
        ok(inquiryConversation(session, inquiry))
    }

    /** The inquiry's room as the conversation of inquiry type that carries it; its participants the visitor and the handler. */
    private fun inquiryConversation(session: Session, inquiry: Map<String, Any?>): Map<String, Any?> {
        val handler = session.service.staff.firstOrNull { it.eid == inquiry["staffId"] }
        val created = inquiry["createdAt"]
        val visitor = (inquiry["visitor"] as? Map<*, *>)?.get("eid")
        return mapOf("id" to (inquiry["room"] as Map<*, *>)["id"], "type" to 1001, "active" to true, "participated" to (handler == session.staff),
            "serviceID" to session.service.serviceId, "created" to created, "lastUpdated" to inquiry["updatedAt"],
            "participants" to listOfNotNull(visitor?.let { mapOf("eid" to it, "joined" to created, "joinStatus" to "joined", "roomRole" to "member") },
                handler?.let { mapOf("eid" to it.eid, "joined" to created, "joinStatus" to "joined", "roomRole" to "member") }),
            "lastPickedUpStaff" to handler?.let(::profile), "inquiry" to answer(inquiry))
    }

    private fun visitorOf(inquiry: Map<String, Any?>) = (inquiry["visitor"] as? Map<*, *>)?.get("eid")

    @Suppress("UNCHECKED_CAST")
    private fun emailChannels(service: Service) =
        (service.fields["channels"] as? List<Map<String, Any?>>).orEmpty().filter { it["type"] == "email" }

    /**
     * The e-mail precheck of the staff for the visitor: the service's e-mail channels (the one the body names, if any),
     * each engaged to another staff while another staff handles an ongoing inquiry of the visitor on it; the staff's
     * signature; each address to verify passed unless the service's "emailBlocklist" holds it.
     */
    private fun prepareEmail(call: Call): Reply {
        val session = call.session!!
        val body = call.json
        if (body["staffEID"] != session.staff.eid) return fail(403, CODE_PERMISSION_DENIED, "staffEID must be the signed-in staff")
        val busy = synchronized(inquiries) {
            inquiries[session.service]!!.values.filter { it["state"] == "ongoing" && it["staffId"] != session.staff.eid &&
                visitorOf(it) == body["visitorEID"] }.map { (it["channel"] as? Map<*, *>)?.get("id") }
        }
        val blocked = session.service.fields["emailBlocklist"] as? List<*> ?: emptyList<Any?>()
        return ok(mapOf(
            "channels" to emailChannels(session.service).filter { (body["channel"] as? String).isNullOrEmpty() || it["id"] == body["channel"] }
                .map { it - "type" - "name" + mapOf("displayName" to it["name"], "isEngagedToOtherStaff" to (it["id"] in busy)) },
            "emailSignature" to session.staff.fields["emailSignature"],
            "blocklistVerify" to (body["blocklistVerifyAddresses"] as? List<*>).orEmpty()
                .map { mapOf("emailAddress" to it, "isPassed" to (it !in blocked), "remainingBlockTimeHours" to if (it in blocked) 24 else 0) }))
    }

    /**
     * The staff engages the visitor by e-mail on a channel: the ongoing e-mail inquiry of the visitor there that the
     * staff handles, or a new one to the address given; answers its room as the inquiry's conversation.
     */
    private fun emailEngagement(call: Call): Reply {
        val session = call.session!!
        val body = call.json
        if (body["staffEID"] != session.staff.eid) return fail(403, CODE_PERMISSION_DENIED, "staffEID must be the signed-in staff")
        val channel = emailChannels(session.service).firstOrNull { it["id"] == body["channelID"] }
            ?: return fail(400, CODE_BAD_REQUEST, "e-mail channel expected")
        val email = body["visitorEmail"] as? Map<*, *>
        val visitor = body["visitorEID"] as? String
        if (visitor.isNullOrEmpty() || (email?.get("address") as? String).isNullOrEmpty()) return fail(400, CODE_BAD_REQUEST, "visitor and address expected")
        val room = synchronized(inquiries) {
            val all = inquiries[session.service]!!
            val open = all.values.firstOrNull { it["state"] == "ongoing" && it["omniType"] == "EMAIL" && visitorOf(it) == visitor &&
                (it["channel"] as? Map<*, *>)?.get("id") == channel["id"] }
            if (open != null && open["staffId"] != session.staff.eid) return fail(400, CODE_BAD_REQUEST, "engaged to another staff")
            val contact = synchronized(customerContacts) { customerContacts[session.service]!!.values.firstOrNull { it["eid"] == visitor } }
            val now = iso(System.currentTimeMillis())
            val inquiry = open ?: UUID.randomUUID().toString().let { id ->
                linkedMapOf<String, Any?>("id" to id, "state" to "ongoing", "room" to mapOf("id" to "room-$id"), "createdAt" to now,
                    "updatedAt" to now, "initChannel" to "IM", "omniType" to "EMAIL", "staffId" to session.staff.eid,
                    "channel" to mapOf("id" to channel["id"], "displayName" to channel["name"]),
                    "visitor" to mapOf("eid" to visitor, "detailProfile" to mapOf("firstName" to contact?.get("firstName"), "lastName" to contact?.get("lastName"))),
                    "vendorData" to mapOf("email" to mapOf("visitorEmail" to email)), "labels" to emptyList<Any?>()).also { all[id] = it }
            }
            (inquiry["room"] as Map<*, *>)["id"] as String
        }
        return inquiryRoom(call, room)!!
    }

    /** The rooms of inquiries that their handlers sent messages in, by room id. */
    val inquiryChats = ConcurrentHashMap<String, Room>()

    /** The room of an ongoing inquiry of the service, its members the handler and the visitor (kept as the handler changes). */
    private fun inquiryChat(session: Session, roomId: String): Room? {
        val members = synchronized(inquiries) {
            inquiries[session.service]!!.values.firstOrNull { (it["room"] as? Map<*, *>)?.get("id") == roomId && it["state"] == "ongoing" }
                ?.let { listOfNotNull(it["staffId"] as? String, (it["visitor"] as? Map<*, *>)?.get("eid") as? String) }
        } ?: return null
        return inquiryChats.compute(roomId) { _, old ->
            old?.takeIf { it.members == members } ?: Room(roomId, members).also { room -> old?.let { room.events += it.events } }
        }
    }

    /** An inquiry as stored, with its state (for tests reading the stand-in's state). */
    fun inquiry(serviceId: String, id: String): Map<String, Any?>? = synchronized(inquiries) {
        inquiries.entries.firstOrNull { it.key.serviceId == serviceId }?.value?.get(id)?.let { HashMap(it) }
    }

    // --- notification: the Windows AD binding that the OAuth page's code asks for ---

    /** Staff eid -> the authorisation code its Windows AD sign-in was bound with. */
    val windowsAdBindings = ConcurrentHashMap<String, String>()

    /** Binds the caller's own eid once (a second bind is refused as a duplicate, as the account service does). */
    private fun bindWindowsAd(call: Call): Reply {
        val staff = call.session!!.staff
        if (staff.eid != call.groups[0]) return fail(403, CODE_PERMISSION_DENIED, "not your eid")
        val code = (call.json["authCode"] as? String)?.takeIf { it.isNotEmpty() } ?: return fail(400, CODE_BAD_REQUEST, "authCode expected")
        if (windowsAdBindings.putIfAbsent(staff.eid, code) != null) return fail(400, 1060069, "already bound")
        return ok(true)
    }

    // --- calls: offnet calls to a dialled number, whose far end a test plays ---

    /**
     * A staff calls a number (toTfFixPstns) from their offnet room of it with an SDP offer. No staff is behind the
     * number: the call's callee is the number itself, and it rings until a test answers for it ([answerFarEnd]).
     */
    private fun offnetCallOffer(call: Call): Reply {
        val session = call.session!!
        val body = call.json
        val number = ((body["toTfFixPstns"] as? List<*>)?.singleOrNull() as? Map<*, *>)?.get("phoneNumber") as? String
            ?: return fail(400, CODE_BAD_REQUEST, "one number to call expected in toTfFixPstns")
        val roomId = body["roomId"] as? String
        offnetRooms.values.firstOrNull { it["id"] == roomId && it["owner"] == session.staff.eid }
            ?: return fail(404, CODE_NOT_FOUND, "offnet room $roomId not found")
        if (body["callType"] != "call" || !isSdp(body["sdp"])) return fail(400, CODE_BAD_REQUEST, "a call with an SDP offer expected")
        val id = (body["preSessionId"] as? String)?.takeIf { preSessions.remove(it) == session.staff.eid } ?: ("call-" + newToken())
        calls[id] = CallRecord(id, Room(roomId!!, listOf(session.staff.eid)), session.staff,
            Staff("pstn:$number", number, "", mapOf("phoneNumber" to number)), body["sdp"] as String,
            body["mediaType"] as? String ?: "audio")
        return ok(mapOf("callId" to id, "sessionId" to id, "roomId" to roomId, "isGroup" to false))
    }

    /**
     * The far end that no staff plays (the dialled number of an offnet call, the bridge of a conference call) picks up
     * the ringing call with its SDP answer: as [callAnswer] does ([talk]).
     */
    fun answerFarEnd(id: String, sdp: String) {
        val record = calls[id] ?: throw IllegalArgumentException("no call $id")
        synchronized(record) {
            check((record.callee.eid.startsWith("pstn:") || record.callee.eid.startsWith("conf:")) && record.state == "ringing") {
                "call $id is not a ringing offnet or conference call" }
            talk(record, sdp)
        }
    }

    /**
     * The staff's own call history: the ended calls they made or were called on, as "call" entries (newest first
     * unless sortType=asc), at most `limit`; other history types asked for have nothing here.
     */
    private fun callHistory(call: Call): Reply {
        val session = call.session!!
        if (call.groups[0] != session.staff.eid) return fail(403, CODE_PERMISSION_DENIED, "not your history")
        if (call.query["type"]?.split(',')?.contains("call") == false) return ok(emptyList<Any>())
        val ended = calls.values.filter { it.state == "ended" && session.staff in listOf(it.caller, it.callee) }
            .sortedBy { it.startedAt }.let { if (call.query["sortType"] == "asc") it else it.reversed() }
        val limit = call.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: ended.size
        return ok(ended.take(limit).map { r ->
            val offnet = r.callee.eid.startsWith("pstn:")
            val (status, byeReason) = when {
                r.talkingAt != null -> "Call Ended" to "NORMAL_CLEARING"
                r.endedBy == r.callee.eid -> "Declined" to "CALL_REJECTED"
                else -> "Cancelled" to "ORIGINATOR_CANCEL"
            }
            mapOf("type" to "call", "hid" to "h-${r.id}", "roomID" to r.room.id, "fromSvcID" to session.service.serviceId,
                "createdAt" to iso(r.startedAt), "callID" to r.id, "callType" to if (offnet) "offnet" else "onnet",
                "callDate" to iso(r.startedAt), "callEndTime" to r.endedAt?.let(::iso),
                "callDuration" to (r.talkingAt?.let { ((r.endedAt ?: it) - it) / 1000 } ?: 0),
                "caller" to r.caller.eid, "callee" to if (offnet) r.callee.username else r.callee.eid,
                "fromEID" to r.caller.eid, "toEID" to if (offnet) null else r.callee.eid, "mediaType" to r.mediaType,
                "status" to status, "byeReason" to byeReason)
        })
    }

    // --- chat ---

    /** A room's file presigned for the staff (a member of the room the meta names), as a public one is. */
    private fun presignPrivateUpload(call: Call): Reply {
        val roomId = (call.json["meta"] as? Map<*, *>)?.get("roomId") as? String
            ?: return fail(400, CODE_BAD_REQUEST, "meta.roomId expected")
        memberRoom(call, roomId) ?: return fail(404, CODE_NOT_FOUND, "room $roomId not found")
        return presignPublicUpload(call)
    }

    // --- conference: a staff joins an instant conference's bridge by a call, and invites staff to it ---

    /** The participants (eid, roomRole, joinStatus, ...) of the instant conference [roomId], null if no such one. */
    fun conferenceParticipants(roomId: String): List<Map<*, *>>? =
        instantConferences.firstOrNull { it["id"] == roomId }?.let { (it["participants"] as List<*>).map { p -> p as Map<*, *> } }

    /** An instant conference's room as a conversation, to its participants; null if [Call.groups] names none. */
    private fun conferenceRoom(call: Call): Reply? {
        val participants = conferenceParticipants(call.groups[1]) ?: return null
        if (participants.none { it["eid"] == call.session!!.staff.eid }) return fail(403, CODE_PERMISSION_DENIED, "not in conference ${call.groups[1]}")
        return ok(instantConferences.first { it["id"] == call.groups[1] } + ("serviceID" to call.session!!.service.serviceId))
    }

    /**
     * A participant of an instant conference calls its bridge (confRoomId, confId) with an SDP offer. The callee is the
     * bridge itself, which rings until a test answers for it ([answerFarEnd]).
     */
    private fun conferenceCallOffer(call: Call): Reply {
        val session = call.session!!
        val body = call.json
        val roomId = body["confRoomId"] as? String ?: body["roomId"] as? String
        val participants = roomId?.let { conferenceParticipants(it) } ?: return fail(404, CODE_NOT_FOUND, "conference $roomId not found")
        val room = instantConferences.first { it["id"] == roomId }
        val confId = (room["customData"] as Map<*, *>)["confId"] as String
        if (body["confId"] != null && body["confId"] != confId) return fail(400, CODE_BAD_REQUEST, "conference $confId expected")
        if (participants.none { it["eid"] == session.staff.eid }) return fail(403, CODE_PERMISSION_DENIED, "not in conference $roomId")
        if (!isSdp(body["sdp"])) return fail(400, CODE_BAD_REQUEST, "a call with an SDP offer expected")
        val id = (body["preSessionId"] as? String)?.takeIf { preSessions.remove(it) == session.staff.eid } ?: ("call-" + newToken())
        calls[id] = CallRecord(id, Room(roomId, participants.map { it["eid"] as String }), session.staff,
            Staff("conf:$confId", confId, "", emptyMap<String, Any?>()), body["sdp"] as String, body["mediaType"] as? String ?: "audio")
        return ok(mapOf("callId" to id, "sessionId" to id, "roomId" to roomId, "confId" to confId, "isGroup" to true))
    }

    /** A participant invites the service's staff (targets' eid) to an instant conference: they join its participants. */
    private fun inviteToConference(call: Call): Reply {
        val session = call.session!!
        val roomId = call.groups[1]
        val participants = conferenceParticipants(roomId) ?: return fail(404, CODE_NOT_FOUND, "conference $roomId not found")
        if (participants.none { it["eid"] == session.staff.eid }) return fail(403, CODE_PERMISSION_DENIED, "not in conference $roomId")
        val targets = (call.json["targets"] as? List<*>).orEmpty().map { (it as? Map<*, *>).orEmpty() }
        if (targets.isEmpty()) return fail(400, CODE_BAD_REQUEST, "targets expected")
        val eids = targets.mapNotNull { it["eid"] as? String }
        if (eids.any { eid -> session.service.staff.none { it.eid == eid } }) return fail(404, CODE_NOT_FOUND, "no such staff")
        val now = java.time.Instant.ofEpochMilli(System.currentTimeMillis()).toString()
        synchronized(instantConferences) {
            val index = instantConferences.indexOfFirst { it["id"] == roomId }
            val room = instantConferences[index]
            val known = (room["participants"] as List<*>).map { (it as Map<*, *>)["eid"] }
            instantConferences[index] = room + ("participants" to (room["participants"] as List<*>) +
                eids.distinct().filter { it !in known }.map { mapOf("eid" to it, "roomRole" to "member",
                    "joinStatus" to "INVITED", "inviter" to session.staff.eid, "joined" to now) })
        }
        return ok(mapOf("invalidNumbers" to targets.filter { it["eid"] == null }.mapNotNull { it["phoneNumber"] as? String }))
    }

    // --- chat: forward: a message forwarded to several rooms at once ---

    /**
     * A message forwarded in bulk (MessageRequest: msg with its forward source, bulkRoomInfo: the client's event id per
     * target room): stored in each target room as a new message event that names the room and sender it came from, and
     * pushed to that room's other members. The caller must be a member of the source room and of every target room;
     * targets by eid (bulkEidInfo) are not served.
     */
    private fun sendBulkMessage(call: Call): Reply {
        val session = call.session!!
        val body = call.json
        val msg = body["msg"] as? Map<*, *> ?: return fail(400, CODE_BAD_REQUEST, "msg expected")
        val type = msg["type"]?.toString()?.toIntOrNull()?.let { Message.Type.forNumber(it) }
            ?.takeIf { it != Message.Type.TYPE_INVALID } ?: return fail(400, CODE_BAD_REQUEST, "message type expected")
        val forward = msg["forward"] as? Map<*, *> ?: return fail(400, CODE_BAD_REQUEST, "forward expected")
        val source = session.service.rooms.firstOrNull { it.id == forward["fromRoom"] }
            ?: return fail(404, CODE_NOT_FOUND, "room ${forward["fromRoom"]} not found")
        if (session.staff.eid !in source.members) return fail(403, CODE_PERMISSION_DENIED, "not a member of ${source.id}")
        if ((body["bulkEidInfo"] as? Map<*, *>).orEmpty().isNotEmpty()) return fail(400, CODE_BAD_REQUEST, "eid targets are not served")
        val targets = (body["bulkRoomInfo"] as? Map<*, *>).orEmpty()
        if (targets.isEmpty()) return fail(400, CODE_BAD_REQUEST, "bulkRoomInfo expected")
        val rooms = targets.keys.map { id -> session.service.rooms.firstOrNull { it.id == id }
            ?: return fail(404, CODE_NOT_FOUND, "room $id not found") }
        rooms.firstOrNull { session.staff.eid !in it.members }?.let { return fail(403, CODE_PERMISSION_DENIED, "not a member of ${it.id}") }
        val device = call.header("X-M800-DeviceID").orEmpty()
        val results = rooms.associate { room ->
            val info = targets[room.id] as? Map<*, *>
            val event = appendMessage(session, device, room, info?.get("id") as? String ?: UUID.randomUUID().toString(),
                info?.get("inquiryId") as? String ?: "",
                Message.newBuilder().setType(type).setText(msg["text"] as? String ?: "")
                    .setPayload(msg["payload"] as? String ?: "")
                    .setForward(Message.Forward.newBuilder().setFromEid(forward["fromEid"] as? String ?: session.staff.eid)
                        .setFromRoom(source.id)))
            fanOut(session, device, room, event)
            room.id to mapOf("seq" to event.seq, "ts" to event.ts, "msg" to msg)
        }
        return ok(mapOf("roomResult" to results))
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        @JvmOverloads
        fun fromSeedFile(file: File = File(SEED_PATH), useTls: Boolean = true): BackendStub =
            BackendStub(parseJson(file.readText()) as Map<String, Any?>, useTls)

        /**
         * Starts the stand-in from the seed file (or the path given; `--http` for plain HTTP) and prints the link to
         * set in the app and the trust store its JVM needs.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = fromSeedFile(File(args.firstOrNull { !it.startsWith("--") } ?: SEED_PATH),
                "--http" !in args).start()
            println("Backend stand-in listening at ${stub.baseUrl}")
            println("Custom CSD link (pref_persisted/pref_csd_cust_link): ${stub.cdnLink}")
            stub.tls?.let { println("App JVM trust: -Djavax.net.ssl.trustStore=${it.trustStoreFile} " +
                "-Djavax.net.ssl.trustStorePassword=${it.password} -Djavax.net.ssl.trustStoreType=PKCS12") }
            stub.services.forEach { s -> println("service ${s.name} (${s.serviceId}): staff ${s.staff.joinToString { it.username }}") }
            Thread.currentThread().join()
        }
    }
}
