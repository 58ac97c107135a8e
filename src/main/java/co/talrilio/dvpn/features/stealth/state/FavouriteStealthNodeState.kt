/*
 * Either a single node model on success, or a failure with no detail.
 */
package co.talrilio.dvpn.features.stealth.state

import co.talrilio.dvpn.features.stealth.model.StealthNodeModel

sealed class FavouriteStealthNodeState {
    data class Success(val stealthNodeModel: StealthNodeModel) : FavouriteStealthNodeState()
    object Failure : FavouriteStealthNodeState()
}
