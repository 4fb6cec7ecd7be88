// Stand-in for the messaging library's RPC server, over amqp-client: serves the handlers of initRPC().
package fr.aquasys.rabbitmq.api

import com.rabbitmq.client.{AMQP, BuiltinExchangeType, DefaultConsumer, Envelope}
import play.api.libs.json.{JsValue, Json}

trait RPC {

  /**
   * Queue name, exchange, then each handler with its routing key and the reader class of its message.
   */
  def initRPC(): (String, String, Seq[(JsValue => String, String, Option[Class[_]])])

  /**
   * Binds the queue on the exchange under each handler's routing key, then answers each request with
   * its handler's string, sent to the request's reply-to with its correlation id.
   */
  def startRPC(): Unit = {
    val (queue, exchange, handlers) = initRPC()
    val byKey = handlers.map(handler => handler._2 -> handler._1).toMap
    val channel = Broker.connection.createChannel()
    channel.exchangeDeclare(exchange, BuiltinExchangeType.DIRECT, true)
    channel.queueDeclare(queue, true, false, false, null)
    byKey.keys.foreach(key => channel.queueBind(queue, exchange, key))
    channel.basicConsume(queue, true, new DefaultConsumer(channel) {
      override def handleDelivery(tag: String, envelope: Envelope, properties: AMQP.BasicProperties, body: Array[Byte]): Unit = {
        val reply = try {
          byKey(envelope.getRoutingKey)(Json.parse(body))
        } catch {
          case e: Exception =>
            LogUtil.error("Request " + envelope.getRoutingKey + " failed : " + e)
            Json.obj("error" -> 500).toString()
        }
        if (properties.getReplyTo != null) {
          val replyProperties = new AMQP.BasicProperties.Builder().correlationId(properties.getCorrelationId).build()
          channel.basicPublish("", properties.getReplyTo, replyProperties, reply.getBytes("UTF-8"))
        }
      }
    })
    LogUtil.info("Serving " + byKey.size + " routes on queue " + queue)
  }
}
