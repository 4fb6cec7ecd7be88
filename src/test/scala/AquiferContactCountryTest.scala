/*
 * Exercises the aquifer, contact, contact-group and country RPC keys through RpcHarness.call and
 * compares each JSON reply with the exact object or array expected. setUp empties the five tables
 * before every test and restarts their identity sequences, so the generated contact ids and group
 * codes start over in each test and no test depends on another. The helpers build the
 * update/insert/delete count objects, and they create contacts and groups, returning the id or
 * code found in the reply. branches drives the error replies: 400 for unreadable bodies, 404, 204
 * or JSON null for missing rows, and 409 for duplicates.
 */
import RpcHarness.{call, exec}
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.JsNull
import play.api.libs.json.Json.{arr, obj, toJson}

class AquiferContactCountryTest {
  @Before def setUp(): Unit =
    // cascade also empties any tables that reference these ones, so rows left by other test
    // classes cannot block the truncate.
    exec("truncate aquiferes, contacts, groupes_contacts, contacts_groupes, pays restart identity cascade")

  /**
   * Has no delete count, because the update replies compared with it carry only update and insert.
   */
  val upd = obj("update" -> 1, "insert" -> 0)
  val e404 = obj("error" -> 404)
  def w(u: Int, i: Int, d: Int) = obj("update" -> u, "insert" -> i, "delete" -> d)
  /**
   * Reads the generated id from the reply; as[Int] throws a JsResultException, failing the test,
   * if the reply has no integer id.
   */
  def contact(name: String, ident: String): Int = (call("CONTACT_CREATE", obj("name" -> name, "identifier" -> ident)) \ "id").as[Int]
  /**
   * Creates the group under user u with the given member ids and returns the code from the reply,
   * which CONTACTGROUP_READ takes as code and CONTACTGROUP_UPDATE as groupCode.
   */
  def group(name: String, members: Int*): Int =
    (call("CONTACTGROUP_CREATE", obj("user" -> "u", "contactGroup" -> obj("name" -> name, "contacts" -> members))) \ "code").as[Int]

  @Test def aquifers(): Unit = {
    // Each create reports exactly one insert; the name is n followed by the code, so A2 gets nA2.
    for (c <- Seq("A1", "A2", "A3")) assertEquals(w(0, 1, 0), call("AQUIFER_CREATE", obj("code" -> c, "name" -> ("n" + c))))
    assertEquals(obj("code" -> "A2", "name" -> "nA2"), call("AQUIFER_READ", obj("code" -> "A2")))
    assertEquals(toJson(3), call("AQUIFER_COUNT"))
    assertEquals(upd, call("AQUIFER_UPDATE", obj("code" -> "A2", "name" -> "x")))
    assertEquals(w(0, 0, 1), call("AQUIFER_DELETE", obj("code" -> "A3")))
    assertEquals(arr(obj("code" -> "A1", "name" -> "nA1"), obj("code" -> "A2", "name" -> "x")), call("AQUIFER_ALL_READ"))
    // Nothing references A1, so its usage count is 0.
    assertEquals(obj("value" -> 0), call("AQUIFER_COUNT_DELETE", obj("code" -> "A1")))
  }

  @Test def contacts(): Unit = {
    val (a, b, c) = (contact("Ann", "i1"), contact("Bob", "i2"), contact("Cid", "i3"))
    assertEquals(obj("id" -> b, "name" -> "Bob", "identifier" -> "i2"), call("CONTACT_READ", obj("id" -> b)))
    assertEquals(obj("id" -> c, "name" -> "Cid", "identifier" -> "i3"), call("CONTACT_IDENTIFIER_READ", obj("id" -> "i3")))
    assertEquals(toJson(3), call("CONTACT_COUNT"))
    assertEquals(upd, call("CONTACT_UPDATE", obj("id" -> a, "name" -> "Anna")))
    assertEquals(Seq("Anna", "Bob", "Cid"), (call("CONTACT_ALL_READ") \\ "name").map(_.as[String]))
    // Returns the ids in a CONTACT_TABLE_READ reply. The four asserts below fix the search
    // results: Ann finds only a, the word name finds nothing, and i finds b alone with forceLoad
    // false but b and c with forceLoad true.
    def table(s: String, force: Boolean) = (call("CONTACT_TABLE_READ", obj("searchValue" -> s, "forceLoad" -> force, "previewSize" -> 1)) \\ "id").map(_.as[Int])
    assertEquals(Seq(a), table("Ann", false))
    assertEquals(Seq(), table("name", true))
    assertEquals(Seq(b), table("i", false))
    assertEquals(Seq(b, c), table("i", true))
    val g = group("G", a, b)
    // a is a member of group g, so its usage count is 1.
    assertEquals(obj("value" -> 1), call("CONTACT_COUNT_DELETE", obj("id" -> a)))
    // Replacing a by c rewrites the one group membership, counted as a single update; g then lists
    // b and c.
    assertEquals(w(1, 0, 0), call("CONTACT_REPLACE", obj("id" -> a, "newId" -> c)))
    assertEquals(Seq(b, c), (call("CONTACTGROUP_READ", obj("code" -> g)) \ "contacts").as[Seq[Int]])
    // After the replace, nothing references a, and the final id list shows it is the contact the
    // purge removed.
    assertEquals(obj("purge" -> 1), call("CONTACT_PURGE"))
    assertEquals(w(0, 0, 1), call("CONTACT_DELETE", obj("id" -> b)))
    assertEquals(Seq(c), (call("CONTACT_ALL_READ") \\ "id").map(_.as[Int]))
    // Deleting b also drops it from g's member list.
    assertEquals(Seq(c), (call("CONTACTGROUP_READ", obj("code" -> g)) \ "contacts").as[Seq[Int]])
  }

  @Test def contactGroups(): Unit = {
    val (a, b) = (contact("Ann", "i1"), contact("Bob", "i2"))
    val (g, h) = (group("G", a, b), group("H"))
    assertEquals(obj("groupCode" -> g, "name" -> "G", "contacts" -> Seq(a, b)), call("CONTACTGROUP_READ", obj("code" -> g)))
    assertEquals(upd, call("CONTACTGROUP_UPDATE",
      obj("user" -> "u", "contactGroup" -> obj("groupCode" -> h, "name" -> "H2", "contacts" -> Seq(b)))))
    assertEquals(w(0, 0, 1), call("CONTACTGROUP_DELETE", obj("code" -> g)))
    assertEquals(arr(obj("groupCode" -> h, "name" -> "H2", "contacts" -> Seq(b))), call("CONTACTGROUP_ALL_READ"))
    // Once g is deleted, a belongs to no group and its usage count falls to 0.
    assertEquals(obj("value" -> 0), call("CONTACT_COUNT_DELETE", obj("id" -> a)))
  }

  @Test def countries(): Unit = {
    // COUNTRY_CREATE echoes the country code back as id, next to the counts.
    for (c <- Seq("FR", "DE", "IT")) assertEquals(w(0, 1, 0) + ("id" -> toJson(c)),
      call("COUNTRY_CREATE", obj("countryCode" -> c, "name" -> ("n" + c))))
    assertEquals(obj("countryCode" -> "FR", "name" -> "nFR"), call("COUNTRY_READ", obj("code" -> "FR")))
    assertEquals(toJson(3), call("COUNTRY_COUNT_READ"))
    assertEquals(upd, call("COUNTRY_UPDATE", obj("countryCode" -> "DE", "name" -> "x")))
    assertEquals(w(0, 0, 1), call("COUNTRY_DELETE", obj("code" -> "IT")))
    assertEquals(arr(obj("countryCode" -> "DE", "name" -> "x"), obj("countryCode" -> "FR", "name" -> "nFR")), call("COUNTRY_ALL_READ"))
  }

  @Test def branches(): Unit = {
    // Boolean code and id fields make the body unreadable for every key in the loop; the key is
    // passed as the assertion message so that a failure names it.
    val bad = obj("code" -> true, "id" -> true)
    for (k <- Seq("AQUIFER_READ", "AQUIFER_CREATE", "AQUIFER_UPDATE", "CONTACT_READ", "CONTACT_IDENTIFIER_READ", "CONTACT_CREATE",
      "CONTACT_TABLE_READ", "CONTACT_REPLACE", "CONTACTGROUP_CREATE", "COUNTRY_CREATE", "COUNTRY_DELETE"))
      assertEquals(k, obj("error" -> 400), call(k, bad))
    // CONTACT_UPDATE answers 401 to this body, and again to an unknown id below.
    assertEquals(obj("error" -> 401), call("CONTACT_UPDATE", bad))
    // not found
    assertEquals(e404, call("AQUIFER_READ", obj("code" -> "A")))
    assertEquals(e404, call("AQUIFER_UPDATE", obj("code" -> "A", "name" -> "n")))
    // Missing rows are reported differently per key: CONTACT_READ answers 204, while
    // CONTACT_IDENTIFIER_READ and COUNTRY_READ return JSON null.
    assertEquals(obj("error" -> 204), call("CONTACT_READ", obj("id" -> 1)))
    assertEquals(JsNull, call("CONTACT_IDENTIFIER_READ", obj("id" -> "i")))
    assertEquals(obj("error" -> 401), call("CONTACT_UPDATE", obj("id" -> 1, "name" -> "n")))
    assertEquals(e404, call("CONTACTGROUP_READ", obj("code" -> 1)))
    // Both an unknown groupCode and a contactGroup with no groupCode give 404.
    for (g <- Seq(obj("groupCode" -> 1), obj())) assertEquals(e404, call("CONTACTGROUP_UPDATE", obj("user" -> "u", "contactGroup" -> (g ++ obj("name" -> "n")))))
    assertEquals(JsNull, call("COUNTRY_READ", obj("code" -> "FR")))
    assertEquals(e404, call("COUNTRY_UPDATE", obj("countryCode" -> "FR", "name" -> "n")))
    // Deleting an absent country is not an error; it reports zero counts.
    assertEquals(w(0, 0, 0), call("COUNTRY_DELETE", obj("code" -> "FR")))
    // already exists
    call("AQUIFER_CREATE", obj("code" -> "A", "name" -> "n"))
    assertEquals(obj("error" -> 409), call("AQUIFER_CREATE", obj("code" -> "A", "name" -> "m")))
    call("COUNTRY_CREATE", obj("countryCode" -> "FR", "name" -> "n"))
    assertEquals(obj("error" -> 409), call("COUNTRY_CREATE", obj("countryCode" -> "FR", "name" -> "m")))
  }
}
