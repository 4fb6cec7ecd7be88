// Stand-in for the data-access library: the contact groups and their members, on PostgreSQL.
package fr.aquasys.daeau.referentials.contact.groups.itf

import java.sql.Connection
import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.contact.groups.model.ContactGroup
import play.api.db.Database

@ImplementedBy(classOf[AnormContactGroupDao])
trait ContactGroupDao {
  def get(code: Int): Option[ContactGroup]
  def getTable(): Seq[ContactGroup]
  /**
   * Returns the new group's code with the inserted count; user is recorded as the last writer.
   */
  def create(group: ContactGroup, user: String): (Int, Int)
  def setContactGroup(group: ContactGroup, user: String): Int
  def delete(code: Int): Int
}

class AnormContactGroupDao @Inject()(implicit db: Database) extends ContactGroupDao {
  private def withMembers(groups: Seq[ContactGroup])(implicit c: Connection): Seq[ContactGroup] = {
    val codes = groups.flatMap(_.groupCode)
    val members = if (codes.isEmpty) Nil else
      SQL"select groupcode, contactid from contacts_groupes where groupcode in ($codes) order by contactid"
        .as((SqlParser.int("groupcode") ~ SqlParser.int("contactid")).*)
    groups.map(group => group.copy(contacts = members.collect { case code ~ id if group.groupCode.contains(code) => id }))
  }

  /**
   * Only ids of existing contacts become members.
   */
  private def setMembers(code: Int, contacts: Seq[Int])(implicit c: Connection): Unit = {
    SQL"delete from contacts_groupes where groupcode = $code".executeUpdate()
    if (contacts.nonEmpty)
      SQL"insert into contacts_groupes(groupcode, contactid) select $code, id from contacts where id in ($contacts)".executeUpdate()
  }

  override def get(code: Int): Option[ContactGroup] = db.withConnection { implicit c =>
    withMembers(SQL"select code, nom from groupes_contacts where code = $code".as(ContactGroup.parser.*)).headOption
  }

  override def getTable(): Seq[ContactGroup] = db.withConnection { implicit c =>
    withMembers(SQL"select code, nom from groupes_contacts order by code".as(ContactGroup.parser.*))
  }

  override def create(group: ContactGroup, user: String): (Int, Int) = db.withTransaction { implicit c =>
    val code = SQL"insert into groupes_contacts(nom, utilisateur) values (${group.name}, $user) returning code"
      .as(SqlParser.scalar[Int].single)
    setMembers(code, group.contacts)
    (code, 1)
  }

  override def setContactGroup(group: ContactGroup, user: String): Int = db.withTransaction { implicit c =>
    val code = group.groupCode.get
    val result = SQL"update groupes_contacts set nom = ${group.name}, utilisateur = $user where code = $code".executeUpdate()
    setMembers(code, group.contacts)
    result
  }

  /**
   * Its memberships go with it (on delete cascade).
   */
  override def delete(code: Int): Int = db.withConnection { implicit c =>
    SQL"delete from groupes_contacts where code = $code".executeUpdate()
  }
}
