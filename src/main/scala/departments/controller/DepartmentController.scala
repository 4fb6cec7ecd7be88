/*
 * Returns every department from DepartmentDao as JSON text, ignoring the incoming message.
 */
package departments.controller

import javax.inject.{Inject, Singleton}

import departments.dao.DepartmentDao
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsValue, Json}

@Singleton
class DepartmentController @Inject()(implicit departmentDao: DepartmentDao, logUtil: LogUtil) {

  def getAll(message: JsValue): String = Json.toJson(departmentDao.getAll).toString()
}
