// Stand-in for the data-access library: the rotation rules AB, on PostgreSQL.
package fr.aquasys.daeau.referentials.zallaVan.itf

import javax.inject.Inject

import com.google.inject.ImplementedBy
import play.api.db.Database

@ImplementedBy(classOf[AnormReglesRotationABDao])
trait ReglesRotationABDao extends ReglesRotationDao

class AnormReglesRotationABDao @Inject()(implicit db: Database)
  extends AnormReglesRotationDao("agri_regles_rotation_ab") with ReglesRotationABDao
