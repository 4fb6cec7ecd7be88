package typeStation.dao

import com.google.inject.ImplementedBy
import typeStation.model.TypeStation

/**
 * Guice injects AnormTypeStationDao for TypeStationDao unless a module binds otherwise.
 */
@ImplementedBy(classOf[AnormTypeStationDao])
trait TypeStationDao {

  /**
    * Get the list of every station type for the given code field
    *
    * @return Every station type
    */
  def getAll(parameter: String): Seq[TypeStation]
}
