package co.talrilio.dvpn.core.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import co.talrilio.dvpn.R
import co.talrilio.dvpn.databinding.DialogRedeemCodeBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a two-button alert. [onSuccess] runs on the action button, [onCancelAction] on the cancel
 * button, and [onDismissAction] when the alert is dismissed any other way.
 */
fun createAlert(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int,
    onSuccess: () -> Unit,
    onCancelAction: () -> Unit,
    onDismissAction: () -> Unit,
    @StringRes actionTitle: Int = android.R.string.ok,
    @StringRes cancelableActionTitle: Int = R.string.cancel
) {
    var answered = false
    MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(actionTitle) { _, _ -> answered = true; onSuccess() }
        .setNegativeButton(cancelableActionTitle) { _, _ -> answered = true; onCancelAction() }
        .setOnDismissListener { if (!answered) onDismissAction() }
        .show()
}

/** Asks before leaving a connected node: [onConfirm] disconnects, [onCancel] runs on cancel or dismiss. */
fun Context.createDisconnectAlert(onConfirm: () -> Unit, onCancel: () -> Unit) =
    createAlert(
        this, R.string.dialog_disconnect_title, R.string.dialog_disconnect_subtitle,
        onConfirm, onCancel, onCancel, actionTitle = R.string.disconnect
    )

@JvmName("createDisconnectAlertOf")
fun createDisconnectAlert(context: Context, disconnectAction: () -> Unit, restoreSelectedNode: () -> Unit) =
    context.createDisconnectAlert(disconnectAction, restoreSelectedNode)

fun createRestorePurchaseAlert(
    context: Context,
    onPositiveClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismiss: () -> Unit
) = createAlert(
    context, R.string.dialog_restore_purchase_title, R.string.dialog_restore_purchase_subtitle,
    onPositiveClick, onCancelClick, onDismiss
)

/**
 * Asks for a product key in an input inflated against [container]; [onRedeemCode] receives the
 * trimmed key, [onFailedFlow] runs when the alert closes without one.
 */
fun Context.createProductKeyAlert(
    container: ViewGroup,
    onRedeemCode: (String) -> Unit,
    onCancelFlow: () -> Unit,
    onFailedFlow: () -> Unit
) {
    val input = DialogRedeemCodeBinding.inflate(LayoutInflater.from(this), container, false)
    var answered = false
    MaterialAlertDialogBuilder(this)
        .setTitle(R.string.dialog_product_key_title)
        .setView(input.root)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            answered = true
            val key = input.input.text?.toString()?.trim().orEmpty()
            if (key.isEmpty()) onFailedFlow() else onRedeemCode(key)
        }
        .setNegativeButton(R.string.cancel) { _, _ -> answered = true; onCancelFlow() }
        .setOnDismissListener { if (!answered) onFailedFlow() }
        .show()
}

@JvmName("createProductKeyAlertOf")
fun createProductKeyAlert(
    context: Context,
    container: ViewGroup,
    onPositiveClick: (String) -> Unit,
    onCancelClick: () -> Unit,
    onDismiss: () -> Unit
) = context.createProductKeyAlert(container, onPositiveClick, onCancelClick, onDismiss)
