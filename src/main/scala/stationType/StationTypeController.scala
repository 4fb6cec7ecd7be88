/*
 * Returns all station types, in the DAO's code order, as a JSON array string; the message is not
 * read.
 */
package stationType

import javax.inject.{Inject, Singleton}

import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsValue, Json}
import stationType.dao.StationTypeDao

@Singleton
class StationTypeController @Inject()(implicit stationTypeDao: StationTypeDao, logUtil: LogUtil) {

  def getStationTypes(message: JsValue): String = Json.toJson(stationTypeDao.getAll).toString()
}
