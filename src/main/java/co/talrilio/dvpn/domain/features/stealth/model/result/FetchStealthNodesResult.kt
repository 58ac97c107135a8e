package co.talrilio.dvpn.domain.features.stealth.model.result

import co.talrilio.dvpn.domain.features.stealth.model.StealthClientNode

/** One page of stealth nodes plus its paging counters. */
data class FetchStealthNodesResult(
    val currentPage: Int,
    val data: List<StealthClientNode>,
    val lastPage: Int,
    val perPage: Int,
    val total: Int
)
