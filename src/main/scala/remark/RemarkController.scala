/*
 * Returns all remarks from the DAO as a JSON array string; the message is unused.
 */
package remark

import javax.inject.{Inject, Singleton}

import remark.dao.RemarkDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class RemarkController @Inject()(implicit remarkDao: RemarkDao) {

  def getRemarks(message: JsValue): String = Json.toJson(remarkDao.getAll()).toString()
}
