/*
 * Wraps an inflated switch with on and off labels, fading the matching label in and the other out
 * whenever the checked state changes. User taps reach the outside listener through the switch's
 * own listener. setChecked raises checkedOverride around its state change, so a programmatic
 * change updates the labels without calling that listener. The enabled state is passed down to the
 * inner switch.
 */
package co.talrilio.dvpn.core.platform.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.visibility

class VpnToggle @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyleAttr) {

    private val vpnSwitch: SwitchCompat
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * True only while setChecked changes the switch, so the forwarded callback and label animation
     * in the switch listener are skipped.
     */
    private var checkedOverride = false

    private val onText: TextView
    private val offText: TextView

    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.vpn_toggle, this)

        vpnSwitch = findViewById(R.id.vpn_switch)
        onText = findViewById(R.id.on_text)
        offText = findViewById(R.id.off_text)

        vpnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (checkedOverride.not()) {
                animateViewVisibility(onText, isChecked)
                animateViewVisibility(offText, !isChecked)
                checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
        }

        // Consumes move events so the thumb cannot be dragged; other events return false and reach
        // the switch, so taps still toggle it.
        vpnSwitch.setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_MOVE
        }

        // The initial label visibility is set directly, without animation.
        visibility(onText, vpnSwitch.isChecked)
        visibility(offText, !vpnSwitch.isChecked)
    }

    fun setOnCheckedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
        this.checkedChangeListener = checkedChangeListener
    }

    override fun setEnabled(enabled: Boolean) {
        vpnSwitch.isEnabled = enabled
        super.setEnabled(enabled)
    }

    fun setChecked(checked: Boolean) {
        checkedOverride = true
        vpnSwitch.isChecked = checked
        checkedOverride = false

        // Animated here because the switch listener skips its work while checkedOverride is set;
        // this runs even when the state did not change.
        animateViewVisibility(onText, checked)
        animateViewVisibility(offText, !checked)
    }

    private fun animateViewVisibility(view: View?, isVisible: Boolean) {
        // Fades alpha over 100 ms and updates visibility only when the fade ends; a cancelled fade
        // leaves visibility as it was.
        view?.animate()?.alpha(if (isVisible) 1.0F else 0F)
            ?.setDuration(100)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view?.let {
                        visibility(it, isVisible)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
            })
    }

    fun isChecked(): Boolean {
        return vpnSwitch.isChecked
    }
}
