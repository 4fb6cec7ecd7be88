/*
 * Drives the driving-mode and zone RPC handlers through RpcHarness.call and checks the JSON each
 * routing key answers. Before each test, setUp empties the agri tables and restarts their identity
 * sequences, then seeds territories 1 and 2 and links u2 to territory 2. create sends a
 * "<KIND>_CREATE" message and takes the new id from "insert" or "id", while ids and nom pull ids
 * and names out of answers. The territory and error tests loop over kinds, so both record kinds go
 * through the same assertions.
 */
import RpcHarness.{call, exec}
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.{JsObject, JsValue, Json}

class ModesConduitesZonesTest {
  /**
   * The cascade also empties any table that references these, so every test starts from the same
   * two territories and the one link.
   */
  @Before def setUp(): Unit = exec("truncate agri_territoires, agri_territoires_utilisateurs, agri_modes_conduites, " +
    "agri_utilisateurs_modes_conduites, agri_territoires_modes_conduites, agri_zones, agri_utilisateurs_zones, " +
    "agri_territoires_zones restart identity cascade; insert into agri_territoires values (1, 'ref', true), " +
    "(2, 'other', false); insert into agri_territoires_utilisateurs values (2, 'u2')")

  /**
   * Each tuple holds the routing-key prefix, the JSON key of the record in create and update
   * messages, and the table that links territories to that kind.
   */
  val kinds = Seq(("MODE_CONDUITE", "modeConduite", "agri_territoires_modes_conduites"),
    ("ZONE", "zone", "agri_territoires_zones"))

  /**
   * Expects an array of objects that each carry an integer "id"; an error object makes as throw,
   * which fails the test.
   */
  def ids(v: JsValue): Set[Int] = v.as[Seq[JsValue]].map(j => (j \ "id").as[Int]).toSet

  /**
   * more is merged into the record object, as with Json.obj("idParent" -> a); .get fails the test
   * when the answer has neither "insert" nor "id".
   */
  def create(kind: String, key: String, user: String, nom: String, ref: Boolean, more: JsObject = Json.obj()): Int = {
    val r = call(kind + "_CREATE", Json.obj("user" -> user, key -> (Json.obj("nom" -> nom, "referencial" -> ref) ++ more)))
    (r \ "insert").asOpt[Int].orElse((r \ "id").asOpt[Int]).get
  }

  def nom(kind: String, id: Int): String = (call(kind + "_READ", Json.obj("id" -> id)) \ "nom").as[String]

  @Test def drivingModes(): Unit = {
    val a = create("MODE_CONDUITE", "modeConduite", "u1", "A", true)
    val b = create("MODE_CONDUITE", "modeConduite", "u1", "B", false, Json.obj("idParent" -> a))
    val c = create("MODE_CONDUITE", "modeConduite", "u2", "C", false)
    // Only the child's read carries idParent; the zone read at 48 has no such field.
    assertEquals(Json.obj("id" -> b, "nom" -> "B", "idParent" -> a, "referencial" -> false),
      call("MODE_CONDUITE_READ", Json.obj("id" -> b)))
    assertEquals(Json.toJson(3), call("MODE_CONDUITE_COUNT"))
    assertEquals(Set(a, c), ids(call("MODE_CONDUITE_ALL_READ", Json.obj("ids" -> Seq(a, c)))))
    assertEquals(Set(a, b, c), ids(call("MODE_CONDUITE_ALL_READ")))
    // Each entry holds only id and nom; a is the only record created as referencial and is the
    // parent of b.
    assertEquals(Json.arr(Json.obj("id" -> a, "nom" -> "A")), call("MODE_CONDUITE_PARENTS_READ"))
    assertEquals(Json.obj("update" -> 1, "insert" -> 0), call("MODE_CONDUITE_UPDATE",
      Json.obj("id" -> c, "modeConduite" -> Json.obj("nom" -> "C2", "referencial" -> false))))
    assertEquals("C2", nom("MODE_CONDUITE", c))
    // a parent is used by its children
    assertEquals(Json.obj("used" -> Seq(a)), call("MODE_CONDUITE_DELETE", Json.obj("ids" -> Seq(a, c))))
    // The delete that answered "used" removed nothing, so the purge removes b and c: 3 created, 2
    // purged, and the referencial a is left.
    assertEquals(Json.obj("delete" -> 2), call("MODE_CONDUITE_PURGE"))
    assertEquals(Set(a), ids(call("MODE_CONDUITE_ALL_READ")))
  }

  @Test def zones(): Unit = {
    val a = create("ZONE", "zone", "u1", "A", true)
    val b = create("ZONE", "zone", "u1", "B", false)
    val c = create("ZONE", "zone", "u2", "C", false)
    assertEquals(Json.obj("id" -> b, "nom" -> "B", "referencial" -> false), call("ZONE_READ", Json.obj("id" -> b)))
    assertEquals(Json.toJson(3), call("ZONE_COUNT"))
    assertEquals(Set(b, c), ids(call("ZONE_ALL_READ", Json.obj("ids" -> Seq(b, c)))))
    assertEquals(Set(a, b, c), ids(call("ZONE_ALL_READ")))
    assertEquals(Json.obj("update" -> 1, "insert" -> 0),
      call("ZONE_UPDATE", Json.obj("id" -> a, "zone" -> Json.obj("nom" -> "A2", "referencial" -> true))))
    assertEquals("A2", nom("ZONE", a))
    // Unlike the driving-mode delete, this removes the referencial a as well; the purge then
    // removes only c.
    assertEquals(Json.obj("delete" -> 2), call("ZONE_DELETE", Json.obj("ids" -> Seq(a, b))))
    assertEquals(Json.obj("delete" -> 1), call("ZONE_PURGE"))
    assertEquals(Set(), ids(call("ZONE_ALL_READ")))
  }

  @Test def territoriesAndUse(): Unit = for ((kind, key, table) <- kinds) {
    val ref = create(kind, key, "u1", "ref", true)
    val own = create(kind, key, "u1", "own", false)
    val ofU2 = create(kind, key, "u2", "of u2", false)
    val used = create(kind, key, "u3", "used", false)
    val lone = create(kind, key, "u3", "lone", false)
    // Links used to territory 2 directly in the database.
    exec(s"insert into $table values (2, $used)")
    def territory(t: Int) = ids(call(kind + "_TERRITORY_READ", Json.obj("id" -> t, "user" -> "u1")))
    // Territory -1 gives u1's own records plus the referencial one.
    assertEquals(Set(ref, own), territory(-1))
    assertEquals(Set(ref, own, ofU2, used, lone), territory(1))
    // Territory 2 gives ref, the record of u2 (linked to territory 2 by setUp) and used, but not
    // u1's own.
    assertEquals(Set(ref, ofU2, used), territory(2))
    // Because one id is in use, nothing is deleted, so the next call still finds lone.
    assertEquals(Json.obj("used" -> Seq(used)), call(kind + "_DELETE", Json.obj("ids" -> Seq(lone, used))))
    assertEquals(Json.obj("delete" -> 1), call(kind + "_DELETE", Json.obj("ids" -> Seq(lone))))
    // Removes own and ofU2, which are neither referencial nor linked to a territory.
    assertEquals(Json.obj("delete" -> 2), call(kind + "_PURGE"))
    assertEquals(Set(ref, used), ids(call(kind + "_ALL_READ")))
  }

  @Test def notFoundAndUnreadable(): Unit = {
    for ((kind, key, _) <- kinds)
      assertEquals(Json.obj("error" -> 404),
        call(kind + "_UPDATE", Json.obj("id" -> 9, key -> Json.obj("nom" -> "x", "referencial" -> false))))
    assertEquals(Json.obj("error" -> 404), call("MODE_CONDUITE_READ", Json.obj("id" -> 9)))
    // the first-commit zone read answers 204 for a missing zone and 404 for an unreadable message
    assertEquals(Json.obj("error" -> 204), call("ZONE_READ", Json.obj("id" -> 9)))
    assertEquals(Json.obj("error" -> 404), call("ZONE_READ", Json.obj("id" -> "x")))
    // A string "id" with a numeric "ids" answers 400 for every job of both kinds; kind + job names
    // the failing case.
    for ((kind, _, _) <- kinds; job <- Seq("CREATE", "UPDATE", "DELETE", "TERRITORY_READ", "ALL_READ"))
      assertEquals(kind + job, Json.obj("error" -> 400), call(kind + "_" + job, Json.obj("id" -> "x", "ids" -> 1)))
    // Unlike ZONE_READ, which answers 404 for the same unreadable id, the driving-mode read
    // answers 400.
    assertEquals(Json.obj("error" -> 400), call("MODE_CONDUITE_READ", Json.obj("id" -> "x")))
  }
}
