/*
 * Handles watermass messages through the shared code-and-name handlers with string codes. The two
 * getters forward to the inherited listing and lookup, and the lookup answers 404 when the code is
 * unknown.
 */
package watermass

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.watermass.model.{Watermass, WatermassDao}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.JsValue
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class WatermassController @Inject()(implicit watermassDao: WatermassDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[String, Watermass]("watermass", watermassDao, Watermass) {

  def getAllWatermass(message: JsValue): String = getAll(message)

  def getWatermass(message: JsValue): String = get(message)
}
