// Stand-in for the data-access library: the watersheds, with the DAO on the bassins_versants table; the stations
// name theirs.
package fr.aquasys.daeau.referentials.watershed.model

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database
import play.api.libs.json.Reads

case class Watershed(id: Int, name: String) extends CodeName[Int] {
  def code: Int = id
}

object Watershed extends CodeNameModel[Int, Watershed](new Watershed(_, _), "id") {
  val idRead: Reads[Int] = codeRead
  val replaceIdsRead: Reads[(Int, Int)] = replaceCodeRead
}

@ImplementedBy(classOf[AnormWatershedDao])
trait WatershedDao extends CodeNameDao[Int, Watershed]

class AnormWatershedDao @Inject()(implicit db: Database)
  extends AnormCodeNameDao[Int, Watershed]("bassins_versants", Watershed, Seq("stations" -> "idbassinversant")) with WatershedDao
