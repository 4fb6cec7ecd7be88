/*
 * Storage interface for global parameters keyed by name, whose writes return Int counts; Guice
 * binds it to AnormGlobalParametersDao by default.
 */
package globalParameters.dao

import com.google.inject.ImplementedBy
import globalParameters.model.GlobalParameter

@ImplementedBy(classOf[AnormGlobalParametersDao])
trait GlobalParametersDao {
  def getAll: Seq[GlobalParameter]
  def get(parameter: String): Option[GlobalParameter]
  def create(parameter: GlobalParameter): Int
  def update(parameter: GlobalParameter): Int
  def delete(parameter: String): Int
}
