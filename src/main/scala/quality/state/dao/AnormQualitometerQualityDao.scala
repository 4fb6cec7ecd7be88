/*
 * Lists quality codes: every codes_norsavo row whose champ is QUALITOMETRES.CODEQUALITE, parsed
 * into QualitometerQuality on a connection released after the query.
 */
package quality.state.dao

import anorm._
import javax.inject.Inject
import play.api.db.Database
import quality.state.model.QualitometerQuality

class AnormQualitometerQualityDao @Inject()(implicit db: Database) extends QualitometerQualityDao {

  override def getAll(): Seq[QualitometerQuality] = db.withConnection { implicit c =>
    SQL"select * from codes_norsavo where champ='QUALITOMETRES.CODEQUALITE'".as(QualitometerQuality.parser.*)
  }
}
