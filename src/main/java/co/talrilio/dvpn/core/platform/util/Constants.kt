/*
 * Holds app-wide constants: list view-type ids, timer lengths in milliseconds, a token rate, a
 * filter key, web addresses and in-app purchase offering ids.
 */
package co.talrilio.dvpn.core.platform.util

/**
 * Each view-type value here is distinct, and any new one should be too so that no two types share
 * an id.
 */
const val VIEW_TYPE_ITEM = 0
const val VIEW_TYPE_LOADING = 1
const val VIEW_TYPE_NODE = 2
const val VIEW_TYPE_SUBSCRIPTION = 3
const val VIEW_TYPE_QUICK = 4
const val VIEW_TYPE_FAVORITE = 5

/**
 * 30000 ms split into INTERVAL_SECOND steps of 1000 ms gives 30 steps.
 */
const val MNEMONICS_COUNT_DOWN: Long = 30000
const val INTERVAL_SECOND: Long = 1000

const val TOKEN_EXCHANGE_RATE: Int = 100
const val APPLY_FILTER_KEY = "apply_filters"

const val SOLAR_SUPPORT_URL = "https://support.vendor.example"

const val GOOGLE_SUPPORT_URL = "https://support.google.com/googleplay/answer/7018481?hl=en&ref_topic=1689236"

const val SOLAR_TERMS_OF_SERVICE_URL = "https://vendor.example/tos"

const val SOLAR_PRIVACY_URL = "https://vendor.example/privacy"

const val SOLAR_BASE_URL = "https://vendor.example/"
const val SOLAR_ID_SIGN_IN_REDIRECT_URL = "https://account.vendor.example/sign-in"
const val SOLAR_ID_RESTORE_URL = "https://account.vendor.example/recover?type=inapp"

//in-app purchase offerings
const val SOLAR_LABS_STEALTH_OFFERINGS = "solarlabs_stealth"
const val SOLAR_LABS_GEMS_OFFERINGS = "solarlabs_gems"
