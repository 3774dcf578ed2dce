// Part of the backend stand-in (BackendStub.kt): the certificate it serves HTTPS/WSS with. The app's edge client
// (EdgeConnection) allows MODERN_TLS only, so the stand-in must speak TLS; a self-signed certificate for the loopback
// address is made at start with the JDK's keytool, and a trust store (the JDK's CA certificates plus this one) is
// written beside it for the app's JVM to trust (javax.net.ssl.trustStore, see trustInThisJvm).
package com.m800.backendstub

import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Base64
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class StubTls private constructor(val keyStore: KeyStore, val trustStoreFile: File, val password: String) {

    val serverContext: SSLContext = SSLContext.getInstance("TLS").apply {
        init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password.toCharArray()) }.keyManagers, null, null)
    }

    /** A trust manager that trusts the stand-in (and the JDK's CAs), for clients built in this JVM. */
    val trustManager: X509TrustManager
        get() = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            init(KeyStore.getInstance("PKCS12").apply { trustStoreFile.inputStream().use { load(it, password.toCharArray()) } })
        }.trustManagers.filterIsInstance<X509TrustManager>().first()

    /** Points this JVM's default trust (what OkHttp's default client uses) at the trust store. */
    fun trustInThisJvm() {
        System.setProperty("javax.net.ssl.trustStore", trustStoreFile.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    companion object {
        fun create(): StubTls {
            val dir = Files.createTempDirectory("backend-stub").toFile().apply { deleteOnExit() }
            // A letter first: keytool takes an argument that starts with "-J" as an option of its own JVM.
            val password = "p" + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(ByteArray(18).also { SecureRandom().nextBytes(it) })
            val keyFile = File(dir, "server.p12")
            val loopback = InetAddress.getLoopbackAddress()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "backend-stub", "-keyalg", "EC",
                "-groupname", "secp256r1", "-dname", "CN=backend-stub", "-validity", "2",
                "-ext", "SAN=ip:${loopback.hostAddress},dns:${loopback.hostName}",
                "-keystore", keyFile.path, "-storetype", "PKCS12", "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).start()
            val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
            check(process.waitFor() == 0) { "keytool failed: $output" }
            val keyStore = KeyStore.getInstance("PKCS12").apply { keyFile.inputStream().use { load(it, password.toCharArray()) } }

            val trust = KeyStore.getInstance("PKCS12").apply { load(null, null) }
            File(System.getProperty("java.home"), "lib/security/cacerts").takeIf { it.isFile }?.let { cacerts ->
                val jdk = KeyStore.getInstance(KeyStore.getDefaultType())
                cacerts.inputStream().use { jdk.load(it, null) }
                jdk.aliases().toList().forEach { trust.setCertificateEntry(it, jdk.getCertificate(it)) }
            }
            trust.setCertificateEntry("backend-stub", keyStore.getCertificate("backend-stub"))
            val trustFile = File(dir, "trust.p12").apply { deleteOnExit() }
            trustFile.outputStream().use { trust.store(it, password.toCharArray()) }
            keyFile.delete()
            return StubTls(keyStore, trustFile, password)
        }
    }
}
