/*
 * Turns incoming JSON messages into calls on the injected contact DAO and returns each answer as a
 * JSON string. Handlers that read their message validate it first with a Play JSON Reads; on
 * failure they log the parse error and reply with an object carrying an error code (400, or 401 in
 * update) instead of throwing. Successful writes wrap the DAO result in small objects keyed by
 * insert, update or delete, while reads serialize the entities directly.
 */
package contact.controller

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.contact._
import fr.aquasys.daeau.referentials.contact.input.{ContactInput, ContactTableInput}
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.SieauFilteredTableLine
import play.api.libs.json._
import _root_.util.ErrorUtil

/**
 * Controller for contact
 */
@Singleton
class ContactController @Inject() (implicit contactDao : ContactDao, logUtil : LogUtil) {

  /**
   * Looks up one contact by the Int id from Contact.idRead; a missing contact yields {"error":204}
   * rather than an empty body, so callers must check for the error key.
   */
  def get(message : JsValue) : String = {
    message.validate[Int](Contact.idRead) match {
      case s: JsSuccess[Int] =>
        contactDao.get(s.get) match {
          case Some(contact) => logUtil.info("Return contact " + contact.name)
            Json.toJson(contact).toString()
          case None => logUtil.info("Contact not found " + s.get)
            Json.obj(
              "error" -> 204
            ).toString()
        }
      case e: JsError =>  logUtil.info("Bad request : " + JsError.toJson(e).toString())
        Json.obj(
          "error" -> 400
        ).toString()
    }
  }

  /**
   * Reads the "id" field as a String, unlike Contact.idRead which yields an Int.
   */
  val identifiantRead: Reads[String] = (JsPath \ "id").read[String]

  def getByIdentifier(message : JsValue) : String = {
    message.validate[String](identifiantRead).fold(
      error => {
        val errorMsg: String = "Error to parse identifiant :\n" + JsError.toJson(error).toString()
        logUtil.error(errorMsg)
        Json.obj(
          "error" -> 400
        ).toString()
      },
      read => {
        // The DAO result is serialized as it comes back, with no separate not-found branch.
        Json.toJson(contactDao.getByIdentifier(read)).toString()
      }
    )
  }

  def getAll(message : JsValue) : String = {
    Json.toJson(contactDao.getAll).toString()
  }

  def getCount(message : JsValue) : String = {
    Json.toJson(contactDao.getCount).toString()
  }

  def create(message : JsValue) : String = {
    message.validate[ContactInput](ContactInput.writeContact).fold (
        error => {
          val errorMsg: String = "Error to parse email input :\n" + JsError.toJson(error).toString()
          logUtil.error(errorMsg)
          Json.obj(
            "error" -> 400
          ).toString()
        },
        validate => {
          // The DAO returns a pair of insert result and new id, and both are echoed, so (1, 42)
          // becomes {"insert":1,"id":42}.
          contactDao.create(validate) match{
            case (result, id) => logUtil.info("Add contact with id :" + id)
              Json.obj(
                "insert" -> result,
                "id" -> id
              ).toString()
          }
        }
      )
  }

  def update(message : JsValue) : String = {
    message.validate[Contact] match {
      case s: JsSuccess[Contact] =>
        // The id is looked up first so an unknown contact is answered with error 401 instead of
        // running an update; the found record itself is not used, the parsed one is written.
        contactDao.get(s.get.id) match {
          case Some(contact) =>
            val contactToUpdate = s.get
            val update = contactDao.update(contactToUpdate)
            // Insert is fixed at 0 so the reply has the same update/insert shape as the other
            // write responses.
            Json.obj(
              "update" -> update,
              "insert" -> 0
            ).toString()
          case None => println("Contact not found " + s.get.id)
            logUtil.error("Contact not found " + s.get.id)
            Json.obj(
              "error" -> 401
            ).toString()
        }
      case e: JsError =>  println("Error in contact json")
        logUtil.error("Error in contact json")
        Json.obj(
          "error" -> 401
        ).toString()
    }
  }

  def delete(message : JsValue) : String = {
    message.validate[Int](Contact.idRead).fold(
      error => {
        val errorMsg: String = "Error validate Json to get contact : \n" + JsError.toJson(error).toString()
        logUtil.error(errorMsg)
        Json.obj(
          "error" -> 400
        ).toString()
      },
      contact =>
        contactDao.delete(contact) match {
          // The DAO result becomes the delete count, beside fixed zero update and insert counts.
          case (result) =>
            Json.obj(
              "update" -> 0,
              "insert" -> 0,
              "delete" -> result
            ).toString()
        }
    )
  }

  def getCountDelete(message : JsValue) : String = {
    message.validate[Int](Contact.idRead).fold(
      error => {
        val errorMsg: String = "Error validate Json to get contact : \n" + JsError.toJson(error).toString()
        logUtil.error(errorMsg)
        Json.obj(
          "error" -> 400
        ).toString()
      },
      contact =>
        contactDao.getCountDelete(contact) match {
          // Replies with the DAO's count for the given id under the "value" key.
          case (result) =>
            Json.obj(
              "value" -> result
            ).toString()
        }
    )
  }

  def purge(message: JsValue) : String = {
    // The message is ignored; the purge runs unconditionally.
    Json.obj("purge" -> contactDao.purge()).toString()
  }

  def replace(message: JsValue) : String = {
    message.validate[(Int, Int)](Contact.replaceIdsRead).fold(
      error => {
        val errorMsg: String = "Error validate Json to replace contact : \n" + JsError.toJson(error).toString()
        logUtil.error(errorMsg)
        Json.obj("error" -> 400).toString()
      },
      ids => {
        // The first element of the pair is passed to replace as the code to change and the second
        // as its new value, so their order in Contact.replaceIdsRead matters.
        val (code, newCode) = ids
        val result = contactDao.replace(code, newCode)
        Json.obj(
          "update" -> result,
          "insert" -> 0,
          "delete" -> 0
        ).toString()
      }
    )
  }

  def getContactsTable(message : JsValue) : String = {
    // Parse errors go through ErrorUtil.getJsonError with code 400; otherwise the DAO rows are
    // turned into JSON by SieauFilteredTableLine using the input's search value, force-load flag
    // and preview size.
    message.validate[ContactTableInput](ContactTableInput.format).fold(
      error => ErrorUtil.getJsonError(logUtil, "Can't parse contributor table input, " + error.toString, 400),
      input =>
        SieauFilteredTableLine.generateJson[Contact](contactDao.getContactsTable(input),input.searchValue, input.forceLoad, input.previewSize)
    )
  }
}
