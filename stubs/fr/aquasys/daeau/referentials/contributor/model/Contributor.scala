// Stand-in for the data-access library: the contributors, with the DAO on the intervenants table and their links
// to the stations (intervenants_stations).
package fr.aquasys.daeau.referentials.contributor.model

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.contact.input.ContactTableInput
import play.api.db.Database
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class Contributor(id: Int, code: Option[String], name: String, siret: Option[String])

object Contributor {
  implicit val format: Format[Contributor] = Json.format[Contributor]

  val parser: RowParser[Contributor] = Macro.indexedParser[Contributor]

  val codeRead: Reads[String] = (JsPath \ "code").read[String]
  val idRead: Reads[Int] = (JsPath \ "id").read[Int]
  val siretRead: Reads[String] = (JsPath \ "siret").read[String]
  val replaceIdsRead: Reads[(Int, Int)] = (idRead and (JsPath \ "newId").read[Int]).tupled
}

/**
 * The request for the contributors table: the contacts table's.
 */
object ContributorTableInput {
  val format: Format[ContactTableInput] = ContactTableInput.format
}

@ImplementedBy(classOf[AnormContributorDao])
trait ContributorDao {
  def getAll: Seq[Contributor]
  def get(id: Int): Option[Contributor]
  def getByCode(code: String): Option[Contributor]
  def getBySiret(siret: String): Option[Contributor]
  def getMax: Int
  def getCount: Int
  def create(contributor: Contributor): Int
  def update(contributor: Contributor): Int
  def delete(id: Int): Int
  def getCountDelete(id: Int): Int
  def purge: Int
  def replace(id: Int, newId: Int): Int
  /** The contributors linked to the stations of the type, or to the station of the type when one is given. */
  def getStationContributors(stationType: String, stationId: Option[Int]): Seq[Contributor]
}

class AnormContributorDao @Inject()(implicit db: Database) extends ContributorDao {
  override def getAll: Seq[Contributor] = db.withConnection { implicit c =>
    SQL"select * from intervenants order by id".as(Contributor.parser.*)
  }

  override def get(id: Int): Option[Contributor] = db.withConnection { implicit c =>
    SQL"select * from intervenants where id = $id".as(Contributor.parser.singleOpt)
  }

  override def getByCode(code: String): Option[Contributor] = first("code", code)

  override def getBySiret(siret: String): Option[Contributor] = first("siret", siret)

  private def first(column: String, value: String): Option[Contributor] = db.withConnection { implicit c =>
    SQL(s"select * from intervenants where $column = {value} order by id").on("value" -> value).as(Contributor.parser.*).headOption
  }

  override def getMax: Int = db.withConnection { implicit c =>
    SQL"select coalesce(max(id), 0) from intervenants".as(scalar[Int].single)
  }

  override def getCount: Int = db.withConnection { implicit c =>
    SQL"select count(*) from intervenants".as(scalar[Int].single)
  }

  override def create(contributor: Contributor): Int = db.withConnection { implicit c =>
    SQL"""insert into intervenants(id, code, nom, siret)
          values (${contributor.id}, ${contributor.code}, ${contributor.name}, ${contributor.siret})""".executeUpdate()
  }

  override def update(contributor: Contributor): Int = db.withConnection { implicit c =>
    SQL"""update intervenants set code = ${contributor.code}, nom = ${contributor.name}, siret = ${contributor.siret}
          where id = ${contributor.id}""".executeUpdate()
  }

  override def delete(id: Int): Int = db.withConnection { implicit c =>
    SQL"delete from intervenants where id = $id".executeUpdate()
  }

  override def getCountDelete(id: Int): Int = db.withConnection { implicit c =>
    SQL"select count(*) from intervenants_stations where idintervenant = $id".as(scalar[Int].single)
  }

  override def purge: Int = db.withConnection { implicit c =>
    SQL"delete from intervenants where id not in (select idintervenant from intervenants_stations)".executeUpdate()
  }

  override def replace(id: Int, newId: Int): Int = db.withConnection { implicit c =>
    SQL"update intervenants_stations set idintervenant = $newId where idintervenant = $id".executeUpdate()
  }

  override def getStationContributors(stationType: String, stationId: Option[Int]): Seq[Contributor] = db.withConnection { implicit c =>
    SQL"""select distinct i.* from intervenants i join intervenants_stations l on l.idintervenant = i.id
          join stations s on s.id = l.idstation where s.typestation = $stationType and s.id = coalesce($stationId, s.id)
          order by i.id""".as(Contributor.parser.*)
  }
}
