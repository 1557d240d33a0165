/*
 * Base for the serialized and persisted types. Each subclass inherits JSON conversion through
 * BaseGsonBuilder, plus ORMLite helpers that take a caller-supplied Dao and a
 * DBUtils.DBTransaction callback. Each helper runs its database work, then calls either
 * onTransactionSucces or onTransactionError with the runtime class and a fixed integer code, and
 * listeners tell the operations apart by that code. The batch writers read their batch size from
 * the db_batch_size integer resource, which is why they need a Context. toString and compareTo
 * both go through toJson, so they share its side effect of clearing Tag.
 */
package android.senkron.business;

import android.content.Context;
import android.senkron.DataLayer.DBUtils;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;

import iss.sfm.senkron.net.R;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Tum objelerin turedigi temel objedir.
 * */
public class BaseObject implements Serializable, IBaseObject,
		Comparable<BaseObject> {

	private boolean isNew;

	/**
	 * Holds any data the caller attaches; toJson sets it to null first, so its value never appears
	 * in the JSON.
	 */
	private Object Tag;
	private String DeviceToken;
	private String MessageText;

	/**
	 * DeviceToken starts as the value Project.FMCToken holds at construction time, so new objects
	 * carry it into their JSON.
	 */
	public BaseObject() {
		this.DeviceToken = Project.FMCToken;
		this.MessageText = "";
	}

	public BaseObject(int BaseObject_Id) {
		this.isNew = false;
		this.DeviceToken = Project.FMCToken;
		this.MessageText = "";
	}

	/**
	 * Unlike the other two constructors, this one leaves DeviceToken and MessageText null.
	 */
	public BaseObject(int BaseObject_Id, SenkronBaseActivity c) {
		this.isNew = false;
	}

	public Object getTag() {
		return Tag;
	}

	public void setTag(Object tag) {
		Tag = tag;
	}

	public String getDeviceToken() {
		return DeviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.DeviceToken = deviceToken;
	}

	public String getMessageText() {
		return MessageText;
	}

	public void setMessageText(String messageText) {
		this.MessageText = messageText;
	}

	@Override
	public String toJson() {
		// Clearing Tag changes this object, so a tag set earlier is gone after any toJson,
		// toString or compareTo call.
		setTag(null);
		String json = BaseGsonBuilder.nesneYarat().toJson(this,	getClass());
		// Turkish letters and the degree sign are rewritten as ampersand codes; for example "şık"
		// becomes "&s&ik" and "ºC" becomes "&&C".
		json = json.replace("ºC", "&&C").replace("ç", "&c")
				.replace("Ç", "&C").replace("ğ", "&g").replace("Ğ", "&G")
				.replace("ı", "&i").replace("İ", "&I").replace("ö", "&o")
				.replace("Ö", "&O").replace("ş", "&s").replace("Ş", "&S")
				.replace("ü", "&u").replace("Ü", "&U");
		// Removes only the exact three-character run of space, non-breaking space, space; a lone
		// non-breaking space stays.
		json = json.replace(" \u00a0 ", "");
		return json;
	}

	@Override
	public BaseObject fromJson(String json) {
		// Parses into the runtime class with the same Gson setup, but does not turn the ampersand
		// codes back into letters.
		return BaseGsonBuilder.nesneYarat().fromJson(json,	getClass());
	}

	/**
	 * Code 0: hands every row of the Dao's table to the callback; on SQLException only the message
	 * is passed to onTransactionError.
	 */
	@SuppressWarnings("rawtypes")
	public void getAll(DBUtils.DBTransaction callBack, Dao dm) {
		try {
			List lh = dm.queryForAll();
			callBack.onTransactionSucces(getClass(), 0, lh);
		} catch (SQLException e) {
			callBack.onTransactionError(getClass(), 0,
					e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Code 1 drops the whole table, with errors ignored by the true flag, so CreateNewTable must
	 * run before rows can be written again.
	 */
	@SuppressWarnings("rawtypes")
	public boolean DeleteAll(DBUtils.DBTransaction callBack, Dao dm) {
		try {
			TableUtils.dropTable(dm.getConnectionSource(), this.getClass(),	true);
			callBack.onTransactionSucces(getClass(), 1,
					null);
			return true;
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 1,
					e.getMessage());
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Code 11: sets column strField to oValue in every row whose strWhereField value is in
	 * oValues; with oValues [3, 5] on a key column, at most two rows change.
	 */
	@SuppressWarnings("rawtypes")
	public boolean UpdateField(String strField, Object oValue,
			String strWhereField, List<Object> oValues,
			DBUtils.DBTransaction callBack, Dao dm) {
		try {
			UpdateBuilder mUpdatebuilder = dm.updateBuilder();
			mUpdatebuilder.updateColumnValue(strField, oValue);
			mUpdatebuilder.where().in(strWhereField, oValues);
			mUpdatebuilder.update();
			callBack.onTransactionSucces(
					getClass(), 11,
					null);
			return true;
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 11,
					e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Codes 2 to 7 share one pattern: do the work, report success with a null list and return
	 * true, or report the exception message and return false.
	 */
	@SuppressWarnings("rawtypes")
	public boolean DeleteById(int id, DBUtils.DBTransaction callBack, Dao dm) {
		try {
			dm.deleteById(id);
			callBack.onTransactionSucces(getClass(), 2,
					null);
			return true;
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 2,
					e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings("rawtypes")
	public boolean DeleteByIds(Collection<Integer> ids,
			DBUtils.DBTransaction callBack, Dao dm) {
		try {
			dm.deleteIds(ids);
			callBack.onTransactionSucces(getClass(), 3,
					null);
			return true;
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 3,
					e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean DeleteByObject(BaseObject object,
			DBUtils.DBTransaction callBack, Dao dm) {
		try {
			dm.delete(object);
			callBack.onTransactionSucces(getClass(), 4,
					null);
			return true;
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 4,
					e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean DeleteByObjects(Collection<? extends BaseObject> objects,
			DBUtils.DBTransaction callBack, Dao dm) {
		try {
			dm.delete(objects);
			callBack.onTransactionSucces(getClass(), 5,
					null);
			return true;
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 5,
					e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Code 6 is shared by both DeleteByField overloads: this one deletes rows whose field value is
	 * in values, the next one rows equal to a single int.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean DeleteByField(String field, List<Object> values,
			DBUtils.DBTransaction callBack, Dao dm) {
		try {
			DeleteBuilder builder = dm.deleteBuilder();
			builder.where().in(field, values);
			dm.delete(builder.prepare());
			callBack.onTransactionSucces(getClass(), 6,
					null);
			return true;
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 6,
					e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean DeleteByField(String field, int value, DBUtils.DBTransaction callBack, Dao dm) {
		try {
			DeleteBuilder builder = dm.deleteBuilder();
			builder.where().eq(field, value);
			dm.delete(builder.prepare());
			callBack.onTransactionSucces(getClass(), 6,
					null);
			return true;
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 6,
					e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings({ "rawtypes" })
	public boolean CreateNewTable(DBUtils.DBTransaction callBack, Dao dm) {
		try {
			// Creates the table for the runtime class, not the Dao's type, so it must be called on
			// an instance of the mapped class.
			TableUtils.createTable(dm.getConnectionSource(), getClass());
			callBack.onTransactionSucces(getClass(), 7,
					null);
			return true;
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 7,
					e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void getById(int id, DBUtils.DBTransaction callBack, Dao dm) {

		List tmp = new ArrayList(1);
		try {
			// Code 8: queryForId returns null when no row has that id, so the callback then gets a
			// one-element list holding null.
			tmp.add(dm.queryForId(id));
			callBack.onTransactionSucces(getClass(), 8,
					tmp);
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 8,
					e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Code 9 is also used by the list overload below; this one returns the rows whose field equals
	 * value.
	 */
	@SuppressWarnings({ "rawtypes" })
	public void getByField(Object value, String field,
			DBUtils.DBTransaction callBack, Dao dm) {
		List lstObjects;
		try {
			lstObjects = dm.queryForEq(field, value);
			callBack.onTransactionSucces(getClass(), 9,
					lstObjects);

		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 9,
					e.getMessage());
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void getByField(List<Object> values, String field,
			DBUtils.DBTransaction callBack, Dao dm) {
		List<Object> lstObjects = null;
		try {
			QueryBuilder qb = dm.queryBuilder();
			qb.where().in(field, values);
			PreparedQuery pq = qb.prepare();
			lstObjects = dm.query(pq);
			callBack.onTransactionSucces(getClass(), 9,
					lstObjects);
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 9,
					e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Code 10, also used by createOrUpdate: inserts the objects with dm.create inside batched
	 * tasks, and reports success only after every batch and the finally block have run.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean addObjectToDB(List<? extends BaseObject> lstObjects,
			final DBUtils.DBTransaction callBack, final Dao dm, Context c) {
		final List<BaseObject> lst = new ArrayList<BaseObject>();

		final int MaxBatchCount = lstObjects.size();
		final int batchSize = c.getResources().getInteger(
				R.integer.db_batch_size);
		try {
			for (int i = 0; i < MaxBatchCount; i++) {
				lst.add(lstObjects.get(i));
				// Because the test is i % batchSize == 0, the first flush holds only item 0; with
				// batchSize 3 and 7 items the flushes are [0], [1,2,3], [4,5,6], and the final
				// call below runs on an empty list. A batchSize of 0 throws ArithmeticException
				// here, which is reported as error code 10.
				if (i % batchSize == 0) {
					dm.callBatchTasks(new Callable<Void>() {
						@Override
						public Void call() throws Exception {
							for (Object obj : lst) {
								dm.create(obj);
							}
							return null;
						}

					});
					// Empties the shared list the next Callable reads, so no object is written
					// twice.
					lst.removeAll(lst);
				}
			}
			// writes the items left over from the last batch
			dm.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for (Object obj : lst) {
						dm.create(obj);
					}
					return null;
				}
			});
		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 10,
					e.getMessage());
			e.printStackTrace();
			return false;
		} finally {
			// Runs on success and failure alike, dropping the Dao's object cache and closing its
			// last iterator; errors here are only printed.
			try {
				dm.clearObjectCache();
				dm.closeLastIterator();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Success is reported only after the finally block, so a failure in any batch returns
		// false and never reaches this call.
		callBack.onTransactionSucces(getClass(), 10, null);
		return true;
	}

	/**
	 * Same batching and flushes as addObjectToDB, but createOrUpdate updates a row whose id
	 * already exists instead of inserting; it reports code 10 too, so a listener cannot tell the
	 * two apart by code.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean createOrUpdate(List<? extends BaseObject> lstObjects,
			final DBUtils.DBTransaction callBack, final Dao dm, Context c) {
		final List<BaseObject> lst = new ArrayList<BaseObject>();

		final int MaxBatchCount = lstObjects.size();
		final int batchSize = c.getResources().getInteger(
				R.integer.db_batch_size);
		try {
			for (int i = 0; i < MaxBatchCount; i++) {
				lst.add(lstObjects.get(i));
				if (i % batchSize == 0) {
					dm.callBatchTasks(new Callable<Void>() {
						@Override
						public Void call() throws Exception {
							for (Object obj : lst) {
								dm.createOrUpdate(obj);
							}
							return null;
						}

					});
					lst.removeAll(lst);
				}
			}
			// writes the items left over from the last batch
			dm.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for (Object obj : lst) {
						dm.createOrUpdate(obj);
					}
					return null;
				}
			});

		} catch (Exception e) {
			callBack.onTransactionError(getClass(), 10,
					e.getMessage());
			e.printStackTrace();
			return false;
		} finally {
			try {
				dm.clearObjectCache();
				dm.closeLastIterator();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callBack.onTransactionSucces(getClass(), 10,
				null);
		return true;
	}

	@Override
	public String toString() {
		return toJson();
	}


	/**
	 * Orders by the full JSON text, so field values and the ampersand codes decide the result, and
	 * both objects lose their Tag.
	 */
	@Override
	public int compareTo(BaseObject compareBaseObject) {
		return this.toString()
				.compareTo(compareBaseObject.toString());

	}

}
