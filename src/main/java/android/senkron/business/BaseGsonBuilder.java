/*
 * Builds a Gson instance that writes every java.util.Date as "/Date(millis)/" and reads dates back
 * with the yyyy-MM-dd'T'HH:mm:ss pattern. BaseObject.toJson and fromJson both get their Gson from
 * here.
 */
package android.senkron.business;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class BaseGsonBuilder{
	private static String jsonDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * A new builder and Gson are made on every call, so callers never share an instance.
	 */
	public static Gson nesneYarat(){
		final GsonBuilder builder =  new GsonBuilder();
		builder.setDateFormat(jsonDateFormat);
		// The registered serializer only takes over writing Date values; reading them still uses
		// the date format set just above.
		builder.registerTypeAdapter(Date.class,	 new BaseGsonDateSerializer());
		return builder.create();
	}

	public static class BaseGsonDateSerializer implements JsonSerializer<Date>{
		@Override
		public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
			Calendar mydate = new GregorianCalendar();
			mydate.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
			mydate.setTime( src );
			// The calendar's time zone does not change getTimeInMillis, so the output is the epoch
			// milliseconds of src; the epoch instant itself gives "/Date(0)/".
			long result = mydate.getTimeInMillis();
			return new JsonPrimitive("/Date("+result+")/");
		}
	}
	
}
