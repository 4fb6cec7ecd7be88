/*
 * Serves hydrographic entities: getAll lists them all, and get looks one up by the message's code
 * field.
 */
package hydrographicEntity.controller

import javax.inject.{Inject, Singleton}

import fr.aquasys.rabbitmq.util.LogUtil
import hydrographicEntity.dao.HydrographicEntityDao
import hydrographicEntity.model.HydrographicEntity
import play.api.libs.json.{JsError, JsValue, Json}

@Singleton
class HydrographicEntityController @Inject()(implicit hydrographicEntityDao: HydrographicEntityDao, logUtil: LogUtil) {

  def getAll(message: JsValue): String = Json.toJson(hydrographicEntityDao.getAll).toString()

  /**
   * A message without a string code is logged and answered with 400. An unknown code is logged at
   * info level and answered with {"error":404}.
   */
  def get(message: JsValue): String = message.validate(HydrographicEntity.codeRead).fold(
    error => {
      logUtil.error("Can't get hydrographic entity :\n" + JsError.toJson(error).toString())
      Json.obj("error" -> 400).toString()
    },
    code => hydrographicEntityDao.get(code) match {
      case Some(entity) => Json.toJson(entity).toString()
      case None =>
        logUtil.info("Hydrographic entity not found " + code)
        Json.obj("error" -> 404).toString()
    }
  )
}
