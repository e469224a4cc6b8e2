/*
 * Stand-in for DB2: the service's native SQL is DB2's, and here it runs on H2 in MODE=DB2.
 * This class gives H2 the DB2 functions it lacks, DOUBLE(x) and TO_DATE(text, format),
 * as aliases registered on the connection that builds the schema.
 */
package stubs.db2;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class Db2Functions {

    private Db2Functions() {
    }

    public static void register(Connection connection) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.execute("CREATE ALIAS IF NOT EXISTS DOUBLE FOR \"stubs.db2.Db2Functions.toDouble\"");
            statement.execute("CREATE ALIAS IF NOT EXISTS TO_DATE FOR \"stubs.db2.Db2Functions.toDate\"");
        }
    }

    /** DB2's DOUBLE(x): the value as a double precision number, null for null. */
    public static Double toDouble(BigDecimal value) {
        return value == null ? null : value.doubleValue();
    }

    /** DB2's TO_DATE(text, format) for day, month and year patterns such as 'dd.mm.yyyy'. */
    public static java.sql.Date toDate(String text, String format) throws ParseException {
        if (text == null) {
            return null;
        }
        String pattern = format.toLowerCase().replace("mm", "MM");
        SimpleDateFormat parser = new SimpleDateFormat(pattern);
        parser.setLenient(false);
        return new java.sql.Date(parser.parse(text).getTime());
    }
}
