// Stand-in for the messaging library's topic listener: the routing key and the handler of its messages.
package fr.aquasys.rabbitmq.api

import play.api.libs.json.JsValue

trait Topic {
  def initTopic(): (String, (String, JsValue) => Unit)
}
