/*
 * Keeps one shared static JDBC connection and runs update statements through it, printing any SQL
 * error instead of throwing it.
 */
package de.zenreVio.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class MySQL {

	private static Connection con;

	public static boolean isConnected() {
		return con != null;
	}

	public static void update(String qry) {
		try (PreparedStatement ps = con.prepareStatement(qry)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
