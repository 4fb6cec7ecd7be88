/*
 * Contract for loading all HER codes; Guice falls back to AnormHERDao when nothing else is bound.
 */
package her.dao

import com.google.inject.ImplementedBy
import her.model.HER

@ImplementedBy(classOf[AnormHERDao])
trait HERDao {
  def getAll: Seq[HER]
}
