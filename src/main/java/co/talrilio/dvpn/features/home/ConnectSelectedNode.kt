/*
 * Connects to the selected node according to its node type. A DVPN node asks the DVPN view model
 * for a service intent, and a stealth node asks the stealth view model. A non-null intent goes to
 * that type's permission launcher. Otherwise the fragment's connect handler gets the connect
 * button's checked state.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.node.NodeData
import kotlinx.coroutines.CoroutineScope

internal class ConnectSelectedNode(
    private val selectedNode: NodeData,
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Node types other than DVPN and STEALTH do nothing here.
        when (selectedNode.nodeType) {
            NodeData.NodeType.DVPN -> {
                val either = fragment.dvpnViewModel.vpnServiceIntent(fragment.requireActivity())
                // A Left result skips both launching and connecting.
                if (either.isRight) {
                    val intent = either.requireRight()
                    intent?.let(fragment.dvpnPermissionLauncher::launch)
                        ?: fragment.permissionResultConnect(fragment.binding.btnConnect.isChecked)
                }
            }

            NodeData.NodeType.STEALTH -> fragment.stealthViewModel.prepareStealthService { intent ->
                if (intent == null) {
                    fragment.stealthPermissionResultConnect(fragment.binding.btnConnect.isChecked)
                } else {
                    fragment.stealthPermissionLauncher.launch(intent)
                }
            }

            else -> Unit
        }
    }
}
