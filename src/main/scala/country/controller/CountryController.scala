/*
 * Answers country requests: each method takes a parsed JSON message, calls the CountryDao and
 * returns its reply as a JSON string. Read methods serialize the dao result directly, while
 * create, update and delete answer with update/insert/delete counts. A message that fails
 * validation is logged and answered with error 400. Create and update look the code up first:
 * create replies 409 when the code exists, and update replies 404 when it doesn't.
 */
package country.controller

import javax.inject.Inject

import fr.aquasys.daeau.referentials.country.itf.CountryDao
import fr.aquasys.daeau.referentials.country.model.Country
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsError, JsPath, JsValue, Json, Reads}

class CountryController @Inject()(implicit countryDao: CountryDao, logUtil: LogUtil) {

  /**
   * Messages without a string "code" field fail validation and get a 400 reply.
   */
  val codeRead: Reads[String] = (JsPath \ "code").read[String]

  /**
   * The message is ignored; every country the dao returns is serialized into one reply.
   */
  def getAll(message: JsValue): String = {
    Json.toJson(countryDao.getAll).toString()
  }

  def getByCode(message: JsValue): String = message.validate(codeRead) fold (
    error => {
      logUtil.error(s"Can't get country :\n${JsError.toJson(error).toString()}")
      Json.obj("error" -> 400).toString
    },
    code =>
      Json.toJson(countryDao.getByCode(code)).toString
    )

  /**
   * Like getAll, this ignores the message and returns only the dao's count.
   */
  def getCount(message: JsValue): String = {
    Json.toJson(countryDao.getCount).toString()
  }

  def create(message: JsValue): String = message.validate(Country.readCountry) fold (
    error => {
      logUtil.error(s"Can't create country :\n${JsError.toJson(error).toString()}")
      Json.obj("error" -> 400).toString
    },
    validate => countryDao.getByCode(validate.countryCode.get) match {
      case Some(code) => {
        logUtil.error("City already exist for code : " + code)
        Json.obj("error" -> 409).toString
      }
      case None => {
        // The first tuple element is reported as the id and the second as the insert count.
        val tuple = countryDao.create(validate)
        logUtil.info("Create city " + tuple._1)
        Json.obj("update" -> 0, "insert" -> tuple._2, "delete" -> 0, "id" -> tuple._1).toString
      }
    }
    )

  def update(message: JsValue): String = message.validate(Country.readCountry) fold (
    error => {
      logUtil.error(s"Can't get country :\n${JsError.toJson(error).toString()}")
      Json.obj("error" -> 400).toString
    },
    validate =>
      countryDao.getByCode(validate.countryCode.get) match {
        case Some(codeCity) => {
          // The dao's result is sent as the update count, with insert fixed at zero.
          val update = countryDao.update(validate)
          Json.obj("update" -> update, "insert" -> 0).toString
        }
        // An unknown code answers 404 rather than inserting.
        case None => Json.obj("error" -> 404).toString
      }
    )

  def delete(message: JsValue): String = message.validate(codeRead) fold(
    error => {
      logUtil.error("Error validate Json to get city : \n" + JsError.toJson(error).toString())
      Json.obj("error" -> 400).toString
    },
    validate => {
      // There is no existence check here; the dao's result is returned as the delete count.
      val result = countryDao.delete(validate)
      Json.obj("update" -> 0, "insert" -> 0, "delete" -> result).toString
    }
  )

}
