// Stand-in for the messaging library's connection: one connection to the RabbitMQ server of the
// settings (rabbitmq.host, rabbitmq.port), opened at its first use.
package fr.aquasys.rabbitmq.api

import com.rabbitmq.client.{Connection, ConnectionFactory}
import com.typesafe.config.ConfigFactory

object Broker {
  lazy val connection: Connection = {
    val config = ConfigFactory.load()
    val factory = new ConnectionFactory()
    factory.setHost(config.getString("rabbitmq.host"))
    factory.setPort(config.getInt("rabbitmq.port"))
    factory.newConnection()
  }
}
