/*
 * Answers unit messages with the shared code-and-name handlers, keyed by integer code; getUnits
 * and getUnit only forward to the inherited listing and lookup.
 */
package unit

import javax.inject.{Inject, Singleton}

import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.JsValue
import referential.CodeNameController
import rpc.dao.JobDao
import unit.dao.UnitDao
import unit.model.Unit

@Singleton
class UnitController @Inject()(implicit unitDao: UnitDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[Int, Unit]("unit", unitDao, Unit) {

  def getUnits(message: JsValue): String = getAll(message)

  def getUnit(message: JsValue): String = get(message)
}
