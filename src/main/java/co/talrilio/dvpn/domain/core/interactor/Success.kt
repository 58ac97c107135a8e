package co.talrilio.dvpn.domain.core.interactor

/** The result of a use case that has nothing to hand back. */
object Success
