/*
 * Answers global parameter messages. Each handler validates the JSON, calls GlobalParametersDao,
 * and returns JSON text, or {"error":400} after logging a validation failure. Writes return an
 * object with update, insert and delete counts, of which only the one for the action taken comes
 * from the dao. create and update look the parameter up first, so create on an existing name gives
 * 409 and update on a missing one gives 404.
 */
package globalParameters

import javax.inject.{Inject, Singleton}

import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.userReads
import globalParameters.dao.GlobalParametersDao
import globalParameters.model.GlobalParameter
import play.api.libs.functional.syntax._
import play.api.libs.json.{JsError, JsPath, JsValue, Json, Reads}

@Singleton
class GlobalParametersController @Inject()(implicit globalParametersDao: GlobalParametersDao, logUtil: LogUtil) {

  /**
   * The parameter name under "parameter"; it is the key used by get, update and delete.
   */
  val readParameter: Reads[String] = (JsPath \ "parameter").read[String]

  /**
   * The parameter, its value and the user writing it, who is kept as the row's login.
   */
  val readParameterUser: Reads[GlobalParameter] = (
    readParameter and
      (JsPath \ "value").readNullable[String] and
      userReads
    )(GlobalParameter.apply _)

  /**
   * The user field is required but is only written to the log.
   */
  def getAll(message: JsValue): String = {
    message.validate(userReads).fold(
      error => {
        logUtil.error("Can't get global parameters :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      user => {
        logUtil.info("Global parameters read by " + user)
        Json.toJson(globalParametersDao.getAll).toString()
      }
    )
  }

  /**
   * An unknown name is logged at info level, not as an error, and answered with {"error":404}.
   */
  def get(message: JsValue): String = {
    message.validate(readParameter).fold(
      error => {
        logUtil.error("Can't get global parameter :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      parameter => globalParametersDao.get(parameter) match {
        case Some(globalParameter) => Json.toJson(globalParameter).toString()
        case None =>
          logUtil.info("Global parameter not found " + parameter)
          Json.obj("error" -> 404).toString()
      }
    )
  }

  /**
   * Example: with no row named p, {"parameter": "p", "value": "v", "user": login} is inserted, and
   * the dao's count is returned under insert.
   */
  def create(message: JsValue): String = {
    message.validate(readParameterUser).fold(
      error => {
        logUtil.error("Can't get global parameter create input :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      parameter => globalParametersDao.get(parameter.parameter) match {
        case Some(_) =>
          logUtil.error("Global parameter already exists : " + parameter.parameter)
          Json.obj("error" -> 409).toString()
        case None => Json.obj("update" -> 0, "insert" -> globalParametersDao.create(parameter), "delete" -> 0).toString()
      }
    )
  }

  /**
   * The value may be absent, since it is read with readNullable; the login is overwritten with the
   * current user.
   */
  def update(message: JsValue): String = {
    message.validate(readParameterUser).fold(
      error => {
        logUtil.error("Can't get global parameter update input :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      parameter => globalParametersDao.get(parameter.parameter) match {
        case Some(_) => Json.obj("update" -> globalParametersDao.update(parameter), "insert" -> 0, "delete" -> 0).toString()
        case None => Json.obj("error" -> 404).toString()
      }
    )
  }

  /**
   * Requires the full parameter-user input, although only the name is passed on. There is no
   * existence check, so an unknown name returns whatever delete count the dao gives.
   */
  def delete(message: JsValue): String = {
    message.validate(readParameterUser).fold(
      error => {
        logUtil.error("Error validate Json to delete global parameter :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      parameter => Json.obj("update" -> 0, "insert" -> 0, "delete" -> globalParametersDao.delete(parameter.parameter)).toString()
    )
  }
}
