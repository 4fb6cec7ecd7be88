// Stand-in for the data-access library: the rotation rules of one table (AB or Eco), on PostgreSQL.
package fr.aquasys.daeau.referentials.zallaVan.itf

import anorm.SqlParser._
import anorm._
import fr.aquasys.daeau.referentials.zallaVan.model.ReglesRotation
import play.api.db.Database

trait ReglesRotationDao {
  def get(id: Int): Option[ReglesRotation]
  def getAll: Seq[ReglesRotation]
  def getCount: Long
  /** The id of the new rule; the rule's own id is not written. */
  def insert(regle: ReglesRotation): Option[Int]
  def update(regle: ReglesRotation): Int
}

abstract class AnormReglesRotationDao(table: String)(implicit db: Database) extends ReglesRotationDao {
  override def get(id: Int): Option[ReglesRotation] = db.withConnection { implicit c =>
    SQL(s"select id, nom from $table where id = {id}").on("id" -> id).as(ReglesRotation.parser.singleOpt)
  }

  override def getAll: Seq[ReglesRotation] = db.withConnection { implicit c =>
    SQL(s"select id, nom from $table order by id").as(ReglesRotation.parser.*)
  }

  override def getCount: Long = db.withConnection { implicit c =>
    SQL(s"select count(*) from $table").as(scalar[Long].single)
  }

  override def insert(regle: ReglesRotation): Option[Int] = db.withConnection { implicit c =>
    SQL(s"insert into $table(nom) values ({nom}) returning id").on("nom" -> regle.nom).as(scalar[Int].singleOpt)
  }

  override def update(regle: ReglesRotation): Int = db.withConnection { implicit c =>
    SQL(s"update $table set nom = {nom} where id = {id}").on("nom" -> regle.nom, "id" -> regle.id).executeUpdate()
  }
}
