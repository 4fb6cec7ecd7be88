// Stand-in for the messaging library's client side, over amqp-client: RPC calls and topic messages.
package fr.aquasys.rabbitmq.api

import java.util.UUID

import com.rabbitmq.client.{AMQP, BuiltinExchangeType, DefaultConsumer, Envelope}
import play.api.libs.json.{Json, Reads}

import scala.concurrent.{Future, Promise}

trait Producer {
  val logUtil = new fr.aquasys.rabbitmq.util.LogUtil

  /**
   * Publishes the message under the routing key with a reply-to and a correlation id; the future
   * completes with the reply read as T.
   */
  def sendRPC[T](routingKey: String, message: String)(implicit reads: Reads[T]): Future[T] = {
    val promise = Promise[T]()
    val channel = Broker.connection.createChannel()
    val correlationId = UUID.randomUUID().toString
    val replyQueue = "amq.rabbitmq.reply-to"
    channel.basicConsume(replyQueue, true, new DefaultConsumer(channel) {
      override def handleDelivery(tag: String, envelope: Envelope, properties: AMQP.BasicProperties, body: Array[Byte]): Unit =
        if (properties.getCorrelationId == correlationId) {
          promise.complete(scala.util.Try(Json.parse(body).as[T]))
          channel.close()
        }
    })
    val properties = new AMQP.BasicProperties.Builder().correlationId(correlationId).replyTo(replyQueue).build()
    channel.basicPublish(RoutingStore.RPC_EXCHANGE, routingKey, properties, message.getBytes("UTF-8"))
    promise.future
  }

  def sendTopic(routingKey: String, message: String): Unit = {
    val channel = Broker.connection.createChannel()
    channel.exchangeDeclare(RoutingStore.TOPIC_EXCHANGE, BuiltinExchangeType.TOPIC, true)
    channel.basicPublish(RoutingStore.TOPIC_EXCHANGE, routingKey, null, message.getBytes("UTF-8"))
    channel.close()
  }
}
