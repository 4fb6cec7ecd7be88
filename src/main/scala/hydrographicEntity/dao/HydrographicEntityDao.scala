/*
 * Read interface for hydrographic entities, bound by Guice to AnormHydrographicEntityDao by
 * default.
 */
package hydrographicEntity.dao

import com.google.inject.ImplementedBy
import hydrographicEntity.model.HydrographicEntity

@ImplementedBy(classOf[AnormHydrographicEntityDao])
trait HydrographicEntityDao {
  def getAll: Seq[HydrographicEntity]
  def get(code: String): Option[HydrographicEntity]
}
