/*
 * Internal suspend extension that forwards the account to fetchAuthorization and returns its
 * result unchanged.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.dao.Account

internal suspend fun WalletRepositoryImpl.loadAuthorization(account: Account) =
    fetchAuthorization(account)
