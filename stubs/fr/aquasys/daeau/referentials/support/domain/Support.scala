// Stand-in for the data-access library: the supports (the medium a sample is taken from), with the DAO on the supports table.
package fr.aquasys.daeau.referentials.support.domain

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database

case class Support(code: Int, name: String) extends CodeName[Int]

object Support extends CodeNameModel[Int, Support](new Support(_, _))

@ImplementedBy(classOf[AnormSupportDao])
trait SupportDao extends CodeNameDao[Int, Support]

class AnormSupportDao @Inject()(implicit db: Database) extends AnormCodeNameDao[Int, Support]("supports", Support) with SupportDao
