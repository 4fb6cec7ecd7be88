// Stand-in for the data-access library: the fractions (the analysed part of a sample), with the DAO on the fractions table.
package fr.aquasys.daeau.referentials.fraction.model

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database

case class Fraction(code: Int, name: String) extends CodeName[Int]

object Fraction extends CodeNameModel[Int, Fraction](new Fraction(_, _))

@ImplementedBy(classOf[AnormFractionDao])
trait FractionDao extends CodeNameDao[Int, Fraction]

class AnormFractionDao @Inject()(implicit db: Database) extends AnormCodeNameDao[Int, Fraction]("fractions", Fraction) with FractionDao
