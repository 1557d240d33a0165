/*
 * Integer codes for HTTP request methods. SenkronRemoteServiceManager sends only POST as a JSON
 * body and sends every other code as a GET.
 */
package android.senkron.DataLayer;

public class Methods {
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }
}
