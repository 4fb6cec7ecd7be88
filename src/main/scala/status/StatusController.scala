/*
 * Returns every status from the DAO as a JSON array string; the message is ignored.
 */
package status

import javax.inject.{Inject, Singleton}

import status.dao.StatusDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class StatusController @Inject()(implicit statusDao: StatusDao) {

  def getStatus(message: JsValue): String = Json.toJson(statusDao.getAll()).toString()
}
