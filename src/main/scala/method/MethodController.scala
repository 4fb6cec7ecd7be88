/*
 * Serves the method referential with Int codes over CodeNameController. getMethods and getMethod
 * only forward the message to the inherited getAll and get.
 */
package method

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.methode.model.{Method, MethodDao}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.JsValue
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class MethodController @Inject()(implicit methodDao: MethodDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[Int, Method]("method", methodDao, Method) {

  def getMethods(message: JsValue): String = getAll(message)

  def getMethod(message: JsValue): String = get(message)
}
