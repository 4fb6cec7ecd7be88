// Stand-in for the data-access library: ventilations of cultures (agri_cultures_ventilations) on PostgreSQL.
package fr.aquasys.daeau.referentials.cultures.itf

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.cultures.model.CultureVentilation
import play.api.db.Database

@ImplementedBy(classOf[AnormCulturesVentilationsDao])
trait CulturesVentilationsDao {
  def getAll: Seq[CultureVentilation]
  def insertMultiple(ventilations: Seq[CultureVentilation]): Int
}

class AnormCulturesVentilationsDao @Inject()(implicit db: Database) extends CulturesVentilationsDao {
  override def getAll: Seq[CultureVentilation] = db.withConnection { implicit c =>
    SQL"select * from agri_cultures_ventilations order by idculture, mois".as(CultureVentilation.parser.*)
  }

  override def insertMultiple(ventilations: Seq[CultureVentilation]): Int = db.withTransaction { implicit c =>
    ventilations.map(v =>
      SQL"""insert into agri_cultures_ventilations(idculture, mois, pourcentage)
            values (${v.idCulture}, ${v.mois}, ${v.pourcentage})""".executeUpdate()).sum
  }
}
