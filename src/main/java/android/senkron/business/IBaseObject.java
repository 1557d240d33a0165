/*
 * Declares a JSON round trip: toJson writes the object, fromJson builds a T from a string.
 */
package android.senkron.business;

public interface IBaseObject<T extends BaseObject> {
	String toJson();
	T fromJson(String objectString);
}
