/*
 * Answers JSON request messages about driving modes. Each method validates the incoming JsValue
 * with a reader, calls the DAOs and returns a JSON string instead of throwing. Failures are logged
 * through logUtil and returned as an object whose "error" key holds an HTTP-like code: 400 for
 * unreadable input, 404 for a missing row, 500 for a failed write. A second DAO links user logins
 * to driving mode ids and is kept in step with the main table. A link is written only after an
 * insert returns an id, and links are removed only after a delete succeeds or after a purge.
 * getByTerritory merges referential modes with the modes tied to a territory or to a user.
 */
package drivingMode

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.drivingMode.itf.{ModesConduitesDao, UtilisateursModesConduitesDao}
import fr.aquasys.daeau.referentials.drivingMode.model.{ModesConduites, ModesConduitesInput, ModesConduitesParents}
import fr.aquasys.daeau.referentials.drivingMode.model.ModesConduitesInput.readUserAndModeConduite
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsError, JsValue, Json}
import rpc.dao.TerritoryDao

/**
 * The constructor parameters are implicit, so the DAOs and the logger are also in implicit scope
 * inside the class.
 */
@Singleton
class ModesConduitesController @Inject() (implicit modesConduitesDao: ModesConduitesDao,
                                          territoryDao: TerritoryDao,
                                          utilisateursModesConduitesDao: UtilisateursModesConduitesDao,
                                          logUtil: LogUtil) {

  def get (message: JsValue): String = {
    // Reads a single id. A payload that doesn't match idRead goes to the error branch and returns
    // {"error":400}.
    message.validate[Int](ModesConduites.idRead).fold(
      error => {
        logUtil.error("Bad request : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      id => {
        modesConduitesDao.get(id) match {
          case Some(modeConduite) => Json.toJson(modeConduite)(ModesConduites.writeModeConduite).toString
          case _ => {
            logUtil.error("ModeConduite not found " + id)
            Json.obj("error" -> 404).toString()
          }
        }
      }
    )
  }

  def getParents (message: JsValue) = {
    import ModesConduitesParents._
    // The message is ignored, and every parent the DAO returns is serialized.
    val modesConduitesParents = modesConduitesDao.getParents
    Json.toJson(modesConduitesParents).toString()
  }

  def create (message: JsValue): String = {
    // The imported implicit readUserAndModeConduite reads the creating login paired with the new
    // mode's input.
    message.validate[(String, ModesConduitesInput)].fold(
      error => {
        logUtil.error("Bad request : "  + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      result => {
        val (login, modeConduite) = result
        modesConduitesDao.insert(modeConduite) match {
          case Some(id) => {
            // Links the creating login to the generated id. Without this link, getByTerritory with
            // territory -1 would not return the new mode to its creator.
            utilisateursModesConduitesDao.insert(login, id.toInt)
            Json.obj("insert" -> id).toString()
          }
          case _ => {
            logUtil.error("Error to insert modeConduite ")
            Json.obj("error" -> 500).toString()
          }
        }
      }
    )
  }

  def getByTerritory (message: JsValue): String = {
    message.validate[(Int, String)](ModesConduites.idAndUserRead).fold(
      error => {
        logUtil.error("Bad request : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      result => {
        val (territoryId, login) = result
        val modesConduitesReferencials = modesConduitesDao.getReferencials()
        // The cases are tried in order. Territory -1 means a user without a territory and gets the
        // referentials plus that user's own modes. A referential territory sees every mode. Any
        // other territory gets the referentials plus the modes used there or linked to its users.
        // For territory 5 with users a and b, the ids linked to a or b are joined with the ids
        // used in territory 5. That list is deduplicated and fetched, then the referentials are
        // prepended and the result is deduplicated again.
        territoryId match {
          //for user without territory, get referencials and his own modesConduites
          case territoryDefaut if territoryDefaut == -1 =>
            val modesConduitesIdUsersTerritory = utilisateursModesConduitesDao.getByLogin(login)
            val modesConduitesUsersTerritory = modesConduitesDao.getMultiple(modesConduitesIdUsersTerritory)
            val unionModesConduites = (modesConduitesReferencials ++ modesConduitesUsersTerritory).distinct
            Json.toJson(unionModesConduites).toString()
          // isReferencial is only called when the id is not -1.
          case territoryReferencial if territoryDao.isReferencial(territoryReferencial) =>
            val modeConduites = modesConduitesDao.getAll
            Json.toJson(modeConduites).toString()
          case _ =>
            val logins: Seq[String] = territoryDao.getUsersByTerritory(territoryId)
            val modesConduitesIdUsersTerritory = utilisateursModesConduitesDao.getByMultipleLogin(logins)
            val modesConduitesIdUsedInTerritory = modesConduitesDao.getByTerritoryId(territoryId)
            // Deduplicating before getMultiple stops an id from being fetched twice when a mode is
            // both used in the territory and linked to one of its users.
            val unionId = (modesConduitesIdUsedInTerritory ++ modesConduitesIdUsersTerritory).distinct
            val modesConduitesUsersTerritory = modesConduitesDao.getMultiple(unionId)
            //Gets modesConduites referencials and modesConduites from territory
            val unionModesConduites = (modesConduitesReferencials ++ modesConduitesUsersTerritory).distinct
            Json.toJson(unionModesConduites).toString()
        }
      }
    )
  }

  def getAll (message: JsValue): String = {
    message.validate[Option[List[Int]]](ModesConduites.idsRead).fold(
      error => {
        logUtil.error("Can't get modesConduites : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      ids => {
        // None returns every mode. Some passes its ids, even an empty list, to getMultiple.
        ids match {
          case Some(allId) => Json.toJson(modesConduitesDao.getMultiple(allId)).toString
          case _ => Json.toJson(modesConduitesDao.getAll).toString()
        }
      }
    )
  }
  
  def getCount (message: JsValue) = {
    Json.toJson(modesConduitesDao.getCount).toString()
  }

  def update (message: JsValue): String = {
    message.validate[(Int, ModesConduitesInput)](ModesConduitesInput.readUpdateModeConduite).fold(
      error => {
        logUtil.error("Can't get modeConduite threshold :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      modeConduiteValidate => {
        val (modeConduiteIdUpdate, modeConduiteToUpdate) = modeConduiteValidate
        // The existence check comes first, so a missing id yields 404 instead of an update result.
        modesConduitesDao.get(modeConduiteIdUpdate) match {
          case Some(_) => {

            val update =
              modesConduitesDao.update(ModesConduitesInput
                .toModeConduite(modeConduiteIdUpdate, modeConduiteToUpdate))

            // Returns the DAO's update result, with "insert" fixed at 0 because no row is created
            // here.
            Json.obj("update" -> update, "insert" -> 0).toString()
          }

          case _ => {
            logUtil.error("Can't found modeConduite : " + modeConduiteIdUpdate)
            Json.obj("error" -> 404).toString()
          }
        }
      }
    )
  }

  def deleteMultiple (message: JsValue): String = {
    message.validate[Seq[Int]](ModesConduites.seqIdRead).fold(
      error => {
        logUtil.error("Can't get read seq of id :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      result => {
        // If any requested id is reported as used, nothing is deleted and the used ids come back
        // under "used".
        val conduitesUsed: List[Int] = modesConduitesDao.areUsed(result)
        if (conduitesUsed.length > 0) {
          Json.obj("used" -> conduitesUsed).toString()
        } else {
          modesConduitesDao.deleteMultiple(result) match {
            case Some(res) => {
              // Link rows are removed only after the main delete returns Some, so a failed delete
              // leaves the user links intact.
              utilisateursModesConduitesDao.deleteMultipleModesConduites(result)
              Json.obj("delete" -> res).toString()
            }
            case _ => {
              logUtil.error("Error on delete modesConduites : " + result.toString())
              Json.obj("error" -> 500).toString()
            }
          }
        }
      }
    )
  }

  def purge (message: JsValue) = {
    // The ids removed by purge drive the deletion of their user links, and the response reports
    // only how many there were.
    val seq = modesConduitesDao.purge
    utilisateursModesConduitesDao.deleteMultipleModesConduites(seq)
    Json.obj("delete" -> seq.length).toString()
  }
}
