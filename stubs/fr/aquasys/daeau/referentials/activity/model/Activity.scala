// Stand-in for the data-access library: an activity, keyed by its code.
package fr.aquasys.daeau.referentials.activity.model

import fr.aquasys.daeau.referentials.{CodeName, CodeNameModel}

case class Activity(code: String, libelle: String) extends CodeName[String] {
  def name: String = libelle
}

object Activity extends CodeNameModel[String, Activity](new Activity(_, _), nameKey = "libelle")
