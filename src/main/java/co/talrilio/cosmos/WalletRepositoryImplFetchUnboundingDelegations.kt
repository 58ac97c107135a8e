/*
 * Internal suspend extension that forwards the account to fetchUnboundingDelegations and returns
 * its result unchanged.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.dao.Account

internal suspend fun WalletRepositoryImpl.loadUnboundingDelegations(account: Account) =
    fetchUnboundingDelegations(account)
