/*
 * Gives failure-or-success results one shape that use cases return and callers branch on: fold
 * picks a handler by side, map transforms only a Right and passes a Left through unchanged, and
 * the require functions unwrap one side or throw IllegalStateException naming the other.
 */
package co.talrilio.dvpn.domain.core.functional

/**
 * A value of one of two types: by convention [Left] holds a failure and [Right] a success.
 */
sealed class Either<out L, out R> {

    data class Left<out L>(val a: L) : Either<L, Nothing>()

    data class Right<out R>(val b: R) : Either<Nothing, R>()

    val isRight get() = this is Right

    val isLeft get() = this is Left

    fun fold(fnL: (L) -> Any, fnR: (R) -> Any): Any =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }
}

fun <L, R> Either<L, R>.requireLeft(): L = when (this) {
    is Either.Left -> a
    is Either.Right -> throw IllegalStateException("Either is Right: $this")
}

fun <L, R> Either<L, R>.requireRight(): R = when (this) {
    is Either.Right -> b
    is Either.Left -> throw IllegalStateException("Either is Left: $this")
}

fun <T, L, R> Either<L, R>.map(fn: (R) -> T): Either<L, T> = when (this) {
    is Either.Left -> this
    is Either.Right -> Either.Right(fn(b))
}
