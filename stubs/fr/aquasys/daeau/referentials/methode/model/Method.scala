// Stand-in for the data-access library: the analysis and sampling methods, with the DAO on the methodes table.
package fr.aquasys.daeau.referentials.methode.model

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database

case class Method(code: Int, name: String) extends CodeName[Int]

object Method extends CodeNameModel[Int, Method](new Method(_, _))

@ImplementedBy(classOf[AnormMethodDao])
trait MethodDao extends CodeNameDao[Int, Method]

class AnormMethodDao @Inject()(implicit db: Database) extends AnormCodeNameDao[Int, Method]("methodes", Method) with MethodDao
