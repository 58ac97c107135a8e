/*
 * Passes a tunnel name, a node's VPN profile, a key pair and a subscription id to the repository's
 * createOrUpdate and returns its Either unchanged; BaseUseCase runs the call on the IO dispatcher
 * and delivers the result in the caller's scope.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.dvpn.model.KeyPair
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.model.VpnProfile

class CreateTunnel(private val repository: DVPNRepository) :
    BaseUseCase<CreateTunnel.Success, CreateTunnel.Params>() {

    data class Params(val name: String, val profile: VpnProfile, val keys: KeyPair, val subscriptionId: Long)

    data class Success(val tunnel: DvpnTunnel)

    override suspend fun run(params: Params): Either<Failure, Success> =
        repository.createOrUpdate(params.name, params.profile, params.keys, params.subscriptionId)
}
