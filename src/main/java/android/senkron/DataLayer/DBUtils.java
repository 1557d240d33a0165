/*
 * Declares integer codes for database operations and a callback interface that reports an
 * operation's outcome to the caller, tagged with the entity class and the operation code.
 */
package android.senkron.DataLayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class DBUtils {
    public final static int GET_ALL = 0;
    public final static int DELETE_ALL = 1;
    public final static int DELETE_BY_ID = 2;
    public final static int DELETE_BY_IDS = 3;
    public final static int DELETE_BY_OBJECT = 4;
    public final static int DELETE_BY_OBJECTS = 5;
    public final static int DELETE_BY_FIELD = 6;
    public final static int CREATE_NEW_TABLE = 7;
    public final static int FIND_BY_ID = 8;
    public final static int FIND_BY_FIELD = 9;
    public final static int INSERT = 10;
    public final static int UPDATE = 11;

    public abstract int getOPERATION();

    public abstract void setOPERATION(int OPERATION);


    /**
     * A source-only marker annotation with no members. It labels int parameters meant to take the
     * codes 0 to 11 above, but nothing checks the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OPERATION {
    }


    public interface DBTransaction {
        void onTransactionSucces(Class<?> theClass, @OPERATION int OPERATION, List<?> resultList);

        void onTransactionError(Class<?> theClass, @OPERATION int OPERATION, String Msg);
    }
}
