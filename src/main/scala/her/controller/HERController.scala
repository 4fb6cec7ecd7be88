/*
 * Returns every HER entry from HERDao as JSON text; the message is unused.
 */
package her.controller

import javax.inject.{Inject, Singleton}

import her.dao.HERDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class HERController @Inject()(implicit herDao: HERDao) {

  def getAll(message: JsValue): String = Json.toJson(herDao.getAll).toString()
}
