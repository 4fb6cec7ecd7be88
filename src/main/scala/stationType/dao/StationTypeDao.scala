/*
 * Lists station types; Guice binds the Anorm implementation unless a module binds another.
 */
package stationType.dao

import com.google.inject.ImplementedBy
import stationType.model.StationType

@ImplementedBy(classOf[AnormStationTypeDao])
trait StationTypeDao {
  def getAll: Seq[StationType]
}
