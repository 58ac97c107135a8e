package co.talrilio.cosmos.base

/**
 * The chains the wallet knows: the address prefix, the chain id signed transactions name, the fee
 * denom and the gRPC endpoint (a setting, `cosmos.grpcEndpoint`, points it at another host).
 */
enum class BaseChain(
    val chainName: String,
    val chainId: String,
    val addressPrefix: String,
    val denom: String,
    private val defaultEndpoint: String
) {
    SENTINEL_MAIN("SENTINEL_MAIN", "sentinelhub-2", "sent", "udvpn", "grpc.chain.example:9090");

    val grpcEndpoint: String
        get() = System.getProperty("cosmos.grpcEndpoint", defaultEndpoint)

    companion object {
        /** The chain of the given name; the dVPN chain when the name is unknown. */
        fun getChain(chainName: String?): BaseChain = values().firstOrNull { it.chainName == chainName } ?: SENTINEL_MAIN
    }
}
