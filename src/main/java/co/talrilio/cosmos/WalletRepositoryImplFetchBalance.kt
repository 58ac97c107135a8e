/*
 * Internal suspend extension that forwards the account to fetchBalance and returns its result
 * unchanged.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.dao.Account

internal suspend fun WalletRepositoryImpl.loadBalance(account: Account) =
    fetchBalance(account)
