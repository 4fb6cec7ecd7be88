// Stand-in for the messaging library's topic listener: the routing key and the handler of its messages.
package fr.aquasys.rabbitmq.api

import com.rabbitmq.client.{AMQP, BuiltinExchangeType, DefaultConsumer, Envelope}
import play.api.libs.json.{JsValue, Json}
import scala.concurrent.{ExecutionContext, Future}

trait Topic {
  def initTopic(): (String, (String, JsValue) => Unit)

  /**
   * Binds the queue named by the routing key on the topic exchange under that key, then hands each message to the
   * handler off the consumer thread.
   */
  def startTopic(): Unit = {
    val (key, handler) = initTopic()
    val channel = Broker.connection.createChannel()
    channel.exchangeDeclare(RoutingStore.TOPIC_EXCHANGE, BuiltinExchangeType.TOPIC, true)
    channel.queueDeclare(key, true, false, false, null)
    channel.queueBind(key, RoutingStore.TOPIC_EXCHANGE, key)
    channel.basicConsume(key, true, new DefaultConsumer(channel) {
      override def handleDelivery(tag: String, envelope: Envelope, properties: AMQP.BasicProperties, body: Array[Byte]): Unit =
        Future(handler(envelope.getRoutingKey, Json.parse(body)))(ExecutionContext.global)
    })
    LogUtil.info("Listening to " + key)
  }
}
