/*
 * Wraps LiveData.observe so screens pass plain lambdas: null values are dropped before they reach
 * the callback, and observing follows the owner's lifecycle.
 */
package co.talrilio.dvpn.core.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import co.talrilio.dvpn.domain.core.exception.Failure

/** Hands every non-null value of [observable] to [observer] while this owner is started. */
fun <T, L : LiveData<T>> LifecycleOwner.observe(observable: L, observer: (T) -> Unit) =
    observable.observe(this) { value -> value?.let(observer) }

/**
 * Java callers see this as observeOf, taking the owner first.
 */
@JvmName("observeOf")
fun <T, L : LiveData<T>> observe(owner: LifecycleOwner, liveData: L, body: (T) -> Unit) = owner.observe(liveData, body)

/**
 * Works the same way as observe, for failure streams only.
 */
fun <L : LiveData<Failure>> LifecycleOwner.failure(liveData: L, body: (Failure) -> Unit) =
    liveData.observe(this) { value -> value?.let(body) }

@JvmName("failureOf")
fun <L : LiveData<Failure>> failure(owner: LifecycleOwner, liveData: L, body: (Failure) -> Unit) =
    owner.failure(liveData, body)
