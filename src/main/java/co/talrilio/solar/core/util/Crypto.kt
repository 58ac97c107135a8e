package co.talrilio.solar.core.util

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val IV_BYTES = 12
private const val TAG_BITS = 128

/** The SHA-256 hash of the UTF-8 text, as lower-case hex. */
fun String.sha256(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** A new random app key: 32 bytes as hex. */
fun generateAppKey(): String =
    ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }

/** AES-256-GCM under the SHA-256 of [key]: base64 of a random IV followed by the cipher text. */
fun String.encryptWith(key: String): String {
    val iv = ByteArray(IV_BYTES).also { SecureRandom().nextBytes(it) }
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), GCMParameterSpec(TAG_BITS, iv))
    return Base64.getEncoder().encodeToString(iv + cipher.doFinal(toByteArray()))
}

/** Reverses [encryptWith]; a wrong key fails the GCM tag check and throws. */
fun String.decryptWith(key: String): String {
    val data = Base64.getDecoder().decode(this)
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.DECRYPT_MODE, aesKey(key), GCMParameterSpec(TAG_BITS, data, 0, IV_BYTES))
    return String(cipher.doFinal(data, IV_BYTES, data.size - IV_BYTES))
}

private fun aesKey(key: String) =
    SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray()), "AES")
