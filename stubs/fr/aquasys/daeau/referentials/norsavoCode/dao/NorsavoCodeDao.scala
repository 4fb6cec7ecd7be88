// Stand-in for the data-access library: the norsavo codes (codes_norsavo) on PostgreSQL.
package fr.aquasys.daeau.referentials.norsavoCode.dao

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.norsavoCode.model.NorsavoCode
import play.api.db.Database

@ImplementedBy(classOf[AnormNorsavoCodeDao])
trait NorsavoCodeDao {
  def getAll: Seq[NorsavoCode]
  def addNorsavoCode(code: NorsavoCode): Int
  def updateNorsavoCode(code: NorsavoCode): Int
  def addReferencialNorsavoCode(code: NorsavoCode, user: String): Int
  def updateReferencialNorsavoCode(code: NorsavoCode, user: String): Int
}

/**
 * Adding a code already present under its champ inserts nothing (0); the referential variants also record the user.
 */
class AnormNorsavoCodeDao @Inject()(implicit db: Database) extends NorsavoCodeDao {
  override def getAll: Seq[NorsavoCode] = db.withConnection { implicit c =>
    SQL"select * from codes_norsavo order by champ, code".as(NorsavoCode.parser.*)
  }

  override def addNorsavoCode(code: NorsavoCode): Int = add(code, None)

  override def updateNorsavoCode(code: NorsavoCode): Int = db.withConnection { implicit c =>
    SQL"update codes_norsavo set libelle = ${code.name} where champ = ${code.field} and code = ${code.code}".executeUpdate()
  }

  override def addReferencialNorsavoCode(code: NorsavoCode, user: String): Int = add(code, Some(user))

  override def updateReferencialNorsavoCode(code: NorsavoCode, user: String): Int = db.withConnection { implicit c =>
    SQL"""update codes_norsavo set libelle = ${code.name}, utilisateur = $user
          where champ = ${code.field} and code = ${code.code}""".executeUpdate()
  }

  private def add(code: NorsavoCode, user: Option[String]): Int = db.withConnection { implicit c =>
    SQL"""insert into codes_norsavo(champ, code, libelle, utilisateur) values (${code.field}, ${code.code}, ${code.name}, $user)
          on conflict do nothing""".executeUpdate()
  }
}
