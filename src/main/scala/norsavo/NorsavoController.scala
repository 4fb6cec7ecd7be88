/*
 * Answers JSON messages about norsavo codes: each method takes a parsed JsValue and returns a JSON
 * string. Reads go straight to the injected DAOs. Writes first validate the message into a
 * NorsavoCode, or into a user and NorsavoCode pair via dataWithUser, and report results in an
 * update/insert/delete object. Validation failures are logged and answered with {"error":404}
 * instead of throwing.
 */
package norsavo

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.norsavoCode.dao.NorsavoCodeDao
import fr.aquasys.daeau.referentials.norsavoCode.model.NorsavoCode
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json._
import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import norsavo.dao.ReferentialNorsavoCodeDao
import norsavo.model.ReferentialNorsavoCode

@Singleton
class NorsavoController @Inject() (implicit referentialNorsavoCodeDao: ReferentialNorsavoCodeDao,
                 norsavoCodeDao: NorsavoCodeDao,
                 logUtil: LogUtil) {

  /**
   * The message is ignored; the whole result of norsavoCodeDao.getAll is serialized.
   */
  def getAll(message: JsValue): String = {
    Json.toJson(norsavoCodeDao.getAll).toString
  }

  def getReferencialNorsavoCodes(message: JsValue): String = {
    Json.toJson(referentialNorsavoCodeDao.getAll).toString()
  }

  def getReferencialNorsavoCode(message: JsValue): String = {
    // The message is read with fieldReads into a single String key. A lookup miss answers
    // {"error":204}, which is kept distinct from the 404 used for input that does not parse.
    message.validate[String](ReferentialNorsavoCode.fieldReads).fold(
      error => {
        logUtil.info("Bad request : "+JsError.toJson(error).toString())

        Json.obj("error" -> 404).toString()
      },
      referentialNorsavoCode => {
        referentialNorsavoCodeDao.get(referentialNorsavoCode) match {
          // This binding shadows the parsed key, so the log line and the reply use the stored
          // record's field.
          case Some(referentialNorsavoCode) =>
            logUtil.info("Return referentialNorsavoCode"+referentialNorsavoCode.field)
            Json.toJson(referentialNorsavoCode).toString()
          case None =>
            logUtil.info("ReferentialNorsavoCode not found "+referentialNorsavoCode)
            Json.obj("error" -> 204).toString()
        }
      }
    )
  }

  def addNorsavo(message: JsValue) = {
    message.validate[NorsavoCode].fold(
      error => {
        logUtil.info("Bad request : "+JsError.toJson(error).toString())
        Json.obj("error" -> 404).toString()
      },
      norsavoCode => Json.obj("update" -> 0,
        "insert" -> norsavoCodeDao.addNorsavoCode(norsavoCode),
        "delete" -> 0).toString()
    )
  }

  def updateNorsavo(message: JsValue) = {
    message.validate[NorsavoCode].fold(
      error => {
        logUtil.info("Bad request : "+JsError.toJson(error).toString())
        Json.obj("error" -> 404).toString()
      },
      norsavoCode => Json.obj("update" -> norsavoCodeDao.updateNorsavoCode(norsavoCode),
        "insert" -> 0,
        "delete" -> 0).toString()
    )
  }

  /**
   * Both "user" and "norsavoCode" must be present, as in {"user":"u1","norsavoCode":{...}}; missing
   * either one gives the 404 reply.
   */
  val dataWithUser: Reads[(String, NorsavoCode)] = (
    (JsPath \ "user").read[String] and
      (JsPath \ "norsavoCode").read[NorsavoCode]
    ) tupled

  def addReferencialNorsavo(message: JsValue) = {
    message.validate[(String, NorsavoCode)](dataWithUser).fold(
      error => {
        logUtil.info("Bad request : "+JsError.toJson(error).toString())
        Json.obj("error" -> 404).toString()
      },
      norsavoCodeRead => {
        // The tuple order follows dataWithUser: _1 is the user and _2 the code, and both are
        // handed to the DAO.
        val user = norsavoCodeRead._1
        val norsavoCode = norsavoCodeRead._2
        Json.obj("update" -> 0,
          "insert" -> norsavoCodeDao.addReferencialNorsavoCode(norsavoCode, user),
          "delete" -> 0).toString()
      }
    )
  }

  def updateReferencialNorsavo(message: JsValue) = {
    message.validate[(String, NorsavoCode)](dataWithUser).fold(
      error => {
        logUtil.info("Bad request : "+JsError.toJson(error).toString())
        Json.obj("error" -> 404).toString()
      },
      norsavoCodeRead => {
        val user = norsavoCodeRead._1
        val norsavoCode = norsavoCodeRead._2
        // Same as addReferencialNorsavo, but the DAO result is reported under "update".
        Json.obj("update" -> norsavoCodeDao.updateReferencialNorsavoCode(norsavoCode, user),
          "insert" -> 0,
          "delete" -> 0).toString()
      }
    )
  }
}
