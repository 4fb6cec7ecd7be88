/*
 * Serves the management unit referential with Int codes over CodeNameController. The four named
 * handlers only forward the message to the inherited getAll, get, update and create, adding no
 * checks of their own.
 */
package managementUnits

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.managementUnits.itf.ManagementUnitDao
import fr.aquasys.daeau.referentials.managementUnits.model.ManagementUnit
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.JsValue
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class ManagementUnitsController @Inject()(implicit managementUnitDao: ManagementUnitDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[Int, ManagementUnit]("management unit", managementUnitDao, ManagementUnit) {

  def getAllManagementUnits(message: JsValue): String = getAll(message)

  def getManagementUnit(message: JsValue): String = get(message)

  def updateManagementUnit(message: JsValue): String = update(message)

  def createManagementUnit(message: JsValue): String = create(message)
}
