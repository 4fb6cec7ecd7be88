/*
 * Returns all codes_norsavo rows with champ ANALYSES.QUALIFICATION as Qualification values; no
 * matching rows gives an empty Seq, not an error.
 */
package qualification.dao

import javax.inject.Inject

import anorm._
import play.api.db.Database
import qualification.model.Qualification

class AnormQualificationDao @Inject()(implicit db: Database) extends QualificationDao {
  override def getAll(): Seq[Qualification] = db.withConnection { implicit c =>
	SQL"select * from codes_norsavo where champ='ANALYSES.QUALIFICATION'".as(Qualification.parser.*)
  }
}
