/*
 * Read access to parameter groups, their parameter links and their usages, bound to the Anorm
 * implementation by default.
 */
package parameter.dao

import com.google.inject.ImplementedBy
import parameter.model.{ParameterGroup, ParameterGroupLink, ParameterGroupUsage}

@ImplementedBy(classOf[AnormParameterGroupDao])
trait ParameterGroupDao {
  def getAll: Seq[ParameterGroup]
  def getAllLinks: Seq[ParameterGroupLink]
  def getAllUsages: Seq[ParameterGroupUsage]
}
