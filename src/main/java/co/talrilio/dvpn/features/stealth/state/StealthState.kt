/*
 * Six dataless status outcomes: active, active for another account, expired, not found, and
 * connection or general error.
 */
package co.talrilio.dvpn.features.stealth.state

sealed class StealthState {
    object Active : StealthState()
    object ActiveForAnotherAccount : StealthState()
    object Expired : StealthState()
    object NotFound : StealthState()
    object ConnectionError : StealthState()
    object Error : StealthState()
}
