/*
 * Reads all codes_norsavo rows tagged REPERES.ORIGINE on one borrowed connection, parsing each
 * into a Landmark.
 */
package landmark.dao

import javax.inject.Inject

import anorm._
import landmark.model.Landmark
import play.api.db.Database

class AnormLandmarkDao @Inject()(implicit db: Database) extends LandmarkDao {

  override def getAll(): Seq[Landmark] = db.withConnection { implicit c =>
    SQL"select * from codes_norsavo where champ='REPERES.ORIGINE'".as(Landmark.parser.*)
  }
}
