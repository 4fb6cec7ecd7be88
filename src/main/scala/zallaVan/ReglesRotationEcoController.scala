/*
 * Handles JSON messages for rotation rules: each method reads its input with play-json, calls the
 * injected ReglesRotationEcoDao, and returns a JSON string instead of an HTTP response. Failures
 * are logged through LogUtil and reported in the body as an object with an "error" code.
 */
package zallaVan

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.zallaVan.itf.ReglesRotationEcoDao
import fr.aquasys.daeau.referentials.zallaVan.model.ReglesRotation
import fr.aquasys.daeau.referentials.zallaVan.model.ReglesRotation.writeRegleRotation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json._

@Singleton
class ReglesRotationEcoController @Inject()(implicit reglesRotationEcoDao: ReglesRotationEcoDao, logUtil: LogUtil) {

  /**
    * GET reglesRotationEco
    * @return reglesRotationEco
    *         204 reglesRotationEco not found
    *         404 parse error
    */
  def get(message : JsValue) : String = {
    // The message is parsed with ReglesRotation.idRead into an Int id, and the DAO is queried only
    // when that succeeds.
    message.validate[Int](ReglesRotation.idRead).fold(
      valid = { result =>
        reglesRotationEcoDao.get(result) match {
          case Some(reglesRotationEco) =>
            Json.toJson(reglesRotationEco).toString()
          case None =>
            logUtil.error("reglesRotationEco not found " + result)
            // A missing row is reported as {"error":204} inside the returned string, not as a
            // transport status.
            Json.obj("error" -> 204).toString()
        }
      },
      invalid = { error =>
        logUtil.error("Bad request : " + JsError.toJson(error).toString())
        Json.obj("error" -> 404).toString()
      }
    )
  }

  /**
    * POST reglesRotationEco
    * @return reglesRotationEco created
    *         400 parse error
    *         500 internal server error
    */
  def create(message : JsValue) : String = {
    message.validate[ReglesRotation].fold(
      valid = { reglesRotationEco =>
        reglesRotationEcoDao.insert(reglesRotationEco) match {
          case Some(id) =>
            // The DAO returns the generated key, which replaces the input's id in the echoed
            // record so the caller sees the stored id.
            Json.toJson(reglesRotationEco.copy(id = id)).toString()
          case None =>
            logUtil.error("Error to insert reglesRotationEco")
            Json.obj("error" -> 500).toString()
        }
      },
      invalid = { error =>
        logUtil.error("Bad request : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      }
    )
  }

  /**
    * GET list of reglesRotationEco
    * @return list of reglesRotationEco
    */
  def getAll(message : JsValue) : String = {
    // The message argument is ignored here and in getCount.
    val reglesRotationEco = reglesRotationEcoDao.getAll
    Json.toJson(reglesRotationEco).toString()
  }

  /**
    * GET reglesRotationEco Count
    * @return count
    */
  def getCount(message : JsValue) : String = {
    Json.toJson(reglesRotationEcoDao.getCount).toString()
  }

  /**
    * Update reglesRotationEco
    *
    * @return update result
    *         400 parse error
    *         404 update reglesRotationEco not found
    */
  def update(message : JsValue) : String = {
    message.validate[ReglesRotation].fold(
      valid = { reglesRotationValidate =>
          // The record's existence is checked first, so an unknown id yields {"error":404} and
          // nothing is written.
          reglesRotationEcoDao.get(reglesRotationValidate.id) match {
            case Some(reglesRotationEco) => {
              val res = reglesRotationEcoDao.update(reglesRotationValidate)
              // "insert" is fixed at 0 because this path never creates a row, while "update"
              // carries whatever the DAO update returns.
              Json.obj("update" -> res, "insert" -> 0).toString()
            }
            case _ => {
              Json.obj("error" -> 404).toString()
            }
          }
      },
      invalid = { error =>
        logUtil.error("Can't get reglesRotationEco threshold :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      }
    )
  }
}
