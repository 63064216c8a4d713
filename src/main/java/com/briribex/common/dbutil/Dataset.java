package com.briribex.common.dbutil;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.briribex.activity.application.ApplicationBase;
import com.zenbevel.snail.utils.xml.ConfigUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Named SQL statements on the app's SQLite database. The raw resource named by the configured
 * database name (dbconfig dbname) holds them: each &lt;table&gt; is run when the database is made,
 * each &lt;statement id resultclass&gt; is called by its id. A #name# in a statement is bound as a
 * parameter: the argument's field of that name, or the argument itself when it is text or a
 * number. A query gives one resultclass object per row (a bean whose fields take the columns of
 * the same name, or long / int for a single column).
 */
public class Dataset {

	private static final Pattern PARAM = Pattern.compile("#(\\w+)#");
	private static final Map<String, Element> statements = new HashMap<String, Element>();
	private static SQLiteDatabase database;

	private static synchronized SQLiteDatabase db() {
		if (database == null) {
			Context context = ApplicationBase.getInstance();
			ConfigUtil config = ConfigUtil.newInstance(context);
			final List<String> tables = new ArrayList<String>();
			try {
				Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(context.getResources().openRawResource(config.getDBFileId())).getDocumentElement();
				NodeList list = root.getElementsByTagName("table");
				for (int i = 0; i < list.getLength(); i++) {
					tables.add(list.item(i).getTextContent());
				}
				list = root.getElementsByTagName("statement");
				for (int i = 0; i < list.getLength(); i++) {
					Element el = (Element) list.item(i);
					statements.put(el.getAttribute("id"), el);
				}
			} catch (Exception e) {
				throw new IllegalStateException("database map " + config.getDBName(), e);
			}
			database = new SQLiteOpenHelper(context, config.getDBName(), null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					for (String sql : tables) {
						db.execSQL(sql);
					}
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			}.getWritableDatabase();
		}
		return database;
	}

	/** The statement's SQL with each #name# made a ?, whose values go into args. */
	private static String bind(String id, Object param, List<Object> args) {
		db();
		Element statement = statements.get(id);
		if (statement == null) {
			throw new IllegalArgumentException("no statement " + id);
		}
		Matcher m = PARAM.matcher(statement.getTextContent().trim());
		StringBuffer sql = new StringBuffer();
		while (m.find()) {
			args.add(param instanceof String || param instanceof Number ? param : fieldValue(param, m.group(1)));
			m.appendReplacement(sql, "?");
		}
		m.appendTail(sql);
		return sql.toString();
	}

	private static Field field(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equalsIgnoreCase(name)) {
					f.setAccessible(true);
					return f;
				}
			}
		}
		return null;
	}

	private static Object fieldValue(Object bean, String name) {
		try {
			Field f = bean == null ? null : field(bean.getClass(), name);
			return f == null ? null : f.get(bean);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs a changing statement; returns the number of rows it changed. */
	private int execute(String id, Object param) {
		List<Object> args = new ArrayList<Object>();
		SQLiteStatement st = db().compileStatement(bind(id, param, args));
		try {
			for (int i = 0; i < args.size(); i++) {
				Object v = args.get(i);
				if (v == null) {
					st.bindNull(i + 1);
				} else if (v instanceof Float || v instanceof Double) {
					st.bindDouble(i + 1, ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					st.bindLong(i + 1, ((Number) v).longValue());
				} else if (v instanceof Boolean) {
					st.bindLong(i + 1, (Boolean) v ? 1 : 0);
				} else {
					st.bindString(i + 1, v.toString());
				}
			}
			return st.executeUpdateDelete();
		} finally {
			st.close();
		}
	}

	public int insert(String id, Object param) {
		return execute(id, param);
	}

	public int update(String id, Object param) {
		return execute(id, param);
	}

	public int delete(String id, Object param) {
		return execute(id, param);
	}

	public List queryForList(String id) {
		return queryForList(id, null);
	}

	public List queryForList(String id, Object param) {
		List<Object> args = new ArrayList<Object>();
		String sql = bind(id, param, args);
		String[] values = new String[args.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = args.get(i) == null ? "" : String.valueOf(args.get(i));
		}
		String resultClass = statements.get(id).getAttribute("resultclass");
		List<Object> list = new ArrayList<Object>();
		Cursor c = db().rawQuery(sql, values);
		try {
			while (c.moveToNext()) {
				list.add(row(c, resultClass));
			}
		} finally {
			c.close();
		}
		return list;
	}

	public Object queryForObject(String id) {
		return queryForObject(id, null);
	}

	/** The first row of the query, or null when it has none. */
	public Object queryForObject(String id, Object param) {
		List list = queryForList(id, param);
		return list.isEmpty() ? null : list.get(0);
	}

	private static Object row(Cursor c, String resultClass) {
		if ("long".equals(resultClass)) {
			return c.isNull(0) ? null : c.getLong(0);
		}
		if ("int".equals(resultClass)) {
			return c.isNull(0) ? null : c.getInt(0);
		}
		try {
			Object bean = Class.forName(resultClass).newInstance();
			for (int i = 0; i < c.getColumnCount(); i++) {
				Field f = field(bean.getClass(), c.getColumnName(i));
				if (f == null || c.isNull(i)) {
					continue;
				}
				Class<?> t = f.getType();
				if (t == int.class || t == Integer.class) {
					f.set(bean, c.getInt(i));
				} else if (t == long.class || t == Long.class) {
					f.set(bean, c.getLong(i));
				} else if (t == double.class || t == Double.class) {
					f.set(bean, c.getDouble(i));
				} else {
					f.set(bean, c.getString(i));
				}
			}
			return bean;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
