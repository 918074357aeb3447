/*
 * Exercises SQLUtility's named connection pools and its table-backed id sequences against a
 * configured "default" database. The first test covers default connections, the autocommit flag,
 * an unknown pool name, and a pool registered at run time. The second test clears the ms_p_seq
 * table and checks that ids come out consecutively while the stored top value stays at or ahead of
 * them. storedTop reads that stored value through a fresh pooled connection.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SQLUtilityTest {

    @Test
    public void pooledConnections() throws Exception {
        SQLUtility.setDefaultDatabase("default");
        Connection conn = SQLUtility.getConnection();
        PreparedStatement pstmt = conn.prepareStatement("select 1");
        ResultSet rset = pstmt.executeQuery();
        assertTrue(rset.next());
        assertEquals(1, rset.getInt(1));
        assertTrue(conn.getAutoCommit());
        SQLUtility.close(rset);
        SQLUtility.close(pstmt);
        SQLUtility.close(conn);

        // The false argument yields a connection with autocommit turned off, unlike the plain
        // getConnection call above.
        conn = SQLUtility.getConnection("default", false);
        assertFalse(conn.getAutoCommit());
        SQLUtility.close(conn);

        // A pool name with no configuration fails with this exact message rather than returning
        // null.
        try {
            SQLUtility.getConnection("nosuch");
            fail();
        } catch (SQLException ex) {
            assertEquals("Driver Name is Null", ex.getMessage());
        }

        // Pool "late" does not exist yet, so this must fail; it is registered only below, which
        // makes the order of these two steps matter.
        try {
            SQLUtility.getNextId("late", "x");
            fail();
        } catch (SQLException ex) {
        }
        // Registers pool "late" with the default pool's driver and url, passing "select 1" as the
        // query argument.
        conn = SQLUtility.getConnection("late", SQLUtility.getStringValue("default.driver"),
                SQLUtility.getStringValue("default.url"), "select 1", true);
        assertTrue(conn.isValid(1));
        SQLUtility.close(conn);
    }

    /**
     * Returns the curid stored for the given sequence name and fails if no row exists; the
     * connection is closed in finally even when the assertion throws.
     */
    static int storedTop(String name) throws SQLException {
        Connection conn = SQLUtility.getConnection();
        try {
            PreparedStatement pstmt = conn.prepareStatement("select curid from ms_p_seq where tablename = ?");
            pstmt.setString(1, name);
            ResultSet rset = pstmt.executeQuery();
            assertTrue(rset.next());
            return rset.getInt(1);
        } finally {
            SQLUtility.close(conn);
        }
    }

    @Test
    public void sequenceIdsAcrossBlocks() throws Exception {
        Connection conn = SQLUtility.getConnection();
        // Dropping ms_p_seq leaves no stored sequence state, and the loop below expects ids to
        // start again at 1.
        conn.createStatement().executeUpdate("drop table if exists ms_p_seq");
        SQLUtility.close(conn);
        // A time-stamped name keeps this sequence apart from other runs and other tests.
        String name = "t" + System.currentTimeMillis();
        Set seen = new HashSet();
        for (int i = 1; i <= 25; i++) {
            int id = SQLUtility.getNextId(name);
            assertEquals(i, id);
            assertTrue(seen.add(new Integer(id)));
            // The stored top must never fall behind an issued id, because it marks the end of the
            // block already reserved.
            assertTrue(id <= storedTop(name));
        }
        // With blocks of 10, the 25 ids take blocks 1-10, 11-20 and 21-30, so the stored top is 30
        // while the current id is 25.
        assertEquals(30, storedTop(name));
        assertEquals(25, SQLUtility.getCurrentId(name));

        String other = "u" + System.currentTimeMillis();
        for (int i = 1; i <= 7; i++) {
            // Step 5: the 7 ids take blocks 1-5 and 6-10, so the stored top is 10.
            assertEquals(i, SQLUtility.getNextId(other, 5));
        }
        assertEquals(10, storedTop(other));
        // The first sequence continues at 26 after the other one ran, so state is kept per name.
        assertEquals(26, SQLUtility.getNextId(name));

        try {
            SQLUtility.getNextId(null);
            fail();
        } catch (SQLException ex) {
            assertEquals("@param name is null", ex.getMessage());
        }
    }
}
