// Stand-in for the data-access library: the watermasses, with the DAO on the masses_eau table; the stations and
// the watermass states name theirs.
package fr.aquasys.daeau.referentials.watermass.model

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database
import play.api.libs.json.Reads

case class Watermass(code: String, name: String) extends CodeName[String]

object Watermass extends CodeNameModel[String, Watermass](new Watermass(_, _)) {
  val watermassUpdateRead: Reads[Watermass] = format
}

@ImplementedBy(classOf[AnormWatermassDao])
trait WatermassDao extends CodeNameDao[String, Watermass]

class AnormWatermassDao @Inject()(implicit db: Database) extends AnormCodeNameDao[String, Watermass]("masses_eau",
  Watermass, Seq("stations" -> "codemassedeau", "etats_masses_eau" -> "codemassedeau")) with WatermassDao
