/*
 * Sends requests to mark or unmark one stealth node as a favourite and reports each result to the
 * UI. Each public method passes the node's id to a use case, which runs in viewModelScope and
 * calls back with its result. The callback turns that result into a FavouriteStealthNodeState and
 * posts it on a separate LiveEvent for adding or for removing, so observers can tell the two
 * apart.
 */
package co.talrilio.dvpn.features.stealth

import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.LiveEvent
import co.talrilio.dvpn.domain.features.stealth.AddFavouriteStealthNode
import co.talrilio.dvpn.domain.features.stealth.RemoveFavouriteStealthNode
import co.talrilio.dvpn.domain.features.stealth.model.request.FavouriteStealthNodeParams
import co.talrilio.dvpn.features.stealth.model.StealthNodeModel
import co.talrilio.dvpn.features.stealth.state.FavouriteStealthNodeState

class StealthFavouritesViewModel(
    private val addFavouriteStealthNode: AddFavouriteStealthNode,
    private val removeFavouriteStealthNode: RemoveFavouriteStealthNode) : BaseViewModel() {

    private val _favouriteStealthNodeState = LiveEvent<FavouriteStealthNodeState>()
    val favouriteStealthNodeState = _favouriteStealthNodeState

    private val _unfavouriteStealthNodeState = LiveEvent<FavouriteStealthNodeState>()
    val unfavouriteStealthNodeState = _unfavouriteStealthNodeState

    /**
     * The node's stealth client id is wrapped in a one-element list, since the params take a list
     * of ids.
     */
    fun favouriteStealthNode(stealthNodeModel: StealthNodeModel) {
        addFavouriteStealthNode(
            viewModelScope,
            FavouriteStealthNodeParams(listOf(stealthNodeModel.nodeData.stealthClientNode.id))
        ) {
            // This runs in the callback, after the use case finishes; Success carries the node
            // copied with isFavourite true, while Failure carries no node.
            _favouriteStealthNodeState.value = if (it.isRight) {
                FavouriteStealthNodeState.Success(stealthNodeModel.copy(isFavourite = true))
            } else {
                FavouriteStealthNodeState.Failure
            }
        }
    }

    fun unfavouriteStealthNode(stealthNodeModel: StealthNodeModel) {
        removeFavouriteStealthNode(
            viewModelScope,
            FavouriteStealthNodeParams(listOf(stealthNodeModel.nodeData.stealthClientNode.id))
        ) {
            _unfavouriteStealthNodeState.value = if (it.isRight) {
                // Same mapping as favouriting, but the copy has isFavourite false.
                FavouriteStealthNodeState.Success(stealthNodeModel.copy(isFavourite = false))
            } else {
                FavouriteStealthNodeState.Failure
            }
        }
    }
}
