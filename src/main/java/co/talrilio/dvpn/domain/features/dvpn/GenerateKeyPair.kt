/*
 * Wraps the repository's new key pair in Right, so no Failure is ever returned; anything the
 * repository throws propagates out of the launched coroutine instead.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.dvpn.model.KeyPair
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class GenerateKeyPair(private val repository: DVPNRepository) : BaseUseCaseNoParams<KeyPair>() {

    override suspend fun run(): Either<Failure, KeyPair> = Either.Right(repository.generateKeyPair())
}
