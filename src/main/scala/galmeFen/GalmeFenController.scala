/*
 * Returns every GalmeFen entry from its dao as JSON text, ignoring the message.
 */
package galmeFen

import javax.inject.{Inject, Singleton}

import galmeFen.dao.GalmeFenDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class GalmeFenController @Inject()(implicit galmeFenDao: GalmeFenDao) {

  def getAll(message: JsValue): String = Json.toJson(galmeFenDao.getAll()).toString()
}
