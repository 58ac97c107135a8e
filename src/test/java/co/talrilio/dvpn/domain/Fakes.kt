package co.talrilio.dvpn.domain

import java.lang.reflect.Proxy

/**
 * A fake of an interface whose members answer from [answers] by name; each call is recorded in
 * [calls]. A suspend member answers without suspending, so the given value is its result.
 */
class Fake<T : Any>(type: Class<T>, private val answers: Map<String, (Array<out Any?>) -> Any?>) {

    val calls = mutableListOf<String>()

    @Suppress("UNCHECKED_CAST")
    val instance: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        calls += method.name
        val answer = answers[method.name] ?: error("unexpected call ${method.name}")
        answer(args ?: emptyArray())
    } as T
}

inline fun <reified T : Any> fake(vararg answers: Pair<String, (Array<out Any?>) -> Any?>) =
    Fake(T::class.java, answers.toMap())
