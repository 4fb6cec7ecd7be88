/*
 * Lists every selection, and creates selections from the message JSON, answering with JSON
 * strings.
 */
package parameter

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.parameter.itf.SelectionDao
import fr.aquasys.daeau.referentials.parameter.model.SelectionWithParam
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsError, JsValue, Json}

@Singleton
class SelectionController @Inject()(implicit selectionDao: SelectionDao, logUtil: LogUtil) {

  def getAll(message: JsValue): String = Json.toJson(selectionDao.getAll).toString()

  /**
   * A message that isn't a valid SelectionWithParam is logged and answered {"error":400}.
   * Otherwise the new selection's id is returned with the write counts, and insert is always 1.
   */
  def create(message: JsValue): String = message.validate[SelectionWithParam].fold(
    error => {
      logUtil.error("Can't create selection :\n" + JsError.toJson(error).toString())
      Json.obj("error" -> 400).toString()
    },
    selection => {
      val id = selectionDao.create(selection)
      logUtil.info("Create selection " + id)
      Json.obj("update" -> 0, "insert" -> 1, "delete" -> 0, "id" -> id).toString()
    }
  )
}
