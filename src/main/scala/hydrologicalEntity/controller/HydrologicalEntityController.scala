/*
 * Serves the hydrological entity referential with String codes over CodeNameController, and adds
 * five code-list reads that ignore the message.
 */
package hydrologicalEntity.controller

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.hydroEntity.{HydroEntity, HydroEntityDao}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsValue, Json}
import referential.CodeNameController
import rpc.dao.JobDao
import _root_.util.CodeListDao

@Singleton
class HydrologicalEntityController @Inject()(implicit hydroEntityDao: HydroEntityDao, codeListDao: CodeListDao,
                                             jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[String, HydroEntity]("hydrological entity", hydroEntityDao, HydroEntity) {

  /**
   * Lists are keyed by "ENTITES_HYDROLOGIQUES." plus the field, so getAllTypes reads
   * "ENTITES_HYDROLOGIQUES.TYPE".
   */
  private def codes(field: String): String = Json.toJson(codeListDao.getAll("ENTITES_HYDROLOGIQUES." + field)).toString()

  def getAllNatures(message: JsValue): String = codes("NATURE")

  def getAllStates(message: JsValue): String = codes("ETAT")

  def getAllStatus(message: JsValue): String = codes("STATUT")

  def getAllStructures(message: JsValue): String = codes("STRUCTURE")

  def getAllTypes(message: JsValue): String = codes("TYPE")
}
