/*
 * Wraps an inflated switch with no labels. It forwards user-driven checked changes to an outside
 * listener, while the checkedOverride flag keeps programmatic changes from setChecked from
 * reaching it. Drag moves on the switch are consumed, so only taps toggle it, and the enabled
 * state is passed to the switch.
 */
package co.talrilio.dvpn.core.platform.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import co.talrilio.dvpn.R

class VpnToggleV2 @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyleAttr) {

    private val vpnSwitch: SwitchCompat
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var checkedOverride = false

    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.vpn_toggle2, this)

        vpnSwitch = findViewById(R.id.vpn_switch)

        vpnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (checkedOverride.not()) {
                checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
        }

        // Returning true only for move events stops dragging the thumb; taps and other events fall
        // through to the switch.
        vpnSwitch.setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_MOVE
        }
    }

    fun setOnCheckedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
        this.checkedChangeListener = checkedChangeListener
    }

    override fun setEnabled(enabled: Boolean) {
        vpnSwitch.isEnabled = enabled
        super.setEnabled(enabled)
    }

    fun setChecked(checked: Boolean) {
        // Set before the change and cleared after it, so the switch's listener, called during
        // setChecked, sees the flag and does not forward the change.
        checkedOverride = true
        vpnSwitch.isChecked = checked
        checkedOverride = false
    }

    fun isChecked(): Boolean {
        return vpnSwitch.isChecked
    }
}
