package android.senkron.Utils;

import android.senkron.business.BaseGsonBuilder;
import android.util.Log;

import java.lang.reflect.Type;

/**
 * Servis yanıtlarını nesneye çevirir; okunamayan ya da boş JSON için null döner.
 */
public class JsonOperation {

    public static <T> T deserialize(String json, Type tip) {
        try {
            // Any parse error is logged and returns null, so callers must check for null.
            return BaseGsonBuilder.nesneYarat().fromJson(json, tip);
        } catch (Exception e) {
            Log.e("JsonOperation_deserialize", "JSON okunamadı.", e);
            return null;
        }
    }
}
