/*
 * Returns all field modes from FieldModeDao as JSON text; the message is not read.
 */
package fieldMode

import javax.inject.{Inject, Singleton}

import fieldMode.dao.FieldModeDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class FieldModeController @Inject()(implicit fieldModeDao: FieldModeDao) {

  def getAll(message: JsValue): String = Json.toJson(fieldModeDao.getAll).toString()
}
