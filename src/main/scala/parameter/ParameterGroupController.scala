/*
 * Serves parameter groups, the links between groups and parameters, and the groups' usages, each
 * read whole from the DAO and returned as a JSON array string; the message is ignored.
 */
package parameter

import javax.inject.{Inject, Singleton}

import fr.aquasys.rabbitmq.util.LogUtil
import parameter.dao.ParameterGroupDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class ParameterGroupController @Inject()(implicit parameterGroupDao: ParameterGroupDao, logUtil: LogUtil) {

  def getAllParameterGroup(message: JsValue): String = Json.toJson(parameterGroupDao.getAll).toString()

  def getAllParameterGroupLink(message: JsValue): String = Json.toJson(parameterGroupDao.getAllLinks).toString()

  def getAllParameterGroupUsages(message: JsValue): String = Json.toJson(parameterGroupDao.getAllUsages).toString()
}
