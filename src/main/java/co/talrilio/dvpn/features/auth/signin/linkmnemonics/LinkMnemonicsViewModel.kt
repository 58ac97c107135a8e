/*
 * Runs one of two mnemonic-linking use cases, local or cloud, and turns its result into a
 * LinkMnemonicsState that observers read through LiveData. Both public methods send the result to
 * handleLink, so either path ends in the same three states. No state is published until a use case
 * reports back.
 */
package co.talrilio.dvpn.features.auth.signin.linkmnemonics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.LinkCloudMnemonics
import co.talrilio.dvpn.domain.features.solar.LinkLocalMnemonics
import co.talrilio.dvpn.features.auth.state.LinkMnemonicsState

class LinkMnemonicsViewModel(
    private val linkLocalMnemonics: LinkLocalMnemonics,
    private val linkCloudMnemonics: LinkCloudMnemonics
) : BaseViewModel() {

    /**
     * Only this class writes the state; the public property below exposes it read-only.
     */
    private val _linkMnemonicsState = MutableLiveData<LinkMnemonicsState>()

    val linkMnemonicsState: LiveData<LinkMnemonicsState> get() = _linkMnemonicsState


    fun linkLocalMnemonics() {
        linkLocalMnemonics.invoke(viewModelScope) { linkMnemonics ->
            handleLink(linkMnemonics)
        }
    }

    fun linkCloudMnemonics() {
        linkCloudMnemonics.invoke(viewModelScope) { linkMnemonics ->
            handleLink(linkMnemonics)
        }
    }

    /**
     * A Right result maps to Success; on a Left, only a network-connection failure gets its own
     * state, and any other Failure becomes the generic Failure state.
     */
    private fun handleLink(linkMnemonics: Either<Failure, Success>) {
        if (linkMnemonics.isRight) {
            _linkMnemonicsState.value = LinkMnemonicsState.Success
        } else {
            _linkMnemonicsState.value = if (linkMnemonics.requireLeft() is Failure.NetworkConnection)
                LinkMnemonicsState.NetworkConnectionFailure
            else
                LinkMnemonicsState.Failure
        }
    }
}
