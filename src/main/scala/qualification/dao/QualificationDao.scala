/*
 * Lists every qualification; Guice injects AnormQualificationDao unless another binding exists.
 */
package qualification.dao

import com.google.inject.ImplementedBy
import qualification.model.Qualification

@ImplementedBy(classOf[AnormQualificationDao])
trait QualificationDao {
  def getAll(): Seq[Qualification]
}
