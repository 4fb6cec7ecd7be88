/*
 * Guice supplies AnormQualitometerQualityDao for this QualitometerQuality listing contract unless
 * bound otherwise.
 */
package quality.state.dao

import com.google.inject.ImplementedBy
import quality.state.model.QualitometerQuality

@ImplementedBy(classOf[AnormQualitometerQualityDao])
trait QualitometerQualityDao {
  def getAll(): Seq[QualitometerQuality]
}
