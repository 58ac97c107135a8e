/*
 * Keeps at most one account row per chain in a SQLite table keyed by address. setAccount deletes
 * the chain's row and then inserts the new one, getAccount reads it back, and deleteAccount
 * removes it. Because address is the primary key, an address already stored under another chain
 * makes insert store nothing and return -1.
 */
package co.talrilio.cosmos.base

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import co.talrilio.cosmos.dao.Account

/** The app's own account store: the wallet's account, one per chain. */
class BaseData(context: Context) : SQLiteOpenHelper(context, "cosmos_accounts", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE account (address TEXT PRIMARY KEY, base_chain TEXT NOT NULL, public_key TEXT NOT NULL)")
    }

    /**
     * Only version 1 exists, so there is nothing to migrate.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Replaces the account kept for its chain. */
    fun setAccount(account: Account) = writableDatabase.run {
        delete("account", "base_chain = ?", arrayOf(account.baseChain))
        insert("account", null, ContentValues().apply {
            put("address", account.address)
            put("base_chain", account.baseChain)
            put("public_key", account.publicKey)
        })
    }

    /** Forgets the account kept for the chain. */
    fun deleteAccount(baseChain: String) = writableDatabase.delete("account", "base_chain = ?", arrayOf(baseChain))

    /**
     * Returns null when the chain has no row; use closes the cursor.
     */
    fun getAccount(baseChain: String): Account? =
        readableDatabase.rawQuery("SELECT address, public_key FROM account WHERE base_chain = ?", arrayOf(baseChain))
            .use { if (it.moveToFirst()) Account(it.getString(0), baseChain, it.getString(1)) else null }
}
