package co.talrilio.dvpn.core.platform.util

import android.text.InputFilter
import android.text.Spanned

/** Lets an edit take only whole numbers from [min] to [max]; other edits are dropped. */
class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val value = result.toIntOrNull() ?: return if (result.isEmpty()) null else ""
        return if (value in min..max) null else ""
    }
}
