package co.talrilio.dvpn.core.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import co.talrilio.dvpn.domain.core.exception.Failure

/** Hands every value of [liveData] to [body] while this owner is started. */
fun <T : Any, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) =
    liveData.observe(this) { value -> value?.let(body) }

@JvmName("observeOf")
fun <T : Any, L : LiveData<T>> observe(owner: LifecycleOwner, liveData: L, body: (T) -> Unit) = owner.observe(liveData, body)

fun <L : LiveData<Failure>> LifecycleOwner.failure(liveData: L, body: (Failure) -> Unit) =
    liveData.observe(this) { value -> value?.let(body) }

@JvmName("failureOf")
fun <L : LiveData<Failure>> failure(owner: LifecycleOwner, liveData: L, body: (Failure) -> Unit) =
    owner.failure(liveData, body)
