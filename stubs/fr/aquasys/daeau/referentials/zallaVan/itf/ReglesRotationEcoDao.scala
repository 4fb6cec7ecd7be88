// Stand-in for the data-access library: the rotation rules Eco, on PostgreSQL.
package fr.aquasys.daeau.referentials.zallaVan.itf

import javax.inject.Inject

import com.google.inject.ImplementedBy
import play.api.db.Database

@ImplementedBy(classOf[AnormReglesRotationEcoDao])
trait ReglesRotationEcoDao extends ReglesRotationDao

class AnormReglesRotationEcoDao @Inject()(implicit db: Database)
  extends AnormReglesRotationDao("agri_regles_rotation_eco") with ReglesRotationEcoDao
