/*
 * Internal suspend extension that forwards the account to fetchNodeInfo and returns its result
 * unchanged.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.dao.Account

internal suspend fun WalletRepositoryImpl.loadNodeInfo(account: Account) =
    fetchNodeInfo(account)
