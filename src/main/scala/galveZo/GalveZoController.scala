/*
 * Three read-only handlers that ignore the message and return, from GalveZoDao as JSON text,
 * either the GalveZo production modes, the natures or the entries.
 */
package galveZo

import javax.inject.{Inject, Singleton}

import galveZo.dao.GalveZoDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class GalveZoController @Inject()(implicit galveZoDao: GalveZoDao) {

  def getProductionModes(message: JsValue): String = Json.toJson(galveZoDao.getAllGalveZoProductionMode()).toString()

  def getNatures(message: JsValue): String = Json.toJson(galveZoDao.getAllGalveZoNature()).toString()

  def getGalveZo(message: JsValue): String = Json.toJson(galveZoDao.getAllGalveZo()).toString()
}
