// Stand-in for the data-access library: the rotation rules Eco, on PostgreSQL.
package fr.aquasys.daeau.referentials.zallaVan.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.zallaVan.model.ReglesRotation
import play.api.db.Database

@ImplementedBy(classOf[AnormReglesRotationEcoDao])
trait ReglesRotationEcoDao {
  def get(id: Int): Option[ReglesRotation]
  def getAll: Seq[ReglesRotation]
  def getCount: Long
  /** The id of the new rule; the rule's own id is not written. */
  def insert(regle: ReglesRotation): Option[Int]
  def update(regle: ReglesRotation): Int
}

class AnormReglesRotationEcoDao @Inject()(implicit db: Database) extends ReglesRotationEcoDao {
  override def get(id: Int): Option[ReglesRotation] = db.withConnection { implicit c =>
    SQL"select id, nom from agri_regles_rotation_eco where id = $id".as(ReglesRotation.parser.singleOpt)
  }

  override def getAll: Seq[ReglesRotation] = db.withConnection { implicit c =>
    SQL"select id, nom from agri_regles_rotation_eco order by id".as(ReglesRotation.parser.*)
  }

  override def getCount: Long = db.withConnection { implicit c =>
    SQL"select count(*) from agri_regles_rotation_eco".as(scalar[Long].single)
  }

  override def insert(regle: ReglesRotation): Option[Int] = db.withConnection { implicit c =>
    SQL"insert into agri_regles_rotation_eco(nom) values (${regle.nom}) returning id".as(scalar[Int].singleOpt)
  }

  override def update(regle: ReglesRotation): Int = db.withConnection { implicit c =>
    SQL"update agri_regles_rotation_eco set nom = ${regle.nom} where id = ${regle.id}".executeUpdate()
  }
}
