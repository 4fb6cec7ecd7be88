// Stand-in for the data-access library: cultures (agri_cultures) on PostgreSQL.
package fr.aquasys.daeau.referentials.cultures.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.cultures.model.Culture
import fr.aquasys.daeau.referentials.cultures.model.input.CultureInput
import fr.aquasys.daeau.referentials.ReferencialRecords
import play.api.db.Database

@ImplementedBy(classOf[AnormCulturesDao])
trait CulturesDao {
  def get(id: Int): Option[Culture]
  def getAll: Seq[Culture]
  def getMultiple(ids: Seq[Int]): Seq[Culture]
  def getReferencials: Seq[Culture]
  /** Ids of the cultures used in the territory (agri_territoires_cultures). */
  def getByTerritoryId(territoryId: Int): Seq[Int]
  def getCount: Long
  def insert(culture: CultureInput): Option[Int]
  def update(culture: Culture): Int
  /** The given ids that are used in a territory or have ventilations. */
  def areUsed(ids: Seq[Int]): Seq[Int]
  def deleteMultiple(ids: Seq[Int]): Option[Int]
  /** Deletes the cultures that are neither referential nor used, and returns their ids. */
  def purge: Seq[Int]
}

class AnormCulturesDao @Inject()(implicit db: Database) extends CulturesDao {
  private val records = new ReferencialRecords("agri_cultures", "idculture", Culture.parser)

  override def get(id: Int): Option[Culture] = records.get(id)

  override def getAll: Seq[Culture] = records.getAll

  override def getMultiple(ids: Seq[Int]): Seq[Culture] = records.getMultiple(ids)

  override def getReferencials: Seq[Culture] = records.getReferencials

  override def getByTerritoryId(territoryId: Int): Seq[Int] = db.withConnection { implicit c =>
    SQL"select idculture from agri_territoires_cultures where tid = $territoryId".as(scalar[Int].*)
  }

  override def getCount: Long = records.getCount

  override def insert(culture: CultureInput): Option[Int] = db.withConnection { implicit c =>
    SQL"""insert into agri_cultures(nom, idfamille, referencial)
          values (${culture.nom}, ${culture.idFamille}, ${culture.referencial}) returning idculture"""
      .as(scalar[Int].singleOpt)
  }

  override def update(culture: Culture): Int = db.withConnection { implicit c =>
    SQL"""update agri_cultures set nom = ${culture.nom}, idfamille = ${culture.idFamille},
          referencial = ${culture.referencial} where idculture = ${culture.id}""".executeUpdate()
  }

  override def areUsed(ids: Seq[Int]): Seq[Int] =
    if (ids.isEmpty) Seq() else db.withConnection { implicit c =>
      SQL"""select idculture from agri_territoires_cultures where idculture in ($ids)
            union select idculture from agri_cultures_ventilations where idculture in ($ids)""".as(scalar[Int].*)
    }

  override def deleteMultiple(ids: Seq[Int]): Option[Int] = Some(records.deleteMultiple(ids))

  override def purge: Seq[Int] = db.withConnection { implicit c =>
    SQL"""delete from agri_cultures where not referencial
          and idculture not in (select idculture from agri_territoires_cultures)
          and idculture not in (select idculture from agri_cultures_ventilations) returning idculture"""
      .as(scalar[Int].*)
  }
}
