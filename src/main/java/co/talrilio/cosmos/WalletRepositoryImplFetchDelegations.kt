/*
 * Internal suspend extension that forwards the account to fetchDelegations and returns its result
 * unchanged.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.dao.Account

internal suspend fun WalletRepositoryImpl.loadDelegations(account: Account) =
    fetchDelegations(account)
