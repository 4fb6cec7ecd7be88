/*
 * Answers JSON messages about indicators: each handler takes a JsValue and returns a JSON string.
 * Handlers that read input use the Reads from the Indicateurs model, log the validation errors and
 * answer {"error":400} on failure. Indicator rows sit behind IndicateursDao and login links behind
 * UtilisateursIndicateursDao, so create, deleteMultiple and purge write the indicator table first
 * and the link table second. getByMatrice also asks TerritoryDao for a matrix's territory and its
 * users.
 */
package indicator

import fr.aquasys.daeau.referentials.indicator.itf.{IndicateursDao, UtilisateursIndicateursDao}
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.{Inject, Singleton}
import play.api.libs.json.{JsError, JsValue, Json}
import rpc.dao.TerritoryDao
import fr.aquasys.daeau.referentials.indicator.model.Indicateurs._

@Singleton
class IndicateursController @Inject()(
  implicit indicateursDao: IndicateursDao,
  territoryDao: TerritoryDao,
  utilisateursIndicateursDao: UtilisateursIndicateursDao,
  logUtil: LogUtil) {

  def get(message: JsValue): String = {
    message.validate(idRead).fold(
      error => {
        logUtil.error("Bad request : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString
      },
      idIndicateurs => indicateursDao.get(idIndicateurs) match {
        case Some(indicateurs) => Json.toJson(indicateurs).toString
        // A well-formed id with no stored indicator answers 404 rather than an empty object.
        case None => {
          logUtil.error("indicateurs not found " + idIndicateurs)
          Json.obj("error" -> 404).toString
        }
      }
    )
  }

  def create(message: JsValue): String = {
    message.validate(readUserAndIndicateur).fold(
      error => {
        logUtil.error("Bad request : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString
      },
      indicateursParsed => {
        val login = indicateursParsed._1
        val indicateur = indicateursParsed._2
        indicateursDao.insert(indicateur) match {
          // The creator's login is linked only after the insert returns a generated id, narrowed
          // with toInt; a failed insert writes no link and answers 500.
          case Some(id) =>
            utilisateursIndicateursDao.insert(login, id.toInt)
            Json.obj("id" -> id).toString
          case None =>
            logUtil.error("Error to insert indicateurs")
            Json.obj("error" -> 500).toString
        }
      }
    )
  }

  def getAll(message: JsValue): String = {
    val indicateurs = indicateursDao.getAll
    Json.toJson(indicateurs).toString()
  }

  def getByMatrice(message: JsValue): String = {
    message.validate(idAndUserRead).fold(
      error => {
        logUtil.error("Bad request : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString
      },
      parsedMessage => {
        // Only the first element of the parsed pair, the matrix id, is used here.
        val matriceId = parsedMessage._1
        val indicateursReferencials = indicateursDao.getReferencials()
        val territoryId = indicateursDao.getTerritoryId(matriceId)

        // A referential territory gets every indicator; otherwise ids used by the matrix and ids
        // linked to the territory's users are merged, e.g. [3,5] and [5,7] give [3,5,7].
        if (territoryDao.isReferencial(territoryId)) {
          Json.toJson(indicateursDao.getAll).toString()
        }
        else {
          val logins = territoryDao.getUsersByTerritory(territoryId)
          val indicateursIdUsersTerritory = utilisateursIndicateursDao.getByMultipleLogin(logins)

          val indicateursIdUsedInTerritory = indicateursDao.getByMatriceId(matriceId)
          val unionId = (indicateursIdUsedInTerritory ++ indicateursIdUsersTerritory).distinct
          val indicateursUsersTerritory = indicateursDao.getMultiple(unionId)

          // Removes an indicator that is both referential and fetched by id, provided the two
          // copies compare equal.
          val unionIndicateurs = (indicateursReferencials ++ indicateursUsersTerritory).distinct

          Json.toJson(unionIndicateurs).toString()
        }
      }
    )
  }

  def getCount(message: JsValue): String = {
    Json.toJson(indicateursDao.getCount).toString()
  }

  def update(message: JsValue): String = {
    message.validate(writeIndicateurs).fold(
      error => {
        logUtil.error("Can't get indicateurs threshold :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString
      },
      indicateursValidate => {
        // Checking existence first turns an unknown id into 404 instead of a zero update count;
        // "insert" is always 0.
        indicateursDao.get(indicateursValidate.id) match {
          case Some(_) =>
            val update = indicateursDao.update(indicateursValidate)
            Json.obj("update" -> update, "insert" -> 0).toString
          case None =>
            logUtil.error("Can't found indicateur : " + indicateursValidate.id)
            Json.obj("error" -> 404).toString
        }
      })
  }

  def deleteMultiple(message: JsValue): String = {
    message.validate(seqIdRead).fold(
      error => {
        logUtil.error("Can't get read seq of id :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString
      },
      indicators => {
        val indicatorsUsed = indicateursDao.areUsed(indicators)
        // If any requested id is still in use, nothing is deleted and the used ids come back
        // instead.
        if(indicatorsUsed.length > 0){
          Json.obj("used" -> indicatorsUsed).toString
        }else{
          indicateursDao.deleteMultiple(indicators) match {
            // Link rows are removed only after the indicator delete succeeds.
            case Some(res) => {utilisateursIndicateursDao.deleteMultipleIndicateurs(indicators)
              Json.obj("delete" -> res).toString}
            case None =>
              logUtil.error("Error on delete indicators : " + indicators.toString)
              Json.obj("error" -> 500).toString
          }
        }
      })
  }

  def purge(message: JsValue): String = {
    val seq = indicateursDao.purge()
    // The ids purge returns drive the link cleanup, and their count is reported as the deletions.
    utilisateursIndicateursDao.deleteMultipleIndicateurs(seq)
    Json.obj("delete" -> seq.length).toString
  }
}
