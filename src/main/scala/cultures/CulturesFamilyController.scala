/*
 * Handles culture family messages against CulturesFamilyDao, returning JSON text, or {"error":400}
 * when the message fails to validate. Besides get, create, update and delete, it replaces the
 * culture list of a family in one call and logs the user who did it. Deletion reuses
 * Culture.seqIdRead to read its id list.
 */
package cultures

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.cultures.itf.CulturesFamilyDao
import fr.aquasys.daeau.referentials.cultures.model.{Culture, CultureFamily}
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.{idReads, userReads}
import play.api.libs.functional.syntax._
import play.api.libs.json.{JsError, JsPath, JsValue, Json, Reads}

@Singleton
class CulturesFamilyController @Inject()(implicit culturesFamilyDao: CulturesFamilyDao, logUtil: LogUtil) {

	/** {"id": family id, "cultures": [culture ids], "user": login} */
	val idAndCulturesIdsAndUser: Reads[(Int, Seq[Int], String)] =
		(idReads and (JsPath \ "cultures").read[Seq[Int]] and userReads).tupled

	/**
	 * Unknown ids are logged and answered with {"error":404}.
	 */
	def get(message: JsValue): String = {
		message.validate[Int](idReads).fold(
			valid = { id =>
				culturesFamilyDao.get(id) match {
					case Some(family) => Json.toJson(family).toString()
					case _ =>
						logUtil.error("Culture family not found " + id)
						Json.obj("error" -> 404).toString()
				}
			},
			invalid = errors => {
				logUtil.error("Bad request : " + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	/**
	 * Ignores the message, as getAll below does too.
	 */
	def getCount(message: JsValue): String = Json.toJson(culturesFamilyDao.getCount).toString

	def getAll(message: JsValue): String = Json.toJson(culturesFamilyDao.getAll).toString

	/**
	 * The family comes from the implicit CultureFamily Reads; a None from insert is logged and
	 * reported as 500.
	 */
	def create(message: JsValue): String = {
		message.validate[CultureFamily].fold(
			valid = { family =>
				culturesFamilyDao.insert(family) match {
					case Some(id) => Json.obj("id" -> id).toString()
					case _ =>
						logUtil.error("Error to insert culture family ")
						Json.obj("error" -> 500).toString()
				}
			},
			invalid = errors => {
				logUtil.error("Bad request : " + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	/**
	 * Looks the family up by its id first, so an unknown family gives 404 and no update is
	 * attempted.
	 */
	def update(message: JsValue): String = {
		message.validate[CultureFamily].fold(
			valid = { family =>
				culturesFamilyDao.get(family.id) match {
					case Some(_) => Json.obj("update" -> culturesFamilyDao.update(family), "insert" -> 0).toString()
					case None => Json.obj("error" -> 404).toString()
				}
			},
			invalid = errors => {
				logUtil.error("Can't get culture family :\n" + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	def deleteMultiple(message: JsValue): String = {
		message.validate[Seq[Int]](Culture.seqIdRead).fold(
			valid = { result =>
				// A family that still has cultures is not deleted, and then neither is any other.
				val familiesUsed = culturesFamilyDao.areUsed(result)
				if (familiesUsed.nonEmpty) Json.obj("used" -> familiesUsed).toString()
				else Json.obj("delete" -> culturesFamilyDao.deleteMultiple(result)).toString()
			},
			invalid = errors => {
				logUtil.error("Can't get read seq of id :\n" + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	/**
	 * Example: {"id": 3, "cultures": [10, 11], "user": login} passes 3 and [10, 11] to
	 * updateCultures if family 3 exists, and otherwise answers 404 without logging.
	 */
	def updateFamilyCultures(message: JsValue): String = {
		message.validate(idAndCulturesIdsAndUser).fold(
			valid = { result =>
				val (id, culturesIds, login) = result
				culturesFamilyDao.get(id) match {
					case Some(_) =>
						logUtil.info(login + " sets the cultures of family " + id + " : " + culturesIds)
						Json.obj("update" -> culturesFamilyDao.updateCultures(id, culturesIds)).toString()
					case None => Json.obj("error" -> 404).toString()
				}
			},
			invalid = errors => {
				logUtil.error("Bad request : " + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}
}
