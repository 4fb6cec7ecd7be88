// Stand-in for the data-access library: the reader of a watermass code.
package fr.aquasys.daeau.referentials.watermass.domain

import fr.aquasys.daeau.referentials.watermass.model.Watermass
import play.api.libs.json.Reads

object WatermassInput {
  val codeReads: Reads[String] = Watermass.codeRead
}
