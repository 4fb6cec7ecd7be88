/*
 * Guice binds this Landmark listing contract to AnormLandmarkDao by default.
 */
package landmark.dao

import com.google.inject.ImplementedBy
import landmark.model.Landmark

@ImplementedBy(classOf[AnormLandmarkDao])
trait LandmarkDao {
  def getAll(): Seq[Landmark]
}
