/*
 * Returns all landmarks from LandmarkDao as JSON text, ignoring the message.
 */
package landmark

import javax.inject.{Inject, Singleton}

import landmark.dao.LandmarkDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class LandmarkController @Inject()(implicit landmarkDao: LandmarkDao) {

  def getAll(message: JsValue): String = Json.toJson(landmarkDao.getAll()).toString()
}
