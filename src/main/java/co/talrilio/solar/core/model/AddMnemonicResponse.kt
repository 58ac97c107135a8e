/*
 * Response body holding a single boolean result for adding a mnemonic.
 */
package co.talrilio.solar.core.model

data class AddMnemonicResponse(
    val result: Boolean
)
