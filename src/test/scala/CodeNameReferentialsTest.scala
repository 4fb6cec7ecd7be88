/*
 * Checks the code-and-name referential keys, which share their suffixes, by building each key from
 * a prefix plus a suffix inside the shared helpers crud, stations and used. setUp empties the
 * tables and inserts one station with id 1 and code S1. Its values 1, FRHG001 and 33063 are the
 * keys the watershed, watermass and city tests look up, which gives the station-listing and
 * usage-count keys one row to find. rules drives the duplicate, not-found, zero-usage and
 * unreadable-body replies on UNIT, and synchronise starts the job service before calling the
 * synchronisation key.
 */
import RpcHarness.{call, exec}
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.JsValue
import play.api.libs.json.Json.{arr, obj, toJson}

class CodeNameReferentialsTest {
  @Before def setUp(): Unit = exec("truncate fractions, methodes, supports, unites, reseaux, taxons, bassins_versants, " +
    "masses_eau, etats_masses_eau, stations, communes, communes_cedex, communes_historique, entites_hydrologiques, " +
    "codes_norsavo; insert into stations values (1, 'S1', 'One', 'piezometer', 1, 'FRHG001', '33063')")

  def w(u: Int, i: Int, d: Int) = obj("update" -> u, "insert" -> i, "delete" -> d)

  /** Creates two of the kind, reads one back, counts them, updates one and deletes the other. */
  def crud(kind: String, a: JsValue = toJson(1), b: JsValue = toJson(2)): Unit = {
    // Codes are sent as JSON values, so string-keyed kinds pass toJson strings for a and b; the
    // final list holds only b, under its new name.
    for (code <- Seq(a, b)) assertEquals(w(0, 1, 0), call(kind + "_CREATE", obj("code" -> code, "name" -> "n")))
    assertEquals(obj("code" -> b, "name" -> "n"), call(kind + "_READ", obj("code" -> b)))
    assertEquals(toJson(2), call(kind + "_COUNT"))
    assertEquals(w(1, 0, 0), call(kind + "_UPDATE", obj("code" -> b, "name" -> "x")))
    assertEquals(w(0, 0, 1), call(kind + "_DELETE", obj("code" -> a)))
    assertEquals(arr(obj("code" -> b, "name" -> "x")), call(kind + "_ALL_READ"))
  }

  /**
   * Expects exactly the setUp station, found through the kind's key field.
   */
  def stations(kind: String, key: String, code: JsValue): Unit = assertEquals(arr(obj("id" -> 1, "code" -> "S1",
    "name" -> "One", "stationType" -> "piezometer")), call(kind + "_STATIONS_READ", obj(key -> code)))

  /** Creates a and b, updates and reads b, counts the users of a, replaces it by b and purges it. */
  def used(kind: String, key: String, a: JsValue, b: JsValue, users: Int): Unit = {
    for (c <- Seq(a, b)) assertEquals(w(0, 1, 0), call(kind + "_CREATE", obj(key -> c, "name" -> "n")))
    assertEquals(w(1, 0, 0), call(kind + "_UPDATE", obj(key -> b, "name" -> "x")))
    assertEquals(obj(key -> b, "name" -> "x"), call(kind + "_READ", obj(key -> b)))
    assertEquals(toJson(2), call(kind + "_COUNT"))
    // users is the number of rows referencing a. REPLACE then reports that many updates, and
    // PURGE, with nothing left referencing a, deletes just a.
    assertEquals(obj("value" -> users), call(kind + "_COUNT_DELETE", obj(key -> a)))
    // The replace target field is new plus the capitalized key, for example newCode or newId.
    assertEquals(w(users, 0, 0), call(kind + "_REPLACE", obj(key -> a, ("new" + key.capitalize) -> b)))
    assertEquals(w(0, 0, 1), call(kind + "_PURGE"))
    assertEquals(arr(obj(key -> b, "name" -> "x")), call(kind + "_ALL_READ"))
  }

  @Test def watersheds(): Unit = {
    stations("WATERSHED", "id", toJson(1))
    // The setUp station references watershed 1, which gives it one user.
    used("WATERSHED", "id", toJson(1), toJson(2), 1)
  }

  @Test def watermasses(): Unit = {
    // This state row and the setUp station both reference FRHG001, giving the two users expected
    // below.
    exec("insert into etats_masses_eau values ('FRHG001', 1, 'good')")
    stations("WATERMASS", "code", toJson("FRHG001"))
    used("WATERMASS", "code", toJson("FRHG001"), toJson("FRHG002"), 2)
  }

  @Test def cities(): Unit = {
    exec("insert into communes_cedex values ('33000', '33063', 'Cedex'); insert into communes_historique values " +
      "('33001', 'Old', '33063', '2019-01-01')")
    used("CITY", "code", toJson("33063"), toJson("2A004"), 1)
    assertEquals(arr(obj("cedex" -> "33000", "city" -> "33063", "label" -> "Cedex")), call("CITY_CEDEX_ALL_READ"))
    assertEquals(arr(obj("formerCode" -> "33001", "formerName" -> "Old", "city" -> "33063", "date" -> "2019-01-01")),
      call("CITY_HISTO_ALL_READ"))
  }

  @Test def hydrologicalEntities(): Unit = {
    crud("HYDROLOGICAL_ENTITY", toJson("H1"), toJson("H2"))
    // Each list reads the codes_norsavo rows whose field is ENTITES_HYDROLOGIQUES. followed by the
    // paired name. Rows accumulate over the loop, so each read must return only its own row, whose
    // label is the list name.
    for ((list, field) <- Seq("NATURE" -> "NATURE", "STATE" -> "ETAT", "STATUS" -> "STATUT", "STRUCTURE" -> "STRUCTURE",
      "TYPE" -> "TYPE")) {
      exec(s"insert into codes_norsavo values ('ENTITES_HYDROLOGIQUES.$field', '1', '$list')")
      assertEquals(arr(obj("code" -> "1", "name" -> list)), call("HYDROLOGICAL_ENTITY_" + list + "_ALL_READ"))
    }
  }

  @Test def units(): Unit = crud("UNIT")

  @Test def fractions(): Unit = crud("FRACTION")

  @Test def methods(): Unit = crud("METHOD")

  @Test def supports(): Unit = crud("SUPPORT")

  @Test def networks(): Unit = {
    // On an empty table the reply is 0; after crud leaves only code 2, it is 2.
    assertEquals(toJson(0), call("NETWORK_READ_MAX"))
    crud("NETWORK")
    assertEquals(toJson(2), call("NETWORK_READ_MAX"))
  }

  @Test def taxa(): Unit = {
    // Rows are inserted as 5 then 3 but are expected back as 3 then 5.
    exec("insert into taxons values (5, 'T5'), (3, 'T3')")
    assertEquals(arr(obj("code" -> 3, "name" -> "T3"), obj("code" -> 5, "name" -> "T5")), call("TAXON_ALL_READ"))
    assertEquals(obj("code" -> 5, "name" -> "T5"), call("TAXON_READ", obj("code" -> 5)))
    assertEquals(toJson(2), call("TAXON_COUNT"))
  }

  @Test def rules(): Unit = {
    call("UNIT_CREATE", obj("code" -> 1, "name" -> "n"))
    // A duplicate code gives 409 and leaves the first name n in place, as the next read shows.
    assertEquals(obj("error" -> 409), call("UNIT_CREATE", obj("code" -> 1, "name" -> "m")))
    assertEquals(obj("code" -> 1, "name" -> "n"), call("UNIT_READ", obj("code" -> 1)))
    // Code 9 does not exist, so both read and update give 404.
    for (k <- Seq("UNIT_READ", "UNIT_UPDATE")) assertEquals(k, obj("error" -> 404), call(k, obj("code" -> 9, "name" -> "x")))
    assertEquals(obj("value" -> 0), call("UNIT_COUNT_DELETE", obj("code" -> 1)))
    // With no users, replacing 1 by 2 updates nothing, and PURGE then deletes the unused unit 1.
    assertEquals(w(0, 0, 0), call("UNIT_REPLACE", obj("code" -> 1, "newCode" -> 2)))
    assertEquals(w(0, 0, 1), call("UNIT_PURGE"))
    // A string code makes the body unreadable for every UNIT key listed, giving 400.
    for (k <- Seq("UNIT_READ", "UNIT_CREATE", "UNIT_UPDATE", "UNIT_DELETE", "UNIT_COUNT_DELETE", "UNIT_REPLACE",
      "REFERENTIAL_SYNCHRONISE_UNIT")) assertEquals(k, obj("error" -> 400), call(k, obj("code" -> "x")))
  }

  @Test def synchronise(): Unit = {
    // The synchronise key needs the job service running; its reply is read as a Long that must be
    // at least 1.
    job.JobService.startRPC()
    assertTrue(call("REFERENTIAL_SYNCHRONISE_UNIT", obj("field" -> "UNIT", "user" -> "u1")).as[Long] >= 1)
  }
}
