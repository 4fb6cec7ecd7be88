// Stand-in for the messaging library's exchange names.
package fr.aquasys.rabbitmq.api

object RoutingStore {
  val RPC_EXCHANGE = "rpc"
  val TOPIC_EXCHANGE = "topic"
}
