/*
 * Guice binds this Remark listing contract to AnormRemarkDao by default.
 */
package remark.dao

import com.google.inject.ImplementedBy
import remark.model.Remark

@ImplementedBy(classOf[AnormRemarkDao])
trait RemarkDao {
  def getAll(): Seq[Remark]
}
