/*
 * Closed set of three outcomes: success, network connection failure, or other failure.
 */
package co.talrilio.dvpn.features.auth.state

sealed class LinkMnemonicsState {
    object Success : LinkMnemonicsState()
    object NetworkConnectionFailure : LinkMnemonicsState()
    object Failure : LinkMnemonicsState()
}
