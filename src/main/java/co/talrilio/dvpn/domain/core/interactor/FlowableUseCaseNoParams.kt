package co.talrilio.dvpn.domain.core.interactor

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * A use case without parameters whose results arrive as a flow; each one is handed to the caller.
 */
abstract class FlowableUseCaseNoParams<out Type> {

    abstract suspend fun run(): Flow<Either<Failure, Type>>

    operator fun invoke(scope: CoroutineScope, onResult: (Either<Failure, Type>) -> Unit = {}) {
        scope.launch {
            run().flowOn(Dispatchers.IO).collect { onResult(it) }
        }
    }
}
