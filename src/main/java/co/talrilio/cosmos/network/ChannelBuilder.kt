package co.talrilio.cosmos.network

import co.talrilio.cosmos.base.BaseChain

import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder

import java.util.concurrent.ConcurrentHashMap

/** One gRPC channel per chain endpoint, reused by every query and broadcast. */
object ChannelBuilder {

    private val channels = ConcurrentHashMap<String, ManagedChannel>()

    fun getChain(chain: BaseChain): ManagedChannel =
        channels.getOrPut(chain.grpcEndpoint) {
            ManagedChannelBuilder.forTarget(chain.grpcEndpoint).apply {
                if (chain.grpcEndpoint.startsWith("localhost:")) usePlaintext()
            }.build()
        }
}
