/*
 * Stand-in for the constructor-reference helpers of Koin 3.2's org.koin.core.module.dsl, which
 * the app's DomainDI uses (`single { new(::UseCase) }`) while the rest of the app needs
 * koin-android 3.1.6 and the koin-core 3.1.6 it is built on. Each `new` calls the constructor with
 * every parameter resolved from the scope.
 */
package org.koin.core.module.dsl

import org.koin.core.scope.Scope

inline fun <reified R> Scope.new(constructor: () -> R): R = constructor()

inline fun <reified R, reified T1> Scope.new(constructor: (T1) -> R): R = constructor(get())

inline fun <reified R, reified T1, reified T2> Scope.new(constructor: (T1, T2) -> R): R =
    constructor(get(), get())

inline fun <reified R, reified T1, reified T2, reified T3> Scope.new(constructor: (T1, T2, T3) -> R): R =
    constructor(get(), get(), get())

inline fun <reified R, reified T1, reified T2, reified T3, reified T4> Scope.new(
    constructor: (T1, T2, T3, T4) -> R
): R = constructor(get(), get(), get(), get())

inline fun <reified R, reified T1, reified T2, reified T3, reified T4, reified T5> Scope.new(
    constructor: (T1, T2, T3, T4, T5) -> R
): R = constructor(get(), get(), get(), get(), get())
