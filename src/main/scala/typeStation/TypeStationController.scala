/*
 * Serves the station types of two lists, one for qualitometers and one for piezometers, each
 * fetched from the DAO by the fixed key passed and returned as JSON.
 */
package typeStation

import javax.inject.{Inject, Singleton}

import typeStation.dao.TypeStationDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class TypeStationController @Inject()(implicit typeStationDao: TypeStationDao) {

  def getQualitometerType(message: JsValue): String = Json.toJson(typeStationDao.getAll("QUALITOMETRES.TYPE")).toString()

  def getPiezometerType(message: JsValue): String = Json.toJson(typeStationDao.getAll("PIEZOMETRES.TYPE")).toString()
}
