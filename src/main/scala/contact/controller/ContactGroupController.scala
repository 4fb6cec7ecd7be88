/*
 * Handles contact-group requests that arrive as JSON messages and answers each one with a JSON
 * string. Each handler validates the message with one of two Reads, calls the injected
 * ContactGroupDao, and turns the outcome into a small JSON body. A parse failure is logged and
 * answered with {"error":400}. A group that get or set cannot find is answered with {"error":404}.
 */
package contact.controller

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.contact.groups.itf.ContactGroupDao
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.daeau.referentials.contact.groups.model.ContactGroup
import fr.aquasys.daeau.referentials.contact.groups.model.ContactGroupSQL._
import play.api.libs.functional.syntax._
import play.api.libs.json._

@Singleton
class ContactGroupController @Inject()(implicit contactGroupDao: ContactGroupDao,
                                 logUtil: LogUtil) {

  /**
   * Reads only the integer "code" field, so {"code": 5} yields 5 and a string code fails
   * validation; get and delete use it.
   */
  val codeRead: Reads[Int] = (JsPath \ "code").read[Int]

  /**
   * Both the "contactGroup" object and the "user" string are required, and create and set pass
   * that user on to the DAO.
   */
  val contactGroupParamsUserReads: Reads[(ContactGroup, String)] = (
    (JsPath \ "contactGroup").read[ContactGroup] and
      (JsPath \ "user").read[String]
    ).tupled

  def get(message : JsValue): String = {
    message.validate(codeRead).fold(
      error => {
        logUtil.error("Error to parse code :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      read => {
        contactGroupDao.get(read) match {
          case Some(contactGroup) => Json.toJson(contactGroup).toString
          case None => Json.obj("error" -> 404).toString
        }
      }
    )
  }

  def getTable(message : JsValue): String = {
      // The message is never read, so any input returns the whole table serialized to JSON.
      Json.toJson(contactGroupDao.getTable()).toString()
  }

  def create(message : JsValue): String = {
    message.validate(contactGroupParamsUserReads).fold(
      error => {
        logUtil.error("Error to parse contactGroup input :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      contactGroupAndUser => {
        val (contactGroup, user) = contactGroupAndUser
        // The DAO gives back the new id together with the insert result, and both go into the
        // reply.
        val (id, result) = contactGroupDao.create(contactGroup, user)

        Json.obj("insert" -> result, "code" -> id).toString
      }
    )
  }

  def set(message : JsValue): String = {
    message.validate(contactGroupParamsUserReads).fold(
      error => {
        logUtil.error("Can't get contactGroup to update :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString
      },
      contactGroupAndUser => {
        val (groupToUpdate, user) = contactGroupAndUser
        // The group is looked up first so that an unknown or missing code answers a 404 body rather
        // than reaching setContactGroup.
        groupToUpdate.groupCode.flatMap(contactGroupDao.get) match {
          case Some(_) =>
            val result = contactGroupDao.setContactGroup(groupToUpdate, user)
            // "insert" is always 0 here because this path only updates.
            Json.obj("update" -> result, "insert" -> 0).toString
          case None => Json.obj("error" -> 404).toString
        }
      }
    )
  }

  def delete(message : JsValue): String = {
    message.validate(codeRead).fold(
      error => {
        logUtil.error("Error validate Json to get contactGroup : \n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      validate => {
        val result = contactGroupDao.delete(validate)
        // Unlike set, no lookup happens first; the DAO result is reported as "delete", with the
        // other counts fixed at 0.
        Json.obj("update" -> 0, "insert" -> 0, "delete" -> result).toString

      }
    )
  }
}
