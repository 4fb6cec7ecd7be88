/*
 * Serves the city referential through the inherited CodeNameController handlers. It adds two reads
 * that ignore the message and return the cedex list and the city history as JSON text.
 */
package city.controller

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.city.model.{City, CityDao}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsValue, Json}
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class CityController @Inject()(implicit cityDao: CityDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[String, City]("city", cityDao, City) {

  def getCedex(message: JsValue): String = Json.toJson(cityDao.getCedex).toString()

  def getCitiesHisto(message: JsValue): String = Json.toJson(cityDao.getCitiesHisto).toString()
}
