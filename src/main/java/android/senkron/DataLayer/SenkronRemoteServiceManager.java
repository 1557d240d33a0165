/*
 * Runs one HTTP call off the main thread and reports the outcome through the two listeners.
 * doInBackground sends POST requests as a JSON object built from params and every other method as
 * a GET with params in the query string. Both paths return either the response body or an error
 * string rather than throwing. onPostExecute, on the main thread, sorts that string into one of
 * three outcomes: an error message for the error listener, a server fault passed on whole, or
 * success. On success the body is stored in the supplied WcfQeryTag before onResponse is called.
 * As an AsyncTask, each instance can be executed once.
 */
package android.senkron.DataLayer;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class SenkronRemoteServiceManager extends AsyncTask<Void, Integer, String> {

    /**
     * getData appends the query string to this field, so after a GET it holds the full address
     * used.
     */
    public String url;
    public int method;
    private final RemoteServiceListener.ErrorListener mErrorListener;
    private final RemoteServiceListener.SuccessListener mListener;
    /**
     * Must be non-null whenever a success listener is given, since onPostExecute writes the
     * response into it.
     */
    private WcfQeryTag qt = null;//queryRespons a atanıyacak.
    public Map<String, String> params;


    public SenkronRemoteServiceManager(int method, String url, RemoteServiceListener.SuccessListener sListener,
                                              RemoteServiceListener.ErrorListener ErrorListener, Map<String, String> params, WcfQeryTag qTag) {
        this.method = method;
        this.url = url;
        mListener = sListener;
        mErrorListener = ErrorListener;
        this.params = params;
        this.qt = qTag;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected String doInBackground(Void... params) {

        // Only POST goes to postData. GET, PUT, DELETE and the other codes all go through getData,
        // which issues a plain GET.
        if (this.method == Methods.Method.POST) {
            return postData();
        } else {
            return getData();
        }

    }

    /**
     * Errors travel as text in the forms postData and getData write ("... Error for service call
     * ..." and "... Error"), so a valid body that only contains the word Error is not one.
     */
    @Override
    protected void onPostExecute(String result) {
        // if result is null or empty
        if (result == null || result.equals("") || result.endsWith(" Error") || result.contains(" Error for service call")) {

            // send error
            if (result != null && result.contains("URL_NOT_VALID_Error")) {
                // Checks run in order and the first match wins. A tag only matches if it appears
                // in the exception message. A getData result such as "x Error" matches none of the
                // specific tags and falls through to "Conn Error".
                SenkronRemoteServiceManager.this.mErrorListener.onErrorResponse("URL_NOT_VALID_Error");
            } else if (result != null && result.contains("ClientProtocolException_Error")) {
                SenkronRemoteServiceManager.this.mErrorListener.onErrorResponse("ClientProtocolExceptionError");
            } else if (result != null && result.contains("IOException_Error")) {
                SenkronRemoteServiceManager.this.mErrorListener.onErrorResponse("IOExceptionError");
            } else if (result != null && result.contains("IllegalArgumentException")) {
                SenkronRemoteServiceManager.this.mErrorListener.onErrorResponse("IllegalArgumentException");
            } else if (result != null && result.contains("Error")) {
                SenkronRemoteServiceManager.this.mErrorListener.onErrorResponse("Conn Error");
            } else {
                // Reached only for a null or empty result, since every other way into this branch
                // contains "Error".
                SenkronRemoteServiceManager.this.mErrorListener.onErrorResponse("Result Null | Boş");
            }
        } else // if result is not null or empty
        {
            // if it contains error
            if (result.contains("SenkronFaultException")) {

                // A body naming SenkronFaultException is treated as a server fault and passed to
                // the error listener unchanged.
                if (SenkronRemoteServiceManager.this.mErrorListener != null) {
                    SenkronRemoteServiceManager.this.mErrorListener.onErrorResponse(result);
                }
            } else {// if there is no error
                if (SenkronRemoteServiceManager.this.mListener != null) {
                    // The listener reads the body from qt.queryResponse, not from a separate
                    // argument.
                    qt.queryResponse = result;
                    try {
                        SenkronRemoteServiceManager.this.mListener.onResponse(qt);
                    } catch (SQLException e) {
                        // An SQLException from the listener is only printed; the error listener is
                        // not told.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public String postData() {
        JSONObject jsonObj = new JSONObject();
        HttpURLConnection urlConnection = null;

        InputStream inputStream = null;
        try {
            // params must be non-null here. A null map raises a NullPointerException, which the
            // last catch turns into an error string.
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                jsonObj.put(entry.getKey(), entry.getValue());
            }


            URL url = new URL(this.url);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setConnectTimeout(30000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            urlConnection.setRequestProperty("Accept", "application/json");

            // Output enabled means the later getOutputStream call makes HttpURLConnection send a
            // POST.
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
            wr.write(jsonObj.toString());
            wr.flush();

            // check status code response.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
            } else {
                // The bare Exception has a null message, so the result reads "null Error for
                // service call:" followed by the URL.
                throw new Exception();
            }
            // Reads the whole body into one string, with no charset given to the read.
            return IOUtils.toString(inputStream);

        } catch (IOException e) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", e.getMessage(), this.url));
            return String.format("%s Error for service call %s", e.getMessage(), this.url);
        } catch (IllegalArgumentException e) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", e.getMessage(), this.url));
            return String.format("%s Error for service call %s", e.getMessage(), this.url);
        } catch (Exception e) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", e.getMessage(), this.url));
            // This form has a colon after "call", but it still contains " Error for service call",
            // so onPostExecute still sees it as an error.
            return String.format("%s Error for service call:%s", e.getMessage(), this.url);
        } finally {
            // Runs after the return value is computed, on both success and failure.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public String getData() {
        String getParam = "";
        // Builds "?k=v&" for each entry in the map's iteration order. For example, {a=1, b=2}
        // gives "?a=1&b=2&", and the substring below drops the final "&". A null or empty map
        // leaves getParam empty.
        if (params != null && params.size() > 0) {
            getParam += "" + "?";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                getParam += entry.getKey() + "=";
                getParam += entry.getValue() + "&";
            }
            getParam = getParam.substring(0, getParam.length() - 1);
        }

        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;

        long answerTime = 0;
        try {
            answerTime = System.currentTimeMillis();
            // Encodes the whole query, separators included, so "?a=1&b=2" becomes
            // "%3Fa%3D1%26b%3D2". URLs containing GetLisans keep the raw query.
            if(!url.contains("GetLisans") ){
                getParam = URLEncoder.encode(getParam, "utf-8");
            }
            // Changes the url field itself, so log lines below show the address with its query.
            url += getParam;



            URL address = new URL(url);
            urlConnection = (HttpURLConnection) address.openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            urlConnection.setRequestProperty("Accept", "application/json");

            urlConnection.setDoInput(true);
            urlConnection.connect();

            // check status code response.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
            } else {

                // A non-200 status produces "null Error" through the last catch.
                throw new Exception();
            }
            return IOUtils.toString(inputStream);

        } catch (IOException e) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", e.getMessage(), this.url));
            // getData errors take the form "<message> Error", which onPostExecute recognises by
            // the " Error" suffix.
            return String.format("%s Error", e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", e.getMessage(), this.url));
            return String.format("%s Error", e.getMessage());
        } catch (Exception e) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", e.getMessage(), this.url));
            return String.format("%s Error", e.getMessage());
        } finally {
            // Elapsed milliseconds, measured on failures as well as successes.
            answerTime = System.currentTimeMillis() - answerTime;
            Log.v("Timer", String.format("Time for call:%s was %s", this.url, answerTime));


            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
