/*
 * Answers aquifer requests that arrive as JSON values with JSON strings. Each handler that reads
 * the message validates it with a play-json Reads first, logs a failure and answers {"error":400},
 * and otherwise calls the injected AquiferDao. Write handlers report update, insert and delete
 * counts; a missing aquifer answers 404, and an existing code on create answers 409.
 */
package aquifer

import javax.inject.{Inject, Singleton}

import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.daeau.referentials.aquifer.itf.AquiferDao
import fr.aquasys.daeau.referentials.aquifer.model.{Aquifer, AquiferInput}
import fr.aquasys.daeau.referentials.aquifer.model.Aquifer.{codeRead, replaceCodeRead}
import fr.aquasys.daeau.referentials.aquifer.model.AquiferInput.{readAquifer, readUpdateAquifer}
import fr.aquasys.utils.CommonReadUtil.codeReads
import play.api.libs.json._

@Singleton
class AquiferController @Inject()(implicit aquiferDao: AquiferDao,
								  logUtil: LogUtil){

	/**
	 * The message is ignored, and the whole DAO list is serialised.
	 */
	def getAll(message: JsValue) = Json.toJson(aquiferDao.getAll).toString()

	def getCount(message: JsValue) = Json.toJson(aquiferDao.getCount).toString()

	def getAquifer(message: JsValue) : String = {
		message.validate(codeReads).fold(
			error => {
				logUtil.error("Can't get Aquifer :\n" + JsError.toJson(error).toString())
				Json.obj("error"-> 400).toString()
			},
			aquiferCode => {
				// A missing code is logged at info level and answered with 404.
				aquiferDao.getAquifer(aquiferCode) match {
					case Some(aqui) => Json.toJson(aqui).toString();
					case None =>
						logUtil.info("Aquifer not found " + aquiferCode)
						Json.obj("error"-> 404).toString()
				}
			}
		)
	}

	def update (message: JsValue) : String ={
		message.validate(readUpdateAquifer).fold(
			error => {
				logUtil.error("Can't get aquifer update input :\n" + JsError.toJson(error).toString())
				Json.obj("error"-> 400).toString()
			},
			aquiValidate => {
				// The validated input is a pair: an identifier used only for the existence check,
				// and the input that is converted and written.
				val (aquiIdUpdate, aquiToUpdate) = aquiValidate
				aquiferDao.getAquifer(aquiIdUpdate) match {
					case Some(aqui) => {
						val update = aquiferDao.update(Aquifer.toAquifer(aquiToUpdate))
						// "insert" is fixed at 0, and "update" carries the DAO's result.
						Json.obj("update" -> update, "insert" -> 0).toString()
					}
					case None => Json.obj("error"-> 404).toString()
				}
			}
		)
	}

	def create (message: JsValue) : String = {
		message.validate(readAquifer).fold(
			error => {
				logUtil.info("Bad request : " + JsError.toJson(error).toString())
				Json.obj("error" -> 400).toString()
			},
			aquiferInput => {
				val aqui = Aquifer.toAquifer(aquiferInput)
				// An aquifer with the same code blocks creation and yields 409.
				aquiferDao.getAquifer(aqui.code.toString) match {
					case Some(_) => {
						logUtil.error("Unit already exist for code : " + aqui.code)
						Json.obj("error" -> 409).toString()
					}
					case None => {
						// The DAO returns the created code with the insert result, and only the
						// result goes into the reply.
						val (cod, result) = aquiferDao.create(aquiferInput)
						logUtil.info("Create aquifere " + cod)
						Json.obj("update" -> 0, "insert" -> result, "delete" -> 0).toString()
					}
				}
			}
		)
	}

	def delete(message: JsValue) : String = {
		message.validate(codeRead).fold(
			error => {
				logUtil.error("Error validate Json to get unit : \n" + JsError.toJson(error).toString())
				Json.obj("error"-> 400).toString()
			},
			validate => {
				// No existence check comes before deletion; the DAO result becomes the delete
				// count.
				val result = aquiferDao.delete(validate)
				Json.obj("update"-> 0, "insert" -> 0, "delete"-> result).toString()
			}
		)
	}

	def getCountDelete(message: JsValue) : String = {
		message.validate(codeRead).fold(
			error => {
				logUtil.error("Error validate Json to get aquifer : \n" + JsError.toJson(error).toString())
				Json.obj("error"-> 400).toString()
			},
			validate => {
				// The answer is a single "value" field rather than counts.
				val result = aquiferDao.getCountDelete(validate)
				Json.obj("value"-> result).toString()
			}
		)
	}

	def replace(message: JsValue) : String = {
		message.validate(replaceCodeRead).fold(
			error => {
				logUtil.error("Error validate Json to replace unit : \n" + JsError.toJson(error).toString())
				Json.obj("error"-> 400).toString()
			},
			validate => {
				// The pair holds the current code followed by its replacement.
				val (code, newCode) = validate
				val result = aquiferDao.replace(code, newCode)
				Json.obj("update"-> result, "insert" -> 0, "delete"-> 0).toString()
			}
		)
	}
}
