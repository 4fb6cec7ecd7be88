// Stand-in for the data-access library: the aquifers, on PostgreSQL.
package fr.aquasys.daeau.referentials.aquifer.itf

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.aquifer.model.{Aquifer, AquiferInput}
import play.api.db.Database
import util.AbstractDao

@ImplementedBy(classOf[AnormAquiferDao])
trait AquiferDao {
  def getAll: Seq[Aquifer]
  def getCount: Int
  def getAquifer(code: String): Option[Aquifer]
  def update(aquifer: Aquifer): Int
  /**
   * Returns the code of the new aquifer with the inserted count.
   */
  def create(input: AquiferInput): (String, Int)
  def delete(code: String): Int
  def getCountDelete(code: String): Int
  def replace(code: String, newCode: String): Int
}

class AnormAquiferDao @Inject()(implicit db: Database) extends AquiferDao {
  override def getAll: Seq[Aquifer] = db.withConnection { implicit c =>
    SQL"select code, nom from aquiferes order by code".as(Aquifer.parser.*)
  }

  override def getCount: Int = db.withConnection { implicit c =>
    SQL"select count(*) from aquiferes".as(SqlParser.scalar[Int].single)
  }

  override def getAquifer(code: String): Option[Aquifer] = db.withConnection { implicit c =>
    SQL"select code, nom from aquiferes where code = $code".as(Aquifer.parser.singleOpt)
  }

  override def update(aquifer: Aquifer): Int = db.withConnection { implicit c =>
    SQL"update aquiferes set nom = ${aquifer.name} where code = ${aquifer.code}".executeUpdate()
  }

  override def create(input: AquiferInput): (String, Int) = db.withConnection { implicit c =>
    (input.code, AbstractDao.insert("aquiferes", Seq("code", "nom")).on("code" -> input.code, "nom" -> input.name).executeUpdate())
  }

  override def delete(code: String): Int = db.withConnection { implicit c =>
    SQL"delete from aquiferes where code = $code".executeUpdate()
  }

  /**
   * No table of this service refers to an aquifer, so no row uses one.
   */
  override def getCountDelete(code: String): Int = 0

  /**
   * No table of this service refers to an aquifer, so no row is pointed to the new code.
   */
  override def replace(code: String, newCode: String): Int = 0
}
