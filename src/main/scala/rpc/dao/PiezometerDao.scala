/*
 * Fetches one piezometer by id through a blocking RabbitMQ RPC call, always sent under the fixed
 * user referencial_service.
 */
package rpc.dao

import javax.inject.{Inject, Singleton}

import fr.aquasys.rabbitmq.api.Producer
import fr.aquasys.rabbitmq.api.constant.StationRouting
import play.api.libs.json._
import rpc.domain.Piezometer

import scala.concurrent.Await
import scala.concurrent.duration._

/**
 * Piezometer RPC data access object
 */
@Singleton
class PiezometerDao @Inject()() extends Producer {
  def get(id: Int) : Piezometer = {
    // Await.result throws if no reply arrives within two minutes.
    Await.result(sendRPC[Piezometer](
      StationRouting.STATION_PIEZOMETER_ID_READ,
      Json.obj(
        "id" → id,
        "user" → "referencial_service"
      ).toString()
    ), 2.minutes)
  }
}
