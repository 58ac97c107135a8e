/*
 * Part of the chain stand-in: bech32 encoding (BIP 173) of account addresses.
 */
package stubs.chain

object Bech32 {

    private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"
    private val GENERATOR = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)

    /**
     * No check is made on the prefix's characters or case, or on BIP 173's 90-character address
     * limit.
     */
    fun encode(prefix: String, data: ByteArray): String {
        val words = mutableListOf<Int>()
        var acc = 0
        var bits = 0
        data.forEach { byte ->
            acc = (acc shl 8) or (byte.toInt() and 0xff)
            bits += 8
            while (bits >= 5) {
                bits -= 5
                words += (acc shr bits) and 31
            }
        }
        if (bits > 0) words += (acc shl (5 - bits)) and 31
        val expanded = prefix.map { it.code shr 5 } + 0 + prefix.map { it.code and 31 }
        var chk = 1
        (expanded + words + List(6) { 0 }).forEach { value ->
            val top = chk ushr 25
            chk = ((chk and 0x1ffffff) shl 5) xor value
            for (i in 0 until 5) if ((top shr i) and 1 == 1) chk = chk xor GENERATOR[i]
        }
        chk = chk xor 1
        return prefix + "1" + (words + List(6) { (chk shr (5 * (5 - it))) and 31 }).joinToString("") { CHARSET[it].toString() }
    }
}
