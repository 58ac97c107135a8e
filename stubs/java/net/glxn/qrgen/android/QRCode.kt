/*
 * Stand-in for QRGen's Android part (net.glxn.qrgen.android): draws a QR code into a bitmap,
 * encoded with zxing core.
 */
package net.glxn.qrgen.android

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Only the size, hint and colour setters and bitmap() are here; QRGen's charset, error-correction,
 * image-type, file and stream calls are absent.
 */
class QRCode private constructor(private val text: String) {

    private var width = 125
    private var height = 125
    private var onColor = 0xFF000000.toInt()
    private var offColor = 0xFFFFFFFF.toInt()
    private val hints = mutableMapOf<EncodeHintType, Any>()

    fun withSize(width: Int, height: Int) = apply {
        this.width = width
        this.height = height
    }

    fun withHint(type: EncodeHintType, value: Any) = apply { hints[type] = value }

    fun withColor(onColor: Int, offColor: Int) = apply {
        this.onColor = onColor
        this.offColor = offColor
    }

    fun bitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(matrix.width * matrix.height) { matrix.get(it % matrix.width, it / matrix.width).let { on -> if (on) onColor else offColor } }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        fun from(text: String) = QRCode(text)
    }
}
