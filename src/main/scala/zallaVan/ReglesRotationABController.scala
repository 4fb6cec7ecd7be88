/*
 * Handles JSON messages about rotation rules by passing lookups, inserts, counts and updates to
 * ReglesRotationABDao and returning each reply as a JSON string. Input that fails validation is
 * logged and answered with {"error":400}. A rule that is not found gets 404, and a failed insert
 * gets 500. These error codes travel in the reply body; nothing is thrown.
 */
package zallaVan

import fr.aquasys.daeau.referentials.zallaVan.itf.ReglesRotationABDao
import fr.aquasys.daeau.referentials.zallaVan.model.ReglesRotation
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.{Inject, Singleton}
import play.api.libs.json.{JsError, JsValue, Json}

@Singleton
class ReglesRotationABController @Inject()(implicit reglesRotationABDao: ReglesRotationABDao, logUtil: LogUtil) {

  /**
   * The message must validate to an Int through idRead, and that id selects the rule to return.
   */
  def get(message: JsValue): String = {
    message.validate[Int](ReglesRotation.idRead).fold(
      error => {
        logUtil.error("Bad request : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString
      },
      result => {
        (reglesRotationABDao.get(result) match {
          case Some(reglesRotation) =>
            Json.toJson(reglesRotation)(ReglesRotation.writeRegleRotation)
          case _ =>
            logUtil.error("ReglesRotationAB not found " + result)
            Json.obj("error" -> 404)
        }).toString()
      }
    )
  }

  /**
   * Validation uses writeRegleRotation, so that value must also serve as a Reads. On success the
   * reply echoes the input, with id replaced by the one the DAO returns.
   */
  def create(message: JsValue): String = {
    message.validate[ReglesRotation](ReglesRotation.writeRegleRotation).fold(
      error => {
        logUtil.error("Bad request : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString
      },
      reglesRotation => {
        (reglesRotationABDao.insert(reglesRotation) match {
          case Some(id) =>
            Json.toJson(reglesRotation.copy(id = id))(ReglesRotation.writeRegleRotation)
          case None =>
            logUtil.error("Error to insert reglesRotationAB")
            Json.obj("error" -> 500)
        }).toString()
      }
    )
  }

  def getAll(message: JsValue): String = {
    val reglesRotation = reglesRotationABDao.getAll
    Json.toJson(reglesRotation).toString
  }
  def getCount(message: JsValue): String = {
    Json.toJson(reglesRotationABDao.getCount).toString
  }

  /**
   * Only existing rules are updated: the id is looked up first. The reply reports the DAO's update
   * result, with insert always 0.
   */
  def update(message: JsValue): String = {
    message.validate[ReglesRotation].fold(
      error => {
        logUtil.error("Can't get reglesRotationAB threshold :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString
      },
      reglesRotationValidate => {
        reglesRotationABDao.get(reglesRotationValidate.id) match {
          case Some(_) =>
            val res = reglesRotationABDao.update(reglesRotationValidate)
            Json.obj("update" -> res, "insert" -> 0).toString
          case _ =>
            Json.obj("error" -> 404).toString
        }
      }
    )
  }
}
