/*
 * Answers with every qualification the DAO returns, as a JSON array string; the message is
 * ignored.
 */
package qualification

import javax.inject.{Inject, Singleton}

import qualification.dao.QualificationDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class QualificationController @Inject()(implicit qualificationDao: QualificationDao) {

  def getQualifications(message: JsValue): String = Json.toJson(qualificationDao.getAll()).toString()
}
