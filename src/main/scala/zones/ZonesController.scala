/*
 * Answers JSON request messages about zones. Most methods validate the incoming JsValue with a
 * reader from Zones or ZonesInput, call the injected DAOs and return a JSON string. Invalid input
 * or a missing result is logged through LogUtil and answered with an object holding an "error"
 * code. Zone rows and the login-to-zone links in utilisateursZonesDao are changed together: create
 * links the new zone to the caller's login, and deleteMultiple and purge unlink the zones they
 * remove. getByTerritory merges territory, user and referential lookups into the list of zones a
 * caller can see.
 */
package zones

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.zone.itf.{ZonesDao, UtilisateursZonesDao}
import fr.aquasys.daeau.referentials.zone.model.{Zones, ZonesInput}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{Json, JsValue, JsError}
import rpc.dao.TerritoryDao

@Singleton
class ZonesController @Inject() ()(implicit zonesDao: ZonesDao, territoryDao: TerritoryDao,
                                   utilisateursZonesDao: UtilisateursZonesDao, logUtil: LogUtil) {

	def get(message: JsValue): String = {
		// The codes travel in the body. An unreadable id answers 404, while a valid id with no
		// zone answers 204.
		message.validate[Int](Zones.idRead).fold(
			valid = { id =>
				zonesDao.get(id) match {
					case Some(zone) => Json.toJson(zone)(Zones.writeZone).toString()
					case _ =>
						logUtil.error("Zone not found " + id)
						Json.obj("error" -> 204).toString()
				}
			},
			invalid = errors => {
				logUtil.error("Bad request : " + JsError.toJson(errors).toString())
				Json.obj("error" -> 404).toString()
			}
		)
	}

	def create(message: JsValue): String = {
    message.validate[(String, ZonesInput)](ZonesInput.readUserAndZone).fold(
      valid = { result =>
				val (login, zone) = result

        zonesDao.insert(zone) match {
          case Some(id) =>
            // The link is written only once the zone insert has returned an id. That id is
            // narrowed with toInt for the link table.
            utilisateursZonesDao.insert(login, id.toInt)
            Json.obj("id" -> id).toString()
          case _ =>
            logUtil.error("Error to insert zone ")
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
		// A None from the reader returns every zone. Some(ids) fetches just those ids.
		message.validate[Option[Seq[Int]]](Zones.idsRead).fold(
			valid = {
				case Some(allId) =>	Json.toJson(zonesDao.getMultiple(allId)).toString()
				case _ => Json.toJson(zonesDao.getAll).toString()
			},
			invalid = errors => {
				logUtil.error("Can't get zones :\n" + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}

	def getByTerritory(message: JsValue): String = {
		message.validate[(Int, String)](Zones.idAndUserRead).fold(
			valid = { result =>

				val (territoryId, login) = result

				// Fetched before branching, so the referential-territory branch also makes this
				// call but does not use the result.
				val zonesReferencials = zonesDao.getReferencials

				// No territory given: referential zones plus the zones of the user
				if (territoryId == -1) {
					val zonesIdUsersTerritory = utilisateursZonesDao.getByLogin(login)

					val zonesUsersTerritory = zonesDao.getMultiple(zonesIdUsersTerritory)

					// distinct compares zone values, so a referential zone that is also linked to
					// the user appears once.
					val unionZones = (zonesReferencials ++ zonesUsersTerritory).distinct

					Json.toJson(unionZones).toString()
				}
				else if (territoryDao.isReferencial(territoryId)) {
					Json.toJson(zonesDao.getAll).toString()
				}
				else {
					val logins = territoryDao.getUsersByTerritory(territoryId)
					val zonesIdUsersTerritory = utilisateursZonesDao.getByMultipleLogin(logins)

					val zonesIdUsedInTerritory = zonesDao.getByTerritoryId(territoryId)

					// Ids are merged and de-duplicated before a single getMultiple call. For
					// example, used ids 3 and 5 plus user ids 5 and 8 give 3, 5 and 8.
					val unionId = (zonesIdUsedInTerritory ++ zonesIdUsersTerritory).distinct

					val zonesUsersTerritory = zonesDao.getMultiple(unionId)

					val unionZones = (zonesReferencials ++ zonesUsersTerritory).distinct

					Json.toJson(unionZones).toString()
				}
			},
			invalid = errors => {
					logUtil.error("Bad request : " + JsError.toJson(errors).toString())
					Json.obj("error" -> 400).toString()
			}
		)
	}

	def getCount(message: JsValue) : String = {
		Json.toJson(zonesDao.getCount).toString
	}

	def update(message: JsValue): String = {
		message.validate[(Int, ZonesInput)](ZonesInput.readUpdateZone).fold(
			valid = { zoneValidate =>
				val (zoneIdUpdate, zoneToUpdate) = zoneValidate

				// The zone must exist before update is called, otherwise the answer is 404. The
				// "insert" field is always 0.
				zonesDao.get(zoneIdUpdate) match {
					case Some(_) =>
						val update = zonesDao.update(ZonesInput.toZone(zoneIdUpdate, zoneToUpdate))

						Json.obj("update" -> update, "insert" -> 0).toString()
					case None =>
						Json.obj("error" -> 404).toString()
				}
			},
			invalid = errors => {
					logUtil.error("Can't get zone threshold :\n" + JsError.toJson(errors).toString())
					Json.obj("error" -> 400).toString()
			}
		)
	}

	def deleteMultiple(message: JsValue): String = {
		message.validate[Seq[Int]](Zones.seqIdRead).fold(
			valid = { result =>
				// If any requested id is in use, nothing is deleted and the used list is returned
				// instead.
				val zonesUsed = zonesDao.areUsed(result)

				if (zonesUsed.length > 0) {
					Json.obj("used" -> zonesUsed).toString()
				}
				else {
					zonesDao.deleteMultiple(result) match {
						case Some(res) =>
							// Links are removed only after deleteMultiple returns Some.
							utilisateursZonesDao.deleteMultipleZones(result)
							Json.obj("delete" -> res).toString()
						case _ =>
							logUtil.error("Error on delete zones : " + result.toString())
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

	def purge(message: JsValue): String = {
		// purge returns the removed ids. Their links are then deleted, and the answer reports how
		// many there were.
		val seq = zonesDao.purge
		utilisateursZonesDao.deleteMultipleZones(seq)
		Json.obj("delete" -> seq.length).toString()
	}
}
