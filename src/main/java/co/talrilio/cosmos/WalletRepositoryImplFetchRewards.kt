/*
 * Internal suspend extension that forwards the account to fetchRewards and returns its result
 * unchanged.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.dao.Account

internal suspend fun WalletRepositoryImpl.loadRewards(account: Account) =
    fetchRewards(account)
