/*
 * Data class holding the Mnemonic list fetchMnemonics returns on success.
 */
package co.talrilio.dvpn.domain.features.solar.model.result

import co.talrilio.dvpn.domain.features.solar.model.Mnemonic

data class FetchMnemonicsResult(
    val mnemonics: List<Mnemonic>
)
