/*
 * Calls the repository's loadTunnels, not getTunnels, and returns its list or Failure unchanged,
 * adding no logic of its own.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class LoadTunnels(private val repository: DVPNRepository) : BaseUseCaseNoParams<List<DvpnTunnel>>() {

    override suspend fun run(): Either<Failure, List<DvpnTunnel>> = repository.loadTunnels()
}
