// Stand-in for the data-access library: the countries, on PostgreSQL.
package fr.aquasys.daeau.referentials.country.itf

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.country.model.Country
import play.api.db.Database
import util.AbstractDao

@ImplementedBy(classOf[AnormCountryDao])
trait CountryDao {
  def getAll: Seq[Country]
  def getByCode(code: String): Option[Country]
  def getCount: Int
  /**
   * Returns the new country's code with the inserted count.
   */
  def create(country: Country): (String, Int)
  def update(country: Country): Int
  def delete(code: String): Int
}

class AnormCountryDao @Inject()(implicit db: Database) extends CountryDao {
  override def getAll: Seq[Country] = db.withConnection { implicit c =>
    SQL"select codepays, nom from pays order by codepays".as(Country.parser.*)
  }

  override def getByCode(code: String): Option[Country] = db.withConnection { implicit c =>
    SQL"select codepays, nom from pays where codepays = $code".as(Country.parser.singleOpt)
  }

  override def getCount: Int = db.withConnection { implicit c =>
    SQL"select count(*) from pays".as(SqlParser.scalar[Int].single)
  }

  override def create(country: Country): (String, Int) = db.withConnection { implicit c =>
    val code = country.countryCode.get
    (code, AbstractDao.insert("pays", Seq("codepays", "nom")).on("codepays" -> code, "nom" -> country.name).executeUpdate())
  }

  override def update(country: Country): Int = db.withConnection { implicit c =>
    SQL"update pays set nom = ${country.name} where codepays = ${country.countryCode}".executeUpdate()
  }

  override def delete(code: String): Int = db.withConnection { implicit c =>
    SQL"delete from pays where codepays = $code".executeUpdate()
  }
}
