package co.talrilio.dvpn.domain.core.interactor

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A use case without parameters, run off the main thread; the result comes back in the caller's scope.
 */
abstract class BaseUseCaseNoParams<out Type> {

    abstract suspend fun run(): Either<Failure, Type>

    operator fun invoke(scope: CoroutineScope, onResult: (Either<Failure, Type>) -> Unit = {}) {
        scope.launch {
            val result = withContext(Dispatchers.IO) { run() }
            onResult(result)
        }
    }
}
