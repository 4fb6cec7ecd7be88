// Example client: the calling service's part of one RPC request, through the messaging stand-in.
// Arguments: the routing key, then the JSON body (default {}); prints the reply.
package fr.aquasys.rabbitmq.example

import fr.aquasys.rabbitmq.api.{Broker, Producer}
import play.api.libs.json.JsValue

import scala.concurrent.Await
import scala.concurrent.duration._

object ExampleClient extends Producer {
  def main(args: Array[String]): Unit = {
    val reply = Await.result(sendRPC[JsValue](args(0), args.lift(1).getOrElse("{}")), 30.seconds)
    println(reply)
    Broker.connection.close()
  }
}
