/*
 * Counts the codes_norsavo rows of each champ, over a pooled connection, either for every champ in
 * name order or for one given champ.
 */
package norsavo.dao

import javax.inject.Inject

import anorm._
import norsavo.model.ReferentialNorsavoCode
import play.api.db.Database

/**
 * The fields are read from codes_norsavo, one row per champ.
 */
class AnormReferentialNorsavoCodeDao @Inject()(implicit db: Database) extends ReferentialNorsavoCodeDao {
  override def getAll: Seq[ReferentialNorsavoCode] = db.withConnection { implicit c =>
    // The ::int cast turns the count into an integer so that it matches the parser's int("nombre")
    // column.
    SQL"select champ, count(*)::int as nombre from codes_norsavo group by champ order by champ".as(ReferentialNorsavoCode.parser.*)
  }

  override def get(field: String): Option[ReferentialNorsavoCode] = db.withConnection { implicit c =>
    // Grouping a single filtered champ yields at most one row, so singleOpt gives None when no row
    // has that champ.
    SQL"select champ, count(*)::int as nombre from codes_norsavo where champ = $field group by champ".as(ReferentialNorsavoCode.parser.singleOpt)
  }
}
