/*
 * Returns every qualitometer quality from the DAO as a JSON array string, whatever the message
 * holds.
 */
package quality.state

import javax.inject.{Inject, Singleton}

import quality.state.dao.QualitometerQualityDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class QualitometerQualityController @Inject()(implicit qualitometerQualityDao: QualitometerQualityDao) {

  def getAll(message: JsValue): String = Json.toJson(qualitometerQualityDao.getAll()).toString()
}
