/*
 * Derives the wallet's key from a BIP39 mnemonic and turns it into a bech32 address or a fixed
 * 64-byte signature. keyPair gives the key that publicKey compresses. address hashes that key and
 * hands 20 bytes to bech32, which regroups them with convertBits and builds the checksum with
 * expand and polymod. sign hashes the bytes with sha256 and pads r and s with fixed32.
 */
package co.talrilio.cosmos

import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.MnemonicUtils

import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The wallet's keys: BIP39 mnemonics, the BIP44 key at coin type 118, its bech32 address and
 * secp256k1 signatures (r and s, 32 bytes each, low s) over the SHA-256 of the signed bytes.
 */
internal object Keys {

    /**
     * 0x80000000 does not fit in an Int, so toInt keeps just the top bit; OR-ing it into an index
     * marks that BIP32 level as hardened.
     */
    private const val HARDENED = 0x80000000.toInt()
    /**
     * m/44'/118'/0'/0/0: the first three levels are hardened, the last two are not.
     */
    private val PATH = intArrayOf(44 or HARDENED, 118 or HARDENED, 0 or HARDENED, 0, 0)
    private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"

    fun mnemonic(entropy: ByteArray): String = MnemonicUtils.generateMnemonic(entropy)

    fun entropy(mnemonic: String): ByteArray = MnemonicUtils.generateEntropy(mnemonic)

    /** A mnemonic of 12 or 24 words from the list, with a right checksum. */
    fun isValid(mnemonic: String): Boolean =
        mnemonic.split(" ").size in setOf(12, 24) && runCatching { MnemonicUtils.validateMnemonic(mnemonic) }.getOrDefault(false)

    fun keyPair(mnemonic: String): Bip32ECKeyPair =
        Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, "")), PATH)

    fun publicKey(keyPair: Bip32ECKeyPair): ByteArray = keyPair.publicKeyPoint.getEncoded(true)

    fun address(publicKey: ByteArray, prefix: String): String {
        val ripemd = RIPEMD160Digest()
        val sha = sha256(publicKey)
        ripemd.update(sha, 0, sha.size)
        // RIPEMD-160 of the SHA-256 of the compressed key gives 20 bytes, which is 160 bits;
        // convertBits splits them into exactly 32 words with no padding.
        val hash = ByteArray(20).also { ripemd.doFinal(it, 0) }
        return bech32(prefix, hash)
    }

    fun sign(keyPair: Bip32ECKeyPair, bytes: ByteArray): ByteArray {
        val signature = keyPair.sign(sha256(bytes))
        return fixed32(signature.r) + fixed32(signature.s)
    }

    fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

    private fun fixed32(value: BigInteger): ByteArray {
        // toByteArray adds a leading sign byte when the top bit is set, giving 33 bytes, which are
        // cut to 32 here. It gives fewer bytes for small values, and those get zeros in front.
        val bytes = value.toByteArray().takeLast(32).toByteArray()
        return ByteArray(32 - bytes.size) + bytes
    }

    private fun bech32(prefix: String, data: ByteArray): String {
        val words = convertBits(data)
        // The six zero words hold the checksum's place; the xor with 1 is the bech32 constant.
        val checksum = polymod(expand(prefix) + words + IntArray(6)) xor 1
        val all = words + IntArray(6) { (checksum shr (5 * (5 - it))) and 31 }
        return prefix + "1" + all.joinToString("") { CHARSET[it].toString() }
    }

    private fun convertBits(data: ByteArray): IntArray {
        val out = ByteArrayOutputStream()
        var acc = 0
        var bits = 0
        for (b in data) {
            acc = (acc shl 8) or (b.toInt() and 0xff)
            bits += 8
            while (bits >= 5) {
                bits -= 5
                out.write((acc shr bits) and 31)
            }
        }
        if (bits > 0) out.write((acc shl (5 - bits)) and 31)
        return out.toByteArray().map { it.toInt() }.toIntArray()
    }

    private fun expand(prefix: String): IntArray =
        prefix.map { it.code shr 5 }.toIntArray() + intArrayOf(0) + prefix.map { it.code and 31 }.toIntArray()

    private fun polymod(values: IntArray): Int {
        val generator = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)
        var chk = 1
        for (v in values) {
            val top = chk ushr 25
            chk = ((chk and 0x1ffffff) shl 5) xor v
            for (i in 0 until 5) if ((top shr i) and 1 == 1) chk = chk xor generator[i]
        }
        return chk
    }
}
