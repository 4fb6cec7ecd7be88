package norsavo.dao

import com.google.inject.ImplementedBy
import norsavo.model.ReferentialNorsavoCode

@ImplementedBy(classOf[AnormReferentialNorsavoCodeDao])
trait ReferentialNorsavoCodeDao {
  def getAll: Seq[ReferentialNorsavoCode]
  /**
   * None when no norsavo code has this field.
   */
  def get(field: String): Option[ReferentialNorsavoCode]
}
