package co.talrilio.dvpn.domain.core.exception

/**
 * Base class for every failure a use case or repository hands back on the Left of an Either.
 * Features that need their own failures extend [FeatureFailure].
 */
sealed class Failure {
    object NetworkConnection : Failure()
    object ServerError : Failure()
    object ApiError : Failure()
    object AppError : Failure()

    /** Extend this class for feature specific failures. */
    abstract class FeatureFailure : Failure()
}
