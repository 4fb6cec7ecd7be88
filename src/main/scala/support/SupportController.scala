/*
 * Answers support messages through the shared code-and-name handlers with integer codes.
 * getSupports and getSupport forward to the inherited listing and single lookup, and the lookup
 * answers 404 for an unknown code.
 */
package support

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.support.domain.{Support, SupportDao}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.JsValue
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class SupportController @Inject()(implicit supportDao: SupportDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[Int, Support]("support", supportDao, Support) {

  def getSupports(message: JsValue): String = getAll(message)

  def getSupport(message: JsValue): String = get(message)
}
