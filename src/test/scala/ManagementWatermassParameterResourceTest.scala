/*
 * Checks management units, water-mass states, global parameters and resources through their
 * create, update, read, delete and list keys, comparing each reply with the exact JSON expected.
 * setUp empties the four tables and restarts their identity sequences, so resource ids start at 1
 * in every test. counts builds the update/insert/delete object that every write returns. The last
 * test covers the 404 reply for absent rows and the 400 reply when the body carries only a string
 * id.
 */
import RpcHarness.{call, exec}
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.{JsObject, Json}

class ManagementWatermassParameterResourceTest {
  @Before def setUp(): Unit =
    exec("truncate unites_gestion, etats_masses_eau, parametres_globaux, ressources restart identity")

  def counts(update: Int, insert: Int, delete: Int): JsObject = Json.obj("update" -> update, "insert" -> insert, "delete" -> delete)

  @Test def managementUnits(): Unit = {
    Seq(1 -> "A", 2 -> "B").foreach(u =>
      assertEquals(counts(0, 1, 0), call("MANAGEMENT_UNIT_CREATE", Json.obj("id" -> u._1, "name" -> u._2))))
    assertEquals(counts(1, 0, 0), call("MANAGEMENT_UNIT_UPDATE", Json.obj("id" -> 2, "name" -> "B2")))
    assertEquals(Json.obj("id" -> 2, "name" -> "B2"), call("MANAGEMENT_UNIT_READ", Json.obj("id" -> 2)))
    assertEquals(Json.arr(Json.obj("id" -> 1, "name" -> "A"), Json.obj("id" -> 2, "name" -> "B2")),
      call("MANAGEMENT_UNIT_ALL_READ"))
  }

  @Test def watermassStates(): Unit = {
    def state(code: String, s: Int, label: String) = Json.obj("watermassCode" -> code, "stateCode" -> s, "label" -> label)
    Seq(state("W1", 1, "good"), state("W1", 2, "bad"), state("W2", 1, "good")).foreach(s =>
      assertEquals(counts(0, 1, 0), call("WATERMASS_STATES_CREATE", s)))
    // A state is identified by the water-mass and state code pair, so W1/1 again gives 409, while
    // W1/2 and W2/1 were accepted.
    assertEquals(Json.obj("error" -> 409), call("WATERMASS_STATES_CREATE", state("W1", 1, "x")))
    assertEquals(counts(1, 0, 0), call("WATERMASS_STATES_UPDATE", state("W1", 2, "medium")))
    assertEquals(counts(0, 0, 1), call("WATERMASS_STATES_DELETE", Json.obj("watermassCode" -> "W1", "stateCode" -> 1)))
    // A read by water-mass code returns all of its states as an array.
    assertEquals(Json.arr(state("W1", 2, "medium")), call("WATERMASS_STATES_READ", Json.obj("code" -> "W1")))
    assertEquals(Json.arr(state("W2", 1, "good")), call("WATERMASS_STATES_READ", Json.obj("code" -> "W2")))
  }

  @Test def globalParameters(): Unit = {
    def param(p: String, v: String, user: String) = Json.obj("parameter" -> p, "value" -> v, "user" -> user)
    Seq(param("P1", "1", "u1"), param("P2", "2", "u1"), param("P3", "3", "u2")).foreach(p =>
      assertEquals(counts(0, 1, 0), call("GLOBAL_PARAMETER_CREATE", p)))
    assertEquals(Json.obj("error" -> 409), call("GLOBAL_PARAMETER_CREATE", param("P1", "9", "u2")))
    assertEquals(counts(1, 0, 0), call("GLOBAL_PARAMETER_UPDATE", param("P2", "20", "u2")))
    // The read shows the user of the last update as login, here u2.
    assertEquals(Json.obj("parameter" -> "P2", "value" -> "20", "login" -> "u2"),
      call("GLOBAL_PARAMETER_READ", Json.obj("parameter" -> "P2")))
    assertEquals(counts(0, 0, 1), call("GLOBAL_PARAMETER_DELETE", Json.obj("parameter" -> "P3", "user" -> "u2")))
    // The list holds P1 and P2 once P3 has been deleted.
    assertEquals(Seq("P1", "P2"), (call("GLOBAL_PARAMETER_ALL_READ", Json.obj("user" -> "admin")) \\ "parameter").map(_.as[String]))
  }

  @Test def resources(): Unit = {
    // Each create replies with the generated id, 1 to 3 in order, because setUp restarted the
    // sequence.
    Seq("R1", "R2", "R3").zipWithIndex.foreach(r => assertEquals(counts(0, 1, 0) + ("id" -> Json.toJson(r._2 + 1)),
      call("RESOURCE_CREATE", Json.obj("name" -> r._1))))
    assertEquals(counts(1, 0, 0), call("RESOURCE_UPDATE", Json.obj("id" -> 2, "name" -> "R2b")))
    assertEquals(Json.obj("id" -> 2, "name" -> "R2b"), call("RESOURCE_READ", Json.obj("id" -> 2)))
    assertEquals(counts(0, 0, 1), call("RESOURCE_DELETE", Json.obj("id" -> 3)))
    assertEquals(Json.arr(Json.obj("id" -> 1, "name" -> "R1"), Json.obj("id" -> 2, "name" -> "R2b")),
      call("RESOURCE_ALL_READ", Json.obj("user" -> "u1")))
  }

  @Test def notFoundAndUnreadable(): Unit = {
    val notFound = Seq("WATERMASS_STATES_UPDATE" -> Json.obj("watermassCode" -> "W", "stateCode" -> 9, "label" -> "X"),
      "GLOBAL_PARAMETER_READ" -> Json.obj("parameter" -> "P"),
      "GLOBAL_PARAMETER_UPDATE" -> Json.obj("parameter" -> "P", "user" -> "u"),
      "RESOURCE_READ" -> Json.obj("id" -> 9), "RESOURCE_UPDATE" -> Json.obj("id" -> 9, "name" -> "X"))
    // The key is the assertion message, so a failure names it.
    notFound.foreach(c => assertEquals(c._1, Json.obj("error" -> 404), call(c._1, c._2)))
    // A lone string id makes the body unreadable for all 14 keys, including those keyed by id.
    Seq("WATERMASS_STATES_READ",
      "WATERMASS_STATES_CREATE", "WATERMASS_STATES_UPDATE", "WATERMASS_STATES_DELETE", "GLOBAL_PARAMETER_ALL_READ",
      "GLOBAL_PARAMETER_READ", "GLOBAL_PARAMETER_CREATE", "GLOBAL_PARAMETER_UPDATE", "GLOBAL_PARAMETER_DELETE",
      "RESOURCE_ALL_READ", "RESOURCE_READ", "RESOURCE_CREATE", "RESOURCE_UPDATE", "RESOURCE_DELETE").foreach(key =>
      assertEquals(key, Json.obj("error" -> 400), call(key, Json.obj("id" -> "x"))))
  }
}
