/*
 * Drives the parameter handlers and the asynchronous parameter purge through RpcHarness, on tables
 * truncated before each test. p builds both the message sent and the read shape expected, and w
 * builds the write counts with delete fixed at 0. parameters covers writes, reads, the usage count
 * and code replacement, imports covers CSV and XML loading, and purgeJob starts the job service
 * and polls until the purge ends.
 */
import RpcHarness.{call, exec}
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.Json.{arr, obj, toJson}

class ParameterTest {
  @Before def setUp(): Unit = exec("truncate parametres, selections, groupes_parametres_liens restart identity cascade")

  def p(code: String, name: String, installation: Boolean = false, calculated: Boolean = false) =
    obj("code" -> code, "name" -> name, "installation" -> installation, "calculated" -> calculated)

  def w(u: Int, i: Int) = obj("update" -> u, "insert" -> i, "delete" -> 0)

  /**
   * \\ collects "code" at any depth in array order, so the assertions also check that lists come
   * sorted by code.
   */
  def codes(key: String): Seq[String] = (call(key) \\ "code").map(_.as[String])

  @Test def parameters(): Unit = {
    for (param <- Seq(p("1340", "Nitrates", installation = true), p("1301", "T", calculated = true), p("1302", "pH")))
      assertEquals(w(0, 1), call("PARAMETER_CREATE", param))
    assertEquals(obj("error" -> 409), call("PARAMETER_CREATE", p("1302", "x")))
    assertEquals(w(1, 0), call("PARAMETER_UPDATE", p("1302", "pH", calculated = true)))
    assertEquals(p("1302", "pH", calculated = true), call("PARAMETER_READ", obj("code" -> "1302")))
    assertEquals(Seq("1301", "1302", "1340"), codes("PARAMETER_ALL_READ"))
    assertEquals(arr(p("1340", "Nitrates", installation = true)), call("INSTALLATION_PARAMETER_ALL_READ"))
    assertEquals(Seq("1301", "1302"), codes("PARAMETER_CALCULATE_ALL_READ"))
    call("PARAMETER_SELECTION_CREATE", obj("name" -> "S", "parameters" -> Seq("1340")))
    assertEquals(obj("value" -> 1), call("PARAMETER_COUNT_DELETE", obj("code" -> "1340")))
    // Moves the selection's link from 1340 to 1301, one row, which is why 1301 then counts 1.
    assertEquals(w(1, 0), call("PARAMETER_REPLACE", obj("code" -> "1340", "newCode" -> "1301")))
    assertEquals(obj("value" -> 1), call("PARAMETER_COUNT_DELETE", obj("code" -> "1301")))
  }

  @Test def imports(): Unit = {
    call("PARAMETER_CREATE", p("1340", "N", installation = true))
    // 1340 exists and is updated, while 1301 is new and inserted.
    assertEquals(w(1, 1), call("REFERENTIAL_PARAMETER_IMPORT_CSV", obj("content" -> "1340;Nitrates\n1301;T\n")))
    assertEquals(w(1, 1), call("REFERENTIAL_PARAMETER_IMPORT_XML", obj("content" ->
      ("<Parametres><Parametre><CdParametre>1301</CdParametre><NomParametre>Temp</NomParametre></Parametre>" +
        "<Parametre><CdParametre>1302</CdParametre><NomParametre>pH</NomParametre></Parametre></Parametres>"))))
    // The imports rename codes but keep 1340's installation flag; the later XML import wins for
    // 1301.
    assertEquals(arr(p("1301", "Temp"), p("1302", "pH"), p("1340", "Nitrates", installation = true)), call("PARAMETER_ALL_READ"))
    for (k <- Seq("REFERENTIAL_PARAMETER_IMPORT_CSV", "REFERENTIAL_PARAMETER_IMPORT_XML"))
      // Content that holds no name answers 400 in both formats.
      assertEquals(obj("error" -> 400), call(k, obj("content" -> "1340")))
  }

  /**
   * Starts the job service and the purge topic before any purge request is sent.
   */
  @Test def purgeJob(): Unit = {
    job.JobService.main(Array())
    RpcHarness.injector.getInstance(classOf[parameter.ParameterPurge]).startTopic()
    for (code <- Seq("1340", "1301")) call("PARAMETER_CREATE", p(code, "n"))
    exec("insert into selections values (1, 'S'); insert into selections_parametres values (1, '1340')")
    assertTrue(call("PARAMETER_PURGE", obj("user" -> "u1")).as[Long] >= 1)
    // Polls at most 50 times at 100 ms, about 5 s, until only 1340, the code named by a selection,
    // remains.
    for (_ <- 1 to 50 if codes("PARAMETER_ALL_READ") != Seq("1340")) Thread.sleep(100)
    assertEquals(Seq("1340"), codes("PARAMETER_ALL_READ"))
    val user = obj("user" -> "u1")
    for (_ <- 1 to 50 if call("PARAMETER_PURGE_IS_RUNNING", user) != toJson(false)) Thread.sleep(100)
    assertEquals(toJson(false), call("PARAMETER_PURGE_IS_RUNNING", user))
  }
}
