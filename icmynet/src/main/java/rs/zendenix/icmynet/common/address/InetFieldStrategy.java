package rs.zendenix.icmynet.common.address;

import org.apache.openjpa.jdbc.identifier.DBIdentifier;
import org.apache.openjpa.jdbc.kernel.JDBCStore;
import org.apache.openjpa.jdbc.meta.ValueMapping;
import org.apache.openjpa.jdbc.meta.strats.AbstractValueHandler;
import org.apache.openjpa.jdbc.schema.Column;
import org.apache.openjpa.jdbc.schema.ColumnIO;
import org.apache.openjpa.meta.JavaTypes;

/**
 * Maps an {@link IPAddress} field to a PostgreSQL <code>inet</code> column. The address is
 * written in its text form, which the connection sends untyped so that the server reads it as
 * <code>inet</code>, and read back from the text the server returns.
 */
public class InetFieldStrategy extends AbstractValueHandler {

	private static final long serialVersionUID = 1L;

	@Override
	public Column[] map(ValueMapping vm, String name, ColumnIO io, boolean adapt) {
		Column column = new Column();
		column.setIdentifier(DBIdentifier.newColumn(name));
		column.setJavaType(JavaTypes.STRING);
		column.setTypeName("inet");
		return new Column[] { column };
	}

	@Override
	public Object toDataStoreValue(ValueMapping vm, Object val, JDBCStore store) {
		return val == null ? null : val.toString();
	}

	@Override
	public Object toObjectValue(ValueMapping vm, Object val) {
		return val == null ? null : IPAddressFactory.createAddress(val.toString());
	}
}
