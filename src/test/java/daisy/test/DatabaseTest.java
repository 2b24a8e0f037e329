/*
 * Runs the MySQL wrapper against a live server. It builds DBStatement objects from a connection's
 * prepared statements and checks what each result shape returns on a two-row table. It also checks
 * that a transaction rolls back, and that finishing a transaction on a killed connection reports
 * failure. A second test expects a connection opened with a bad password to hand out no prepared
 * statement. Connection settings are read once, into static fields, when the class loads.
 */
package daisy.test;

import static org.junit.Assert.*;

import daisy.io.DBStatement;
import daisy.io.MySQLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * Needs a MySQL-protocol server; host, schema, user and password come from the system properties
 * db.host, db.schema, db.user and db.pass or DB_HOST, DB_SCHEMA, DB_USER and DB_PASS, with
 * defaults matching what .ci/run creates.
 */
public class DatabaseTest {

    /**
     * A system property db.<name> wins, then the environment variable DB_<NAME>, then the
     * fallback; with neither set, setting("host", "localhost:3306") yields "localhost:3306".
     */
    private static String setting(String name, String fallback) {
        String env = System.getenv("DB_" + name.toUpperCase());
        return System.getProperty("db." + name, env != null ? env : fallback);
    }

    private static final String HOST = setting("host", "localhost:3306");
    private static final String SCHEMA = setting("schema", "daisy_test");
    private static final String USER = setting("user", "daisy");
    private static final String PASS = setting("pass", "daisy");

    /**
     * Asks c for a prepared statement on every call, binds values in order and returns whatever
     * the given shape produces.
     */
    private static Object run(MySQLConnection c, String sql, int shape, Object... values) throws Exception {
        return new DBStatement(sql, c.getPS(sql), (short) shape).get(values);
    }

    /**
     * Builds the map that each shape-4 row is expected to equal, keyed by column label.
     */
    private static Map<String, Object> row(int id, String name) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    @Test
    public void runsStatementsWithEachShapeAndTransactions() throws Exception {
        MySQLConnection c = new MySQLConnection(HOST, SCHEMA, USER, PASS, false);
        // Dropping and recreating t lets the test run again against the same schema.
        run(c, "DROP TABLE IF EXISTS t", 0);
        run(c, "CREATE TABLE t (id INT PRIMARY KEY, name VARCHAR(20))", 0);
        String insert = "INSERT INTO t (id, name) VALUES (?, ?)";
        DBStatement ins = new DBStatement(insert, c.getPS(insert), (short) 0);
        assertNull(ins.get(1, "ann"));
        ins.get(2, "bob");

        String sel = "SELECT id,name FROM t ORDER BY id";
        // As asserted: shape 1 gives the first column of the first row, 2 that whole row, 3 the
        // first column of every row, 4 each row as a map and 5 each row as a list; shape 1 with no
        // rows gives null.
        assertEquals(1, run(c, sel, 1));
        assertEquals(Arrays.asList(1, "ann"), run(c, sel, 2));
        assertEquals(Arrays.asList(1, 2), run(c, sel, 3));
        assertEquals(Arrays.asList(row(1, "ann"), row(2, "bob")), run(c, sel, 4));
        assertEquals(Arrays.asList(Arrays.asList(1, "ann"), Arrays.asList(2, "bob")), run(c, sel, 5));
        assertNull(run(c, "SELECT name FROM t WHERE id = ?", 1, 99));

        // Row 3 is inserted inside the transaction and discarded by finishTxn(false), so the count
        // stays 2; COUNT(*) comes back as a Long.
        assertTrue(c.startTxn());
        ins.get(3, "cy");
        assertTrue(c.finishTxn(false));
        assertEquals(2L, run(c, "SELECT COUNT(*) FROM t", 1));

        // A second connection opens a transaction and reports its own id, which c then kills;
        // finishTxn(true) on the dead connection must return false rather than throw.
        MySQLConnection lost = new MySQLConnection(HOST, SCHEMA, USER, PASS, false);
        assertTrue(lost.startTxn());
        run(c, "KILL ?", 0, run(lost, "SELECT CONNECTION_ID()", 1));
        assertFalse(lost.finishTxn(true));
    }

    @Test
    public void wrongPasswordLeavesNoConnection() {
        MySQLConnection c = new MySQLConnection(HOST, SCHEMA, USER, PASS + "-wrong", false);
        assertNull(c.getPS("SELECT 1"));
    }
}
