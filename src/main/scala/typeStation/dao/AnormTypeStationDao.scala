package typeStation.dao

import javax.inject.Inject

import anorm._
import play.api.db.Database
import typeStation.model.TypeStation

/**
  * Dao implementation for the typeStation model
  */
class AnormTypeStationDao @Inject() (implicit db: Database) extends TypeStationDao {

  /**
    * Get the list of every station type for the given code field
    *
    * @return Every station type
    */
  override def getAll(parameter: String): Seq[TypeStation] = db.withConnection { implicit c =>
    // The interpolator binds parameter as a JDBC value rather than pasting it; an unknown champ
    // returns an empty Seq.
    SQL"select * from codes_norsavo where champ=$parameter".as(TypeStation.parser.*)
  }
}
