/*
 * Checks the contributor lookups by code, id and SIRET, the per-station-type lists and the search
 * table against two contributors created before each test. setUp links contributor 1 to the single
 * piezometer station 1, so it alone appears in the piezometer list and has a usage count of 1.
 */
import RpcHarness.{call, exec}
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.Json.{arr, obj}

class ContributorTest {
  /**
   * b has no code and no siret, and it must read back without those fields.
   */
  val (a, b) = (obj("id" -> 1, "code" -> "C1", "name" -> "Agence", "siret" -> "123"), obj("id" -> 2, "name" -> "Bureau"))

  @Before def setUp(): Unit = {
    exec("truncate intervenants, intervenants_stations, stations; insert into stations values " +
      "(1, 'S1', 'One', 'piezometer', null, null, null); insert into intervenants_stations values (1, 1)")
    for (c <- Seq(a, b)) call("CONTRIBUTOR_CREATE", c)
  }

  @Test def contributors(): Unit = {
    assertEquals(a, call("CONTRIBUTOR_READ", obj("code" -> "C1")))
    assertEquals(b, call("CONTRIBUTOR_READ_ID", obj("id" -> 2)))
    assertEquals(a, call("CONTRIBUTOR_READ_BY_SIRET", obj("siret" -> "123")))
    assertEquals(arr(a), call("CONTRIBUTOR_PIEZOMETER_ALL_READ", obj("id" -> 1)))
    assertEquals(arr(), call("CONTRIBUTOR_QUALITOMETER_ALL_READ", obj("id" -> 1)))
    assertEquals(obj("value" -> 1), call("CONTRIBUTOR_COUNT_DELETE", obj("id" -> 1)))
  }

  @Test def table(): Unit =
    assertEquals(arr(b), call("CONTRIBUTOR_TABLE_READ", obj("searchValue" -> "Bur", "forceLoad" -> false, "previewSize" -> 5)))
}
