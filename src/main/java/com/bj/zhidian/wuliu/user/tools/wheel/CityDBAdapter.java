/*
 * Gives read access to a region table in an SQLite file bundled under the app's assets. On
 * construction the nested helper checks whether the file already opens from the app's databases
 * directory and, if not, copies the asset there. open() must then be called, since every query
 * method checks the shared sqLiteDatabase field and returns null or an empty string while it is
 * unset. Rows form a tree through tid, with 0 marking a top-level row, and the lookups walk that
 * tree by id, parent id or name.
 */
package com.bj.zhidian.wuliu.user.tools.wheel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CityDBAdapter {

	/**
	 * Held weakly; copyDataBase dereferences it during construction, so the context must still be
	 * live then.
	 */
	private WeakReference<Context> contextRef;
	
	/** 需要取得的城市数据库名称 */
	private String dbName;
	
	/** china_city表名 */
	private String tableName;
	
	/** 获的applicationInfo的packingName */
	private String packageName;
	
	/** 数据库文件存放的路径，打开数据库时需要提供路径 */
	private String dbpath;
	
	/**
	 * Set only by open() and read by every query; it stays null until then.
	 */
	private SQLiteDatabase sqLiteDatabase;
	
	/** 数据库帮助类的实例 */
	private CityDBHelper dbHelper;

	public CityDBAdapter(Context context, String dbName, String table) {
		contextRef = new WeakReference<Context>(context);
		packageName = contextRef.get().getApplicationInfo().packageName;
		this.dbName = dbName;
		this.dbpath = "/data/data/" + packageName + "/databases/" + this.dbName;
		Log.e("CityDBAdapter", dbpath);
		this.tableName = table;
		// The full path, not a bare name, is given as the helper's database name, so the helper
		// opens the same file that gets copied.
		dbHelper = new CityDBHelper(contextRef.get(), dbpath, null, 1);
		// Must run before createDataBase, which reads the dbName and dirpath set here.
		dbHelper.setParmeters(this.dbName, this.tableName, "/data/data/"
				+ packageName + "/databases/");
		dbHelper.createDataBase();
	}

	/**
	 * 打开数据库连接
	 */
	public void open() {
		sqLiteDatabase = dbHelper.getWritableDatabase();
	}

	/**
	 * 执行查询
	 * 
	 * @param tableid
	 * @return 返回查询的cursor
	 */
	public Cursor select(String tableid) {
		Cursor cursor = null;
		if (sqLiteDatabase != null) {
			// The caller owns the returned cursor and must close it; it is null if open() was not
			// called.
			cursor = sqLiteDatabase
					.rawQuery("select id,tid,name,code from " + tableName
							+ " where tid=" + tableid, null);
		}
		return cursor;
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		if (dbHelper != null) {
			dbHelper.close();
		}
		if (sqLiteDatabase != null) {
			sqLiteDatabase.close();
		}
	}

	public List<SortModel> getAllCity() {
		List<SortModel> list = null;
		if (sqLiteDatabase != null) {
			list = new ArrayList<SortModel>();
			// Selects second-level rows, those whose parent is top-level (tid 0), and skips
			// one-character names; this query names china_city directly rather than tableName.
			Cursor cursor = sqLiteDatabase.rawQuery("select id,name from "
					+ "china_city where tid in ( select id from "
					+ "china_city where tid = 0) and length(name) > 1", null);
			while (cursor.moveToNext()) {
				SortModel sortModel = new SortModel();
				sortModel.setName(cursor.getString(1));
				sortModel.setId(cursor.getString(0));
				list.add(sortModel);
			}
		}
		return list;
	}

	public List<SortModel> getRegionByCity(String cityName) {
		List<SortModel> list = null;
		if (sqLiteDatabase != null) {
			list = new ArrayList<SortModel>();
			// If no non-top-level row has the given name, the subquery yields NULL, tid = NULL
			// matches nothing, and the list comes back empty.
			String sql = "select id,name from " + "china_city where tid = "
					+ "(select id from china_city where name = ? and tid != 0)";
			Cursor cursor = sqLiteDatabase.rawQuery(sql,
					new String[] { cityName });
			while (cursor.moveToNext()) {
				SortModel sortModel = new SortModel();
				sortModel.setId(cursor.getString(0));
				sortModel.setName(cursor.getString(1));
				list.add(sortModel);
			}
		}
		return list;
	}

	public String getIdUseStr(String area) {
		if (TextUtils.isEmpty(area)) {
			return "";
		}
		// Every occurrence of this fixed two-character sequence is removed before matching.
		area = area.replace("\ufffd\ufffd", "");
		Cursor cursor = null;
		String regionscode = "";
		if (sqLiteDatabase != null) {
			// LIKE with % on both sides is a substring match; only the first matching row's id is
			// returned, and "" when nothing matches.
			cursor = sqLiteDatabase.rawQuery("select id,tid,name from "
					+ tableName + " where tid!=0 " + "and name like ?",
					new String[] { "%" + area + "%" });
		}
		if (cursor != null && cursor.moveToFirst()) {
			regionscode = cursor.getString(0);
			cursor.close();
		}
		return regionscode;
	}

	/**
	 * 根据id查找数据库的方法
	 * 
	 * @param area
	 * @return 省、市、区县名字拼接后的名称
	 */
	public String selectById(String area) {
		Cursor cursor = null;
		String district = "";
		if (sqLiteDatabase != null) {
			// Walks up at most two levels, prepending each parent's name with no separator.
			// Example: a district whose tid is a city, whose tid is a province whose tid is 0,
			// gives province name + city name + district name.
			cursor = sqLiteDatabase.rawQuery("select id,tid,name from "
					+ tableName + " where id = ? " + " ORDER BY id",
					new String[] { area });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// 遍历读取数据库中区县名字
					district = cursor.getString(2);
					// 遍历读取数据库中地级市id
					String city = cursor.getString(1);
					// A tid that is empty or "0" marks a top-level row and ends the walk.
					if (!TextUtils.isEmpty(city) && !"0".equals(city)) {
						Cursor cu = sqLiteDatabase.rawQuery("select id,tid,name from "
								+ tableName + " where id = ? " + " ORDER BY id",
								new String[] { city });
						while (cu.moveToNext()) {
							// 遍历读取数据库中地级市名字
							district = cu.getString(2) + district;
							// 遍历读取数据库中省id
							String province = cu.getString(1);
							if (!TextUtils.isEmpty(province) && !"0".equals(province)) {
								Cursor provinceCursor = sqLiteDatabase.rawQuery("select id,tid,name from "
												+ tableName + " where id = ? " + " ORDER BY id",
										new String[] { province });
								while (provinceCursor.moveToNext()) {
									// 遍历读取数据库中省名字
									district = provinceCursor.getString(2) + district;
								}
								provinceCursor.close();
							}
						}
						cu.close();
					}
				}
				cursor.close();
			}
		}
		// Stays "" if the id is not found or open() was not called.
		return district;
	}
	
	public String getCityNameUserId(String area) {
		Cursor cursor = null;
		String district = "";
		if (sqLiteDatabase != null) {
			// Same lookup as selectById but without walking to parents; if several rows share the
			// id, the last one's name wins.
			cursor = sqLiteDatabase.rawQuery("select id,tid,name from "
					+ tableName + " where id = ? " + " ORDER BY id",
					new String[] { area });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// 遍历读取数据库中区县名字
					district = cursor.getString(2);
				}
			}
		}
		return district;
	}

	/**
	 * 数据库帮助类内部类
	 */
	public class CityDBHelper extends SQLiteOpenHelper {
		/** 需要取得的城市数据库名称 */
		private String dbName;
		/** china_city表名 */
		private String tableName;
		/** 数据库版本 */
		private static final int DB_VERSION = 1;
		/** 数据库文件存放的路径，打开数据库时需要提供路径 */
		private String dbpath;
		/** 数据库文件所在的目录 */
		private String dirpath;

		private Context context;

		/**
		 * 带参数的构造方法
		 * 
		 * @param context
		 * @param name
		 * @param factory
		 * @param version
		 */
		public CityDBHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			// The factory argument is ignored and null is always passed on, so default cursors are
			// used.
			super(context, name, null, version);
			this.context = context;
			this.dbpath = name;
		}

		/**
		 * 构造方法
		 * 
		 * @param context
		 * @param name
		 * @param version
		 */
		public CityDBHelper(Context context, String name, int version) {
			this(context, name, null, version);
		}

		/**
		 * 构造方法
		 * 
		 * @param context
		 * @param name
		 */
		public CityDBHelper(Context context, String name) {
			this(context, name, DB_VERSION);
		}

		/**
		 * 设置需要的数据库和表名
		 * 
		 * @param dbname
		 * @param tablename
		 * @param dirpath
		 */
		public void setParmeters(String dbname, String tablename, String dirpath) {
			dbName = dbname;
			tableName = tablename;
			this.dirpath = dirpath;
		}

		/**
		 * Left empty because the schema and rows come from the copied asset, not from SQL run
		 * here.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		/**
		 * 创建数据库文件
		 */
		public void createDataBase() {
			// Copying happens only when the file cannot be opened read-only, so a database that
			// already opens is never overwritten.
			boolean isExist = checkDataBase();
			if (!isExist) {
				File f = new File(dirpath);
				if (!f.exists()) {
					f.mkdir();
				}
				// An unreadable file at the path is deleted before a fresh one is created.
				f = new File(dbpath);
				if (f.exists()) {
					f.delete();
				}
				// Creates an empty database file, which copyDataBase then overwrites with the
				// asset's bytes.
				SQLiteDatabase.openOrCreateDatabase(dbpath, null);
				copyDataBase();
			}
		}

		/**
		 * 从assets目录拷贝数据库文件到应用数据目录
		 */
		private void copyDataBase() {
			try {
				// Streams the asset named dbName in 1024-byte chunks until read returns no more
				// bytes.
				InputStream is = contextRef.get().getResources().getAssets()
						.open(dbName);
				FileOutputStream fos = new FileOutputStream(dbpath);
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
				fos.close();
				is.close();
			} catch (IOException e) {
				// An IOException is only printed, so dbpath keeps whatever had been written by
				// then.
				e.printStackTrace();
			}
		}

		/**
		 * 检查数据库文件是否存在
		 * 
		 * @return 存在返回TRue，不存在返回false
		 */
		private boolean checkDataBase() {
			SQLiteDatabase checkDb = null;
			try {
				// A SQLiteException here counts as the file being absent or unreadable.
				checkDb = SQLiteDatabase.openDatabase(dbpath, null,
						SQLiteDatabase.OPEN_READONLY);
			} catch (SQLiteException E) {

			}
			if (checkDb != null) {
				checkDb.close();
			}
			// The handle is closed at once; only whether it opened matters.
			return checkDb == null ? false : true;
		}

		/**
		 * Empty, since the version stays at 1.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

}
