// Stand-in for the data-access library: the cities (INSEE codes), with the DAO on the communes table, their cedex
// and their history; the stations name theirs.
package fr.aquasys.daeau.referentials.city.model

import java.time.LocalDate
import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database
import play.api.libs.json.{Json, Reads, Writes}

case class City(code: String, name: String) extends CodeName[String]

object City extends CodeNameModel[String, City](new City(_, _)) {
  val replaceIdsRead: Reads[(String, String)] = replaceCodeRead
}

/**
 * A cedex of a city.
 */
case class Cedex(cedex: String, city: String, label: String)

object Cedex {
  implicit val writes: Writes[Cedex] = Json.writes[Cedex]
}

/**
 * A former city, and the city it became at the date.
 */
case class CityHisto(formerCode: String, formerName: String, city: String, date: LocalDate)

object CityHisto {
  implicit val writes: Writes[CityHisto] = Json.writes[CityHisto]
}

@ImplementedBy(classOf[AnormCityDao])
trait CityDao extends CodeNameDao[String, City] {
  def getCedex: Seq[Cedex]
  def getCitiesHisto: Seq[CityHisto]
}

class AnormCityDao @Inject()(implicit db: Database)
  extends AnormCodeNameDao[String, City]("communes", City, Seq("stations" -> "codecommune")) with CityDao {
  override def getCedex: Seq[Cedex] = db.withConnection { implicit c =>
    SQL"select cedex, codecommune, libelle from communes_cedex order by cedex".as(Macro.indexedParser[Cedex].*)
  }

  override def getCitiesHisto: Seq[CityHisto] = db.withConnection { implicit c =>
    SQL"select anciencode, anciennom, codecommune, datechangement from communes_historique order by datechangement"
      .as(Macro.indexedParser[CityHisto].*)
  }
}
