/*
 * Callback pair for one remote call: success receives the tag with the response text, and failure
 * receives a message string.
 */
package android.senkron.DataLayer;

import java.sql.SQLException;

public class RemoteServiceListener {
    public interface SuccessListener {
        public void onResponse(WcfQeryTag queryTag) throws SQLException;
    }

    public interface ErrorListener {
        public void onErrorResponse(String message);
    }
}
