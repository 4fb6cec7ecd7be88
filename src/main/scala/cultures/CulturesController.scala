/*
 * Handles culture messages. Each handler validates the JSON, calls CulturesDao and returns JSON
 * text, or logs and returns {"error":400} on bad input. Cultures are also linked to user logins
 * through UtilisateursCulturesDao: create adds the creator's link, while deleteMultiple and purge
 * drop the links of removed cultures. getByTerritory combines referential, territory and
 * user-linked cultures, using TerritoryDao to recognise referential territories and to list a
 * territory's users.
 */
package cultures

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.cultures.itf.{CulturesDao, UtilisateursCulturesDao}
import fr.aquasys.daeau.referentials.cultures.model.Culture
import fr.aquasys.daeau.referentials.cultures.model.input.CultureInput
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.idReads
import play.api.libs.json.{Json, JsValue, JsError}
import rpc.dao.TerritoryDao

@Singleton
class CulturesController @Inject()(implicit culturesDao: CulturesDao, territoryDao: TerritoryDao,
                                   utilisateursCulturesDao: UtilisateursCulturesDao, logUtil: LogUtil) {

	/**
	 * Reads the id with idReads; an unknown id is logged and answered with {"error":404}.
	 */
	def get(message: JsValue): String = {
		message.validate[Int](idReads).fold(
			valid = { id =>
				culturesDao.get(id) match {
					case Some(culture) => Json.toJson(culture).toString()
					case _ =>
						logUtil.error("Culture not found " + id)
						Json.obj("error" -> 404).toString()
				}
			},
			invalid = errors => {
				logUtil.error("Bad request : " + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	def create(message: JsValue): String = {
		// readUserAndCulture yields a (login, culture) pair, so the new row can be tied to its
		// creator.
		message.validate[(String, CultureInput)](CultureInput.readUserAndCulture).fold(
			valid = { result =>
				val (login, culture) = result

				// The link is written only when insert returns an id. A None is logged and
				// answered with 500, and no link is written.
				culturesDao.insert(culture) match {
					case Some(id) =>
						// The culture is linked to its creator, which makes it visible in territory reads.
						utilisateursCulturesDao.insert(login, id)
						Json.obj("id" -> id).toString()
					case _ =>
						logUtil.error("Error to insert culture ")
						Json.obj("error" -> 500).toString()
				}
			},
			invalid = errors => {
				logUtil.error("Bad request : " + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	def getAll(message: JsValue): String = {
		// idsRead yields an optional id list; for example, Some(Seq(1, 2)) returns just those two
		// cultures.
		message.validate[Option[Seq[Int]]](Culture.idsRead).fold(
			valid = {
				case Some(allId) => Json.toJson(culturesDao.getMultiple(allId)).toString()
				// No id list means every culture.
				case _ => Json.toJson(culturesDao.getAll).toString()
			},
			invalid = errors => {
				logUtil.error("Can't get cultures :\n" + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	/**
	 * Takes (territoryId, login); a territoryId of -1 means no territory. The two mixed branches
	 * remove duplicates with distinct before answering.
	 */
	def getByTerritory(message: JsValue): String = {
		message.validate[(Int, String)](Culture.idAndUserRead).fold(
			valid = { result =>
				val (territoryId, login) = result

				val culturesReferencials = culturesDao.getReferencials

				// No territory given: referential cultures plus the cultures of the user
				if (territoryId == -1) {
					val culturesUsers = culturesDao.getMultiple(utilisateursCulturesDao.getByLogin(login))
					Json.toJson((culturesReferencials ++ culturesUsers).distinct).toString()
				}
				else if (territoryDao.isReferencial(territoryId)) {
					Json.toJson(culturesDao.getAll).toString()
				}
				else {
					// Referential cultures, plus those used in the territory or linked to one of its users
					val logins = territoryDao.getUsersByTerritory(territoryId)
					// Example: territory cultures 1 and 2 plus user-linked cultures 2 and 3 give
					// ids 1, 2 and 3, so each culture is fetched once.
					val unionId = (culturesDao.getByTerritoryId(territoryId) ++
						utilisateursCulturesDao.getByMultipleLogin(logins)).distinct
					Json.toJson((culturesReferencials ++ culturesDao.getMultiple(unionId)).distinct).toString()
				}
			},
			invalid = errors => {
				logUtil.error("Bad request : " + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	/**
	 * Ignores the message.
	 */
	def getCount(message: JsValue): String = Json.toJson(culturesDao.getCount).toString

	/**
	 * Uses the implicit Culture Reads. An id with no existing row gives 404 and nothing is
	 * written; otherwise the answer is the update count with insert 0.
	 */
	def update(message: JsValue): String = {
		message.validate[Culture].fold(
			valid = { culture =>
				culturesDao.get(culture.id) match {
					case Some(_) => Json.obj("update" -> culturesDao.update(culture), "insert" -> 0).toString()
					case None => Json.obj("error" -> 404).toString()
				}
			},
			invalid = errors => {
				logUtil.error("Can't get culture :\n" + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	def deleteMultiple(message: JsValue): String = {
		message.validate[Seq[Int]](Culture.seqIdRead).fold(
			valid = { result =>
				val culturesUsed = culturesDao.areUsed(result)

				// If any requested culture is in use, nothing is deleted and only the used ones are
				// returned.
				if (culturesUsed.nonEmpty) {
					Json.obj("used" -> culturesUsed).toString()
				}
				else {
					// If deleteMultiple returns None, the failure is logged as 500 and the user
					// links are left in place.
					culturesDao.deleteMultiple(result) match {
						case Some(res) =>
							// User links are removed only after the cultures themselves have been
							// deleted.
							utilisateursCulturesDao.deleteMultipleCultures(result)
							Json.obj("delete" -> res).toString()
						case _ =>
							logUtil.error("Error on delete cultures : " + result.toString())
							Json.obj("error" -> 500).toString()
					}
				}
			},
			invalid = errors => {
				logUtil.error("Can't get read seq of id :\n" + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	/**
	 * purge returns the ids it removed; their user links are then dropped, and the answer counts
	 * those ids.
	 */
	def purge(message: JsValue): String = {
		val seq = culturesDao.purge
		utilisateursCulturesDao.deleteMultipleCultures(seq)
		Json.obj("delete" -> seq.length).toString()
	}
}
