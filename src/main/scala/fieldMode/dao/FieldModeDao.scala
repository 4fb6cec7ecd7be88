/*
 * Contract for loading every field mode; Guice uses AnormFieldModeDao unless another binding is
 * given.
 */
package fieldMode.dao

import com.google.inject.ImplementedBy
import fieldMode.model.FieldMode

@ImplementedBy(classOf[AnormFieldModeDao])
trait FieldModeDao {
  def getAll: Seq[FieldMode]
}
