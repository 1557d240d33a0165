/*
 * Sends one HTTP request to a service and hands back the response body as text. Mode 1 turns the
 * parameter map into a JSON object and writes it as the request body. Mode 0 appends the map to
 * the URL as a query string. In both modes any status other than 200 is thrown into the mode's own
 * catch, which prints the stack trace and yields "-1". The connection is disconnected in finally
 * whether the request succeeds or fails, and a successful body is also kept in the static field.
 */
package android.senkron.SenkronBackroundServices;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * Sends a request and returns the response body as a string, or "-1" when the request fails or
 * the mode is neither 0 nor 1.
 */
public class BacroundServiceWCFConnector {
    /**
     * Static, so the last response body is shared by every instance and survives between calls.
     */
    static String veri_string;
    public BacroundServiceWCFConnector() {
    }
    /**
     * get0_post1 picks the mode and timeout is in milliseconds. The POST path uses it only as the
     * connect timeout, while the GET path uses it for both connect and read.
     */
    public String httpPost(String url, int get0_post1, Map<String, String> parameterler, int timeout)
    {
        HttpURLConnection urlConnection = null;
        if(get0_post1==1)
        {
            try
            {
                JSONObject json = new JSONObject();
                // A null map throws a NullPointerException here, which the catch below turns into
                // "-1".
                for(Map.Entry<String, String> entry : parameterler.entrySet())
                {
                    json.put(entry.getKey(), entry.getValue());
                }
                URL urlToRequest = new URL(url);
                urlConnection = (HttpURLConnection) urlToRequest.openConnection();
                urlConnection.setConnectTimeout(timeout);
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                urlConnection.setRequestProperty("Accept", "application/json");
                // When no request method is set, enabling output makes HttpURLConnection send the
                // request as a POST.
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setUseCaches(false);

                OutputStreamWriter wr = null;

                wr = new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json.toString());
                wr.flush();
                // getResponseCode sends the request and reads the status. Only exactly 200 counts
                // as success, so a 201 or 204 also ends in "-1".
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // The bare exception only serves to jump to the catch so that every failure
                    // returns the same "-1".
                    throw new Exception();
                }
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                // IOUtils.toString reads the whole stream with the platform default charset.
                veri_string = IOUtils.toString(in);
                return veri_string;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return "-1";
            }
            finally
            {
                // urlConnection is still null if the URL or the connection could not be created,
                // which is why it is checked.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
        }
        else if(get0_post1==0)
        {

            try
            {
                String urlParameters="";
                // A null or empty map sends the bare URL with no query string.
                if(parameterler!=null && parameterler.size()>0)
                {
                    urlParameters = urlParameters + "?";
                    for (Map.Entry<String, String> entry : parameterler.entrySet())
                    {
                        urlParameters = urlParameters + entry.getKey();
                        urlParameters = urlParameters + "=";
                        urlParameters = urlParameters + entry.getValue();
                        urlParameters = urlParameters + "&";
                    }
                    // Drops the trailing '&'. For example {a=1, b=2} builds "?a=1&b=2&", which
                    // becomes "?a=1&b=2". The pair order follows the map's iteration order.
                    urlParameters = urlParameters.substring(0, urlParameters.length() - 1);
                }
                URL urlToRequest = new URL(url + urlParameters);
                urlConnection = (HttpURLConnection) urlToRequest.openConnection();

                urlConnection.setConnectTimeout(timeout);
                urlConnection.setReadTimeout(timeout);
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setDoInput(true);
                urlConnection.connect();

                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new Exception();
                }
                veri_string = IOUtils.toString(urlConnection.getInputStream());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return "-1";
            }
            finally
            {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            // Runs after finally has disconnected; the body was already read into the field.
            return veri_string;
        }
        // Any mode other than 0 or 1 returns here without opening a connection.
        return "-1";
    }
}
