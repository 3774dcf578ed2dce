// Part of the backend stand-in (BackendStub.kt): the CDN side of service discovery, which sends the CSD list
// XXTEA-encrypted (with its length as the last word) and Base64-encoded, as M800CsdManager.getCdnData reads it.
package com.m800.backendstub

object XxTeaEncrypt {
    private const val DELTA = -0x61c88647

    fun encrypt(key: String, text: String): ByteArray {
        val data = text.toByteArray(Charsets.UTF_8)
        val v = IntArray((data.size + 3) / 4 + 1)
        data.forEachIndexed { i, b -> v[i ushr 2] = v[i ushr 2] or ((b.toInt() and 0xff) shl ((i and 3) shl 3)) }
        v[v.size - 1] = data.size
        val k = IntArray(4)
        key.toByteArray(Charsets.UTF_8).take(16)
            .forEachIndexed { i, b -> k[i ushr 2] = k[i ushr 2] or ((b.toInt() and 0xff) shl ((i and 3) shl 3)) }
        encrypt(v, k)
        return ByteArray(v.size * 4) { i -> (v[i ushr 2] ushr ((i and 3) shl 3)).toByte() }
    }

    private fun mx(sum: Int, y: Int, z: Int, p: Int, e: Int, k: IntArray): Int =
        ((sum xor y) + (k[(p and 3) xor e] xor z)) xor (((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4)))

    private fun encrypt(v: IntArray, k: IntArray) {
        val n = v.size - 1
        var z = v[n]
        var sum = 0
        repeat(6 + 52 / (n + 1)) {
            sum += DELTA
            val e = (sum ushr 2) and 3
            var p = 0
            while (p < n) {
                v[p] += mx(sum, v[p + 1], z, p, e, k)
                z = v[p]
                p++
            }
            v[n] += mx(sum, v[0], z, p, e, k)
            z = v[n]
        }
    }
}
