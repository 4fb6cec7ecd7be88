// Stand-in for the data-access library: cultures (agri_cultures) on PostgreSQL.
package fr.aquasys.daeau.referentials.cultures.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.cultures.model.Culture
import fr.aquasys.daeau.referentials.cultures.model.input.CultureInput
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
  override def get(id: Int): Option[Culture] = db.withConnection { implicit c =>
    SQL"select * from agri_cultures where idculture = $id".as(Culture.parser.singleOpt)
  }

  override def getAll: Seq[Culture] = db.withConnection { implicit c =>
    SQL"select * from agri_cultures order by idculture".as(Culture.parser.*)
  }

  override def getMultiple(ids: Seq[Int]): Seq[Culture] =
    if (ids.isEmpty) Seq() else db.withConnection { implicit c =>
      SQL"select * from agri_cultures where idculture in ($ids) order by idculture".as(Culture.parser.*)
    }

  override def getReferencials: Seq[Culture] = db.withConnection { implicit c =>
    SQL"select * from agri_cultures where referencial order by idculture".as(Culture.parser.*)
  }

  override def getByTerritoryId(territoryId: Int): Seq[Int] = db.withConnection { implicit c =>
    SQL"select idculture from agri_territoires_cultures where tid = $territoryId".as(scalar[Int].*)
  }

  override def getCount: Long = db.withConnection { implicit c =>
    SQL"select count(*) from agri_cultures".as(scalar[Long].single)
  }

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

  override def deleteMultiple(ids: Seq[Int]): Option[Int] =
    if (ids.isEmpty) Some(0) else db.withConnection { implicit c =>
      Some(SQL"delete from agri_cultures where idculture in ($ids)".executeUpdate())
    }

  override def purge: Seq[Int] = db.withConnection { implicit c =>
    SQL"""delete from agri_cultures where not referencial
          and idculture not in (select idculture from agri_territoires_cultures)
          and idculture not in (select idculture from agri_cultures_ventilations) returning idculture"""
      .as(scalar[Int].*)
  }
}
