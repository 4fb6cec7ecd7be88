// Stand-in for the data-access library: an aquifer, with its JSON format, readers and row parser.
package fr.aquasys.daeau.referentials.aquifer.model

import fr.aquasys.daeau.referentials.{CodeName, CodeNameModel}

case class Aquifer(code: String, name: String) extends CodeName[String]

object Aquifer extends CodeNameModel[String, Aquifer](new Aquifer(_, _)) {
  def toAquifer(input: AquiferInput): Aquifer = Aquifer(input.code, input.name)
}
