/*
 * Use case with no parameters that reads the own IP from the remote repository; it always returns
 * Right, even when the IP is null.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

class GetOwnIP(private val hubRepository: HubRemoteRepository) :
    BaseUseCaseNoParams<String?>() {
    override suspend fun run() = Either.Right(hubRepository.fetchOwnIp())
}
