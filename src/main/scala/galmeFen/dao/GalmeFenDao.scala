/*
 * Guice binds this GalmeFen listing contract to AnormGalmeFenDao by default.
 */
package galmeFen.dao

import com.google.inject.ImplementedBy
import galmeFen.model.GalmeFen

@ImplementedBy(classOf[AnormGalmeFenDao])
trait GalmeFenDao {
  def getAll(): Seq[GalmeFen]
}
