/*
 * Decrypts XXTEA data into a UTF-8 string. The key is fitted to 16 bytes, and key and data are
 * packed into little-endian Int words. The words are decrypted in place, and the last word gives
 * the plaintext byte count used to unpack them.
 */
package com.m800.sdk.core.internal.util

/**
 * XXTEA algorithm implementation.
 */
class XxTea {
    companion object {


        private fun toIntArray(data:ByteArray):IntArray{
            var n = data.size
            // Rounds up to whole words: 5 bytes give 2 Ints, with byte i landing in word i/4 at
            // bit offset (i%4)*8.
            val len = if(((n and 3) == 0)) (((n ushr 2))) else ((((n ushr 2)) + 1))
            val result = IntArray(len)
            n = data.size
            for (i in 0 until n) {
                result[i ushr 2] = result[i ushr 2] or ((data[i].toInt() and 0xff) shl ((i and 3) shl 3))
            }
            return result
        }

        private fun toByteArray(data:IntArray, includeLength:Boolean): ByteArray? {
            var n = data.size shl 2
            if (includeLength) {
                val m = data[data.size-1]
                n-=4
                // The last word stores the byte count, which must fit the remaining words: with 3
                // words n is 8, so m must be 5 to 8, else null.
                if ((m<n-3) || (m>n)) {
                    return null
                }
                n = m
            }
            val result = ByteArray(n)
            for (i in 0 until n) {
                result[i] = (data[i ushr 2] ushr ((i and 3) shl 3)).toByte()
            }
            return result
        }

        /**
         * Pads a short key with zeros or truncates a long one, giving the four key words that
         * mixRound indexes with (p and 3) xor e.
         */
        private fun fixKey(key:ByteArray):ByteArray{
            if (key.size == 16)
                return key
            val fixBuffer = ByteArray(16)
            if (key.size<16)
                key.copyInto(fixBuffer,0,0,key.size)
            else
                key.copyInto(fixBuffer,0,0,16)
            return fixBuffer
        }

        private fun mixRound( sum:Int, y:Int, z:Int,  p:Int, e:Int, k:IntArray):Int{
            return ((sum xor y) + (k[(p and 3) xor e] xor z)) xor (((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4)))
        }

        private fun decrypt(data:IntArray, key:IntArray):IntArray{
            val n = data.size-1
            // Fewer than two words are returned unchanged.
            if (n < 1) {
                return data
            }
            var p:Int
            var y:Int
            var z:Int
            val sum:Int
            var e:Int
            // Two words give n = 1 and 6 + 52/2 = 32 rounds; sum starts at rounds*DELTA, wraps as
            // Int, and drops by DELTA once per round until it reaches zero.
            val rounds:Int = 6 + 52/(n+1)
            sum = rounds * DELTA
            y = data[0]

            run {
                var sum1 = sum
                do {
                    e = (sum1 ushr 2) and 3
                    p = n
                    while (p>0) {
                        z = data[p-1]
                        y = data[p] - mixRound(sum1, y, z, p, e, key)
                        data[p] = y
                        p--
                    }
                    z = data[n]
                    y = data[0] - mixRound( sum1, y, z, 0, e, key)
                    data[0] = y
                } while (((sum1 - DELTA).also { sum1 = it }) != 0)
            }
            return data
        }

        /**
         * Decrypt data.
         * @param key The key to decrypt, can be any length
         * @param data The target data to decrypt
         */
         fun decrypt(key:String, data: ByteArray):String{
            val v = decrypt(toIntArray(data), toIntArray(fixKey(key.toByteArray(Charsets.UTF_8))))
            val buffer = toByteArray(v, true)
            // A failed length check yields an empty string rather than an error.
            return if (buffer != null) {
                String(buffer, Charsets.UTF_8)
            } else {
                ""
            }
        }

    }

}
