package co.talrilio.dvpn.core.platform.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A function that runs [destinationFunction] with the last value given once [waitMs] pass without a new one. */
fun <T> debounce(waitMs: Long = 300L, coroutineScope: CoroutineScope, destinationFunction: (T) -> Unit): (T) -> Unit {
    var job: Job? = null
    return { value ->
        job?.cancel()
        job = coroutineScope.launch {
            delay(waitMs)
            destinationFunction(value)
        }
    }
}
