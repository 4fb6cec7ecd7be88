// Stand-in for the data-access library: the contacts, on PostgreSQL.
package fr.aquasys.daeau.referentials.contact

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.contact.input.{ContactInput, ContactTableInput}
import play.api.db.Database

@ImplementedBy(classOf[AnormContactDao])
trait ContactDao {
  def get(id: Int): Option[Contact]
  def getByIdentifier(identifier: String): Option[Contact]
  def getAll: Seq[Contact]
  def getCount: Int
  /**
   * Returns the inserted count with the new contact's id.
   */
  def create(input: ContactInput): (Int, Int)
  def update(contact: Contact): Int
  def delete(id: Int): Int
  /**
   * The number of group memberships of the contact.
   */
  def getCountDelete(id: Int): Int
  /**
   * Deletes the contacts that belong to no group; returns how many.
   */
  def purge(): Int
  /**
   * Moves the group memberships of contact id to contact newId; returns how many moved.
   */
  def replace(id: Int, newId: Int): Int
  def getContactsTable(input: ContactTableInput): Seq[Contact]
}

class AnormContactDao @Inject()(implicit db: Database) extends ContactDao {
  override def get(id: Int): Option[Contact] = db.withConnection { implicit c =>
    SQL"select * from contacts where id = $id".as(Contact.parser.singleOpt)
  }

  override def getByIdentifier(identifier: String): Option[Contact] = db.withConnection { implicit c =>
    SQL"select * from contacts where identifiant = $identifier order by id limit 1".as(Contact.parser.singleOpt)
  }

  override def getAll: Seq[Contact] = db.withConnection { implicit c =>
    SQL"select * from contacts order by id".as(Contact.parser.*)
  }

  override def getCount: Int = db.withConnection { implicit c =>
    SQL"select count(*) from contacts".as(SqlParser.scalar[Int].single)
  }

  override def create(input: ContactInput): (Int, Int) = db.withConnection { implicit c =>
    val id = SQL"insert into contacts(nom, identifiant) values (${input.name}, ${input.identifier}) returning id"
      .as(SqlParser.scalar[Int].single)
    (1, id)
  }

  override def update(contact: Contact): Int = db.withConnection { implicit c =>
    SQL"update contacts set nom = ${contact.name}, identifiant = ${contact.identifier} where id = ${contact.id}".executeUpdate()
  }

  /**
   * Its group memberships go with it (on delete cascade).
   */
  override def delete(id: Int): Int = db.withConnection { implicit c =>
    SQL"delete from contacts where id = $id".executeUpdate()
  }

  override def getCountDelete(id: Int): Int = db.withConnection { implicit c =>
    SQL"select count(*) from contacts_groupes where contactid = $id".as(SqlParser.scalar[Int].single)
  }

  override def purge(): Int = db.withConnection { implicit c =>
    SQL"delete from contacts where id not in (select contactid from contacts_groupes)".executeUpdate()
  }

  /**
   * Nothing moves when newId is no contact. A group that already holds newId keeps one membership:
   * the old one is dropped, not moved.
   */
  override def replace(id: Int, newId: Int): Int = db.withTransaction { implicit c =>
    if (SQL"select count(*) from contacts where id = $newId".as(SqlParser.scalar[Int].single) == 0 || id == newId) 0
    else {
      val moved = SQL"""update contacts_groupes set contactid = $newId where contactid = $id
        and groupcode not in (select groupcode from contacts_groupes where contactid = $newId)""".executeUpdate()
      SQL"delete from contacts_groupes where contactid = $id".executeUpdate()
      moved
    }
  }

  /**
   * Every contact; SieauFilteredTableLine keeps the lines that match the input.
   */
  override def getContactsTable(input: ContactTableInput): Seq[Contact] = getAll
}
