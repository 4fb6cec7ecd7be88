// Stand-in for the data-access library: a group of contacts, holding the ids of its members.
package fr.aquasys.daeau.referentials.contact.groups.model

import anorm.SqlParser._
import anorm._

/**
 * groupCode: none until the group is created; contacts: the ids of the member contacts.
 */
case class ContactGroup(groupCode: Option[Int], name: String, contacts: Seq[Int])

object ContactGroup {
  /**
   * The group's own row; its members come from contacts_groupes.
   */
  val parser: RowParser[ContactGroup] = int("code") ~ str("nom") map {
    case code ~ name => ContactGroup(Some(code), name, Nil)
  }
}
