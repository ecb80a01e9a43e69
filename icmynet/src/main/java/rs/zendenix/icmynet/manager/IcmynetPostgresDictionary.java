package rs.zendenix.icmynet.manager;

import org.apache.openjpa.jdbc.identifier.DBIdentifier;
import org.apache.openjpa.jdbc.schema.Table;
import org.apache.openjpa.jdbc.sql.PostgresDictionary;

/**
 * The PostgreSQL dictionary of the persistence unit. The traffic tables have a column named
 * <code>as</code>; the stock dictionary renames that reserved word to AS0, this one keeps the name
 * and writes it quoted. Every other name, including the unquoted lower-case names the native SQL
 * uses, is written as before.
 */
public class IcmynetPostgresDictionary extends PostgresDictionary {

	@Override
	public DBIdentifier getValidColumnName(DBIdentifier name, Table table, boolean checkForUniqueness) {
		if (name != null && !name.isDelimited() && "as".equalsIgnoreCase(name.getName())) {
			return DBIdentifier.newColumn(name.getName().toLowerCase(), true);
		}
		return super.getValidColumnName(name, table, checkForUniqueness);
	}
}
