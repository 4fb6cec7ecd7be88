/*
 * Reads hydrographic entities from entites_hydrographiques with Anorm, one connection per call,
 * with each row mapped by HydrographicEntity.parser.
 */
package hydrographicEntity.dao

import javax.inject.Inject

import anorm._
import hydrographicEntity.model.HydrographicEntity
import play.api.db.Database

class AnormHydrographicEntityDao @Inject()(implicit db: Database) extends HydrographicEntityDao {
  override def getAll: Seq[HydrographicEntity] = db.withConnection { implicit c =>
    SQL"select code, nom from entites_hydrographiques order by code".as(HydrographicEntity.parser.*)
  }

  override def get(code: String): Option[HydrographicEntity] = db.withConnection { implicit c =>
    // singleOpt gives None for an unknown code and fails if the code matches several rows.
    SQL"select code, nom from entites_hydrographiques where code = $code".as(HydrographicEntity.parser.singleOpt)
  }
}
