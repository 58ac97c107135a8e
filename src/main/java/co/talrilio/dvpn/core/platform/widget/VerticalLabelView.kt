/*
 * Draws one string, kept apart from the TextView's own text, with its own paint and laid out
 * vertically. Measuring swaps the text's bounds, so the text height sets the view width and the
 * text width sets the view height. Drawing moves the canvas origin, then rotates it by the
 * configured angle before painting. XML attributes are applied once during construction. The
 * public setters later change the string, pixel size or colour and request a new layout or redraw.
 */
package co.talrilio.dvpn.core.platform.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import co.talrilio.dvpn.R
import java.util.Locale

class VerticalLabelView : AppCompatTextView {

    /**
     * Has no initial value, so a labelText attribute or a setText call must come before the first
     * measure, and before all-caps is applied.
     */
    private lateinit var mText: String
    private lateinit var mTextPaint: TextPaint
    /**
     * Font ascent saved during measuring for use in onDraw; Paint reports ascent as a negative
     * number, so subtracting it adds the ascent height.
     */
    private var mAscent = 0

    /**
     * Rotation in degrees applied to the canvas in onDraw, taken from the labelRotate attribute.
     */
    private var textRotate = 0f
    /**
     * Filled in onMeasure and reused by onDraw, so drawing uses the bounds from the last measure
     * pass.
     */
    private val textBounds = Rect()

    constructor(context: Context) : super(context) {
        initLabelView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLabelView(attrs)
    }

    private fun initLabelView(attrs: AttributeSet?) {
        mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mTextPaint.textSize = DEFAULT_TEXT_SIZE.toFloat()
        mTextPaint.color = Color.BLACK
        mTextPaint.textAlign = Paint.Align.CENTER

        // Fixed pixel padding, read by both measuring and drawing.
        setPadding(0, 25, 25, 25)
        gravity = Gravity.CENTER_VERTICAL

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.VerticalLabelView)

            a.getString(R.styleable.VerticalLabelView_labelText)?.let {
                setText(it)
            }
            applyTextColor(a.getColor(R.styleable.VerticalLabelView_labelTextColor, Color.BLACK))

            // A missing or zero dimension keeps the 15px default set above.
            val dimensionTextSize = a.getDimensionPixelOffset(R.styleable.VerticalLabelView_textSize, 0)
            if (dimensionTextSize > 0) {
                setTextSize(dimensionTextSize)
            }
            // Runs after the label text is read, so that stored string is uppercased in place;
            // text passed later to setText is not uppercased.
            applyTextAllCaps(a.getBoolean(R.styleable.VerticalLabelView_labelAllCaps, false))
            applyTextRotate(a.getFloat(R.styleable.VerticalLabelView_labelRotate, 0f))
            a.recycle()
        }
    }

    private fun applyTextAllCaps(allCaps: Boolean) {
        setAllCaps(allCaps)
        if (allCaps) mText = mText.uppercase(Locale.ROOT)
    }

    private fun applyTextRotate(rotate: Float) {
        textRotate = rotate
    }

    fun setText(text: String) {
        mText = text
        requestLayout()
        invalidate()
    }

    fun setTextSize(size: Int) {
        mTextPaint.textSize = size.toFloat()
        requestLayout()
        invalidate()
    }

    fun applyTextColor(color: Int) {
        setTextColor(color)
        mTextPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mTextPaint.getTextBounds(mText, 0, mText.length, textBounds)
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    private fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        var newWidth = specSize
        if (specMode != MeasureSpec.EXACTLY) {
            // Width comes from the text's height because the text runs vertically. With left
            // padding 0, right padding 25 and text 20px tall, this gives 45, which an AT_MOST
            // limit of 40 cuts to 40.
            newWidth = paddingLeft + textBounds.height() + paddingRight
            if (specMode == MeasureSpec.AT_MOST) {
                newWidth = newWidth.coerceAtMost(specSize)
            }
        }
        return newWidth
    }

    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        var newHeight = specSize
        mAscent = mTextPaint.ascent().toInt()
        if (specMode != MeasureSpec.EXACTLY) {
            // Height comes from the text's width, mirroring measureWidth; EXACTLY keeps the given
            // size unchanged.
            newHeight = paddingTop + textBounds.width() + paddingBottom
            if (specMode == MeasureSpec.AT_MOST) {
                newHeight = newHeight.coerceAtMost(specSize)
            }
        }
        return newHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shifts right by the top padding plus the ascent height and down by the left padding plus
        // half the text width, before the rotation turns the drawing axes.
        canvas.translate(
            (paddingTop - mAscent).toFloat(),
            paddingLeft + textBounds.width() / 2.0f
        )
        canvas.rotate(textRotate)
        // The paint is centre-aligned, so these offsets place the text's middle relative to the
        // moved and rotated origin, comparing the current view size with the measured text bounds.
        canvas.drawText(mText, -(height - textBounds.width()) / 2.0f, -(width - textBounds.height()) / 2.0f, mTextPaint)
    }

    companion object {
        const val DEFAULT_TEXT_SIZE = 15
    }
}
