// Part of the backend stand-in (BackendStub.kt): the IM WebSocket that MessageConnectionImpl opens at
// "<imWss>/<otp>" and on which the server pushes com.im.v1.Event frames (binary protobuf). com.sun.net.httpserver
// cannot hand over a connection for an upgrade, so this is its own small RFC 6455 server on a second loopback port,
// with the same TLS certificate.
package com.m800.backendstub

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

private const val WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
private const val OP_TEXT = 0x1
private const val OP_BINARY = 0x2
private const val OP_CLOSE = 0x8
private const val OP_PING = 0x9
private const val OP_PONG = 0xA

/** One open IM connection of a signed-in staff member on one device. */
class ImConnection(val session: Session, val deviceId: String, private val socket: Socket) {
    private val out: OutputStream = socket.getOutputStream()

    fun send(payload: ByteArray, opcode: Int = OP_BINARY): Boolean = synchronized(out) {
        try {
            out.write(0x80 or opcode)
            when {
                payload.size < 126 -> out.write(payload.size)
                payload.size < 65536 -> { out.write(126); out.write(payload.size ushr 8); out.write(payload.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((payload.size.toLong() ushr (8 * i)) and 0xff).toInt()) }
            }
            out.write(payload)
            out.flush()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun close() = runCatching { socket.close() }
}

class ImSocketServer(
    tls: StubTls?,
    /** Takes the OTP from the request path and gives the session it was issued to (once), or null. */
    private val redeemOtp: (String) -> Session?,
    /** A binary frame the client sent (acks, typing), with the connection it came on. */
    private val onFrame: (ImConnection, ByteArray) -> Unit,
) : AutoCloseable {
    private val server: ServerSocket = (tls?.serverContext?.serverSocketFactory?.createServerSocket() ?: ServerSocket())
        .apply { bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) }
    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub-im").apply { isDaemon = true } }
    val connections = CopyOnWriteArrayList<ImConnection>()
    val port: Int get() = server.localPort

    fun start() = apply {
        executor.execute {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                executor.execute { runCatching { serve(socket) }; socket.close() }
            }
        }
    }

    override fun close() {
        server.close()
        connections.forEach { it.close() }
        executor.shutdownNow()
    }

    private fun readHead(input: InputStream): List<String> {
        val bytes = ByteArrayOutputStream()
        while (!bytes.toString(Charsets.ISO_8859_1).endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0 || bytes.size() > 16384) throw EOFException("no request head")
            bytes.write(b)
        }
        return bytes.toString(Charsets.ISO_8859_1).split("\r\n").filter { it.isNotEmpty() }
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val head = readHead(input)
        val headers = head.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val path = head.first().split(' ').getOrNull(1).orEmpty()
        val key = headers["sec-websocket-key"]
        val deviceId = headers["x-m800-deviceid"]
        val session = if (path.startsWith("/im/")) redeemOtp(path.removePrefix("/im/")) else null
        val out = socket.getOutputStream()
        if (key == null || !headers["upgrade"].equals("websocket", ignoreCase = true) || session == null || deviceId.isNullOrEmpty()) {
            val reason = if (session == null) "401 Unauthorized" else "400 Bad Request"
            out.write("HTTP/1.1 $reason\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + WS_GUID).toByteArray()))
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        out.flush()
        val connection = ImConnection(session, deviceId, socket)
        connections += connection
        try {
            while (true) {
                val b0 = input.readUnsignedByte()
                val b1 = input.readUnsignedByte()
                var length = (b1 and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                if (b1 and 0x80 == 0 || length > (1 shl 24)) return // clients must mask; no huge frames
                val mask = ByteArray(4).also { input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i and 3].toInt()).toByte()
                when (b0 and 0x0f) {
                    OP_BINARY -> onFrame(connection, payload)
                    OP_PING -> connection.send(payload, OP_PONG)
                    OP_CLOSE -> { connection.send(payload.take(2).toByteArray(), OP_CLOSE); return }
                    OP_TEXT -> Unit // the IM channel speaks protobuf only; text frames are only logged by the app
                }
            }
        } catch (e: EOFException) {
            // client went away
        } finally {
            connections -= connection
        }
    }
}
