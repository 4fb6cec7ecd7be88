/*
 * Turns JSON request messages into JSON reply strings for reading, listing, counting, creating,
 * updating and deleting records through the injected SolveRenDao. Handlers that take input
 * validate the message first, and on failure log the JsError details and return {"error":400}
 * rather than throwing. Write handlers wrap the DAO result in a fixed update/insert/delete object
 * with the unused keys set to 0.
 */
package solveRen.controller

import com.google.inject.Inject
import fr.aquasys.daeau.referentials.agri.itf.SolveRenDao
import fr.aquasys.daeau.referentials.agri.model.{Usage, UsageInput}
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil
import play.api.libs.functional.syntax._
import play.api.libs.json.{JsError, JsPath, JsValue, Json, Reads}

class SolveRenController  @Inject()(implicit solveRenDao: SolveRenDao,
                                            logUtil: LogUtil) {
  def get(message: JsValue): String = {
    message.validate[Int](CommonReadUtil.idReads).fold(
      error => {
        logUtil.error("Error validate Json to get agricultural use with id :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      id => {
        // A missing record is logged and answered with 404, so callers can tell a bad message
        // (400) from an unknown id (404).
        solveRenDao.get(id) match {
          case Some(solveRen) =>
            Json.toJson(solveRen).toString()
          case None =>
            logUtil.error("Agricultural use not found for id : " + id)
            Json.obj("error" -> 404).toString()
        }
      }
    )
  }

  /**
   * The message is ignored; every record is returned.
   */
  def getAll(message: JsValue): String = {
    Json.toJson(solveRenDao.getAll).toString()
  }

  /**
   * Expects {"usage": {...}, "user": "..."}; if either key is missing or mistyped, validation
   * fails and update answers 400.
   */
  val usageAndUserRead: Reads[(Usage, String)] = (
    (JsPath \ "usage").read[Usage] and
      (JsPath \ "user").read[String]
    ).tupled

  def update(message: JsValue): String = {
    message.validate[(Usage, String)](usageAndUserRead).fold(
      error => {
        logUtil.error("Error validate Json to update agricultural use :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      read => {
        val (usage, user) = read
        val result = solveRenDao.update(usage, user)
        Json.obj("update" -> result, "insert" -> 0, "delete" -> 0).toString()
      }
    )
  }

  def delete(message: JsValue): String = {
    message.validate[Int](CommonReadUtil.idReads).fold(
      error => {
        logUtil.error("Error validate Json to delete agricultural use :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      id => {
        val result = solveRenDao.delete(id)
        Json.obj("update" -> 0, "insert" -> 0, "delete" -> result).toString()
      }
    )
  }

  /**
   * Same shape as usageAndUserRead but reads UsageInput, so create takes a payload of a different
   * type than update.
   */
  val usageInputAndUserRead: Reads[(UsageInput, String)] = (
    (JsPath \ "usage").read[UsageInput] and
      (JsPath \ "user").read[String]
    ).tupled

  def create(message: JsValue): String = {
    message.validate[(UsageInput, String)](usageInputAndUserRead).fold(
      error => {
        logUtil.error("Error validate Json to create agricultural use :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      read => {
        val (usage, user) = read
        // The DAO returns a pair of the new id and its result, which is reported under "insert".
        val (id, result) = solveRenDao.create(usage, user)
        Json.obj("id" -> id,"update" -> 0, "insert" -> result, "delete" -> 0).toString()
      }
    )
  }

  /**
   * The message is ignored.
   */
  def getCount(message: JsValue): String = {
    Json.toJson(solveRenDao.getCount).toString()
  }
}
