/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding, passing ciphertext around as Base64
 * text. The key lives in the companion and is set only by getInstance, so getInstance must run
 * before encrypt or decrypt, and all instances share that one key. Every failure is logged through
 * Sentry's logcat adapter and returned as an empty string instead of thrown.
 */
package com.welrevex.adabazi.utils

import android.util.Base64

import io.sentry.android.core.SentryLogcatAdapter

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class Crypt {

    fun encrypt(strToEncrypt: String): String {
        try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            return Base64.encodeToString(
                cipher.doFinal(strToEncrypt.toByteArray(Charset.forName("UTF-8"))),
                Base64.DEFAULT
            )
        } catch (e: Exception) {
            SentryLogcatAdapter.e("Error while crypt:", "Error: $e")
        }
        // Padding makes even empty input encrypt to one 16-byte block, which is 24 Base64
        // characters, so "" here can only mean failure.
        return ""
    }

    fun decrypt(strToDecrypt: String?): String {
        try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            // Null input, text that is not Base64, a different key or bad padding all land in the
            // catch and yield "".
            return String(cipher.doFinal(Base64.decode(strToDecrypt, Base64.DEFAULT)))
        } catch (e: Exception) {
            SentryLogcatAdapter.e("Error while crypt:", "Error: $e")
        }
        return ""
    }

    companion object {
        /**
         * Until getInstance runs this stays null, and cipher.init then throws, so both methods
         * return "".
         */
        private var secretKey: SecretKeySpec? = null

        private const val secret = "YOUR_SECRET_KEY"

        fun getInstance(): Crypt {
            try {
                val key: ByteArray = secret.toByteArray(Charset.forName("UTF-8"))
                val sha = MessageDigest.getInstance("SHA-1")
                // SHA-1 yields 20 bytes, and copyOf keeps the first 16 to form an AES-128 key.
                // Repeated calls rebuild the same key.
                val newKey = Arrays.copyOf(sha.digest(key), 16)
                secretKey = SecretKeySpec(newKey, "AES")

            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            return Crypt()
        }
    }

}
