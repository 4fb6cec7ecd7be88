package galveZo.dao

import galveZo.model.GalveZo
import com.google.inject.ImplementedBy

/**
 * Guice binds this trait to AnormGalveZoDao unless another binding overrides it.
 */
@ImplementedBy(classOf[AnormGalveZoDao])
trait GalveZoDao {
  def getAllGalveZoProductionMode(): Seq[GalveZo]
  def getAllGalveZoNature(): Seq[GalveZo]
  def getAllGalveZo(): Seq[GalveZo]
}
