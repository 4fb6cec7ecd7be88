/*
 * Manages the states of a watermass, each keyed by its watermass code and state code. getStates
 * takes a watermass code and lists that watermass's states. Create and update first load that
 * watermass's states to see whether the state code is present: a duplicate create answers 409 and
 * an update of an absent state answers 404. Any validation failure is logged and answered
 * {"error":400}.
 */
package watermass

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.watermass.itf.WatermassStateDao
import fr.aquasys.daeau.referentials.watermass.model.WatermassState
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.codeReads
import play.api.libs.functional.syntax._
import play.api.libs.json.{JsError, JsPath, JsValue, Json, Reads}

@Singleton
class WatermassStateController @Inject()(implicit watermassStateDao: WatermassStateDao, logUtil: LogUtil) {

  /**
   * The key of the state to delete: its watermass code and state code.
   */
  val deleteReads: Reads[(String, Int)] = (
    (JsPath \ "watermassCode").read[String] and
      (JsPath \ "stateCode").read[Int]
    ).tupled

  def getStates(message: JsValue): String = {
    message.validate(codeReads).fold(
      error => {
        logUtil.error("Can't get watermass states :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      code => Json.toJson(watermassStateDao.getStates(code)).toString()
    )
  }

  /**
   * Checks existence by listing the watermass's own states and matching the state code, so the
   * same state code under another watermass doesn't count.
   */
  private def exists(state: WatermassState) = watermassStateDao.getStates(state.watermassCode).exists(_.stateCode == state.stateCode)

  def create(message: JsValue): String = {
    message.validate(WatermassState.format).fold(
      error => {
        logUtil.error("Can't get watermass state create input :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      state =>
        if (exists(state)) {
          logUtil.error("Watermass state already exists : " + state)
          Json.obj("error" -> 409).toString()
        } else Json.obj("update" -> 0, "insert" -> watermassStateDao.create(state), "delete" -> 0).toString()
    )
  }

  def update(message: JsValue): String = {
    message.validate(WatermassState.format).fold(
      error => {
        logUtil.error("Can't get watermass state update input :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      state =>
        if (exists(state)) Json.obj("update" -> watermassStateDao.update(state), "insert" -> 0, "delete" -> 0).toString()
        else Json.obj("error" -> 404).toString()
    )
  }

  /**
   * Deletion reads only the two-part key and reports the DAO's count without checking existence,
   * so an absent key gives no 404.
   */
  def delete(message: JsValue): String = {
    message.validate(deleteReads).fold(
      error => {
        logUtil.error("Error validate Json to delete watermass state :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      key => Json.obj("update" -> 0, "insert" -> 0, "delete" -> watermassStateDao.delete(key._1, key._2)).toString()
    )
  }
}
