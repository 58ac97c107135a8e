/*
 * Sealed outcome of redeeming a code, made of seven data-free singleton objects: one success, a
 * network connection failure, an unknown error, and four cases about the blockchain address or
 * promotion code.
 */
package co.talrilio.dvpn.features.profile.state

sealed class RedeemCodeState {

    object Success : RedeemCodeState()

    object NetworkConnectionFailure : RedeemCodeState()

    object UnknownError : RedeemCodeState()

    object InvalidBlockchainAddress: RedeemCodeState()

    object InvalidPromotionCode: RedeemCodeState()

    object PromotionCodeRequiresSolarId: RedeemCodeState()

    object PromotionCodeNotValidForThisAccount: RedeemCodeState()

}
