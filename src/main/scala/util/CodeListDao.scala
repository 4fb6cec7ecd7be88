package util

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import play.api.db.Database

/**
 * A code of a list of codes_norsavo.
 */
case class ListCode(code: String, name: String) extends CodeLabel

object ListCode extends CodeLabelCompanion[ListCode](new ListCode(_, _))

@ImplementedBy(classOf[AnormCodeListDao])
trait CodeListDao {
  /**
   * The codes whose champ is the field.
   */
  def getAll(field: String): Seq[ListCode]
}

class AnormCodeListDao @Inject()(implicit db: Database) extends CodeListDao {
  override def getAll(field: String): Seq[ListCode] = db.withConnection { implicit c =>
    SQL"select * from codes_norsavo where champ = $field order by code".as(ListCode.parser.*)
  }
}
