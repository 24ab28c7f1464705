/*
 * Keeps a SQLite table (usertable) that registers child-record folders, using one shared
 * connection that openConnection reopens on demand and closeConnection closes. It also opens each
 * folder's own database to read key/value settings from babyenv, and it builds an HTML summary
 * from those settings. createUserDataCopy runs in a fixed order: it checks that the path isn't
 * registered, checks the row limit, creates the folder, copies the files, then inserts a row and
 * looks up the new id by its path. listUsers and getUserById return open ResultSets that are read
 * through the shared connection, so it must stay open until the caller has read them.
 */
package unnamed;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * 育児記録データの保存先を管理するSQLiteデータベース(usertable)へのアクセスを提供する。
 */
public final class ChildDataStore {

	/**
	 * The attributes of an empty row of the record list.
	 */
	static final Map emptyEnv = new HashMap();

	/**
	 * babyenv keys that buildSummary uses for the name reading and the birth year, month and day;
	 * the name itself is looked up with the literal "name0".
	 */
	private static final Object KEY_NAME_YOMI = "name_yomi0";

	private static final Object KEY_YEAR = "year";

	private static final Object KEY_MONTH = "month";

	private static final Object KEY_DAY = "day";

	public static final String basePath = null;

	/**
	 * Shared by every usertable method through openConnection; after closeConnection, the next
	 * openConnection creates a fresh one. readBabyEnv uses its own local connection instead.
	 */
	private static Connection connection = null;

	/**
	 * 既存のデータベース接続を閉じる。
	 * 
	 * @throws SQLException
	 */
	public static void closeConnection() throws SQLException {
		// A null field means no connection was ever opened, so the call does nothing; checking
		// isClosed makes repeated calls harmless.
		if ((connection != null && !connection.isClosed())) {
			connection.close();
		}
	}

	/**
	 * 内部データベースが未接続の場合は接続を開く。
	 * 
	 * @throws SQLException
	 */
	private static Connection openConnection() throws SQLException {
		try {
			// Loads the SQLite JDBC driver class for DriverManager; if the class is missing, the
			// error is only printed and execution continues.
			Class.forName("org.sqlite.JDBC");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// The path is read from AppConfig on every call, but it only takes effect when a new
		// connection has to be opened.
		String dbFile = AppConfig.getDbFile();

		// Reuses the shared connection and reopens it only if it is null or closed. Connect errors
		// are printed and passed on to the caller.
		if ((connection == null || connection.isClosed())) {
			try {
				connection = DriverManager.getConnection("jdbc:sqlite:" + dbFile);
			} catch (SQLException e) {
				System.err.println(e.getMessage());
				throw e;
			}
		}
		return connection;
	}

	/**
	 * ユーザ数を取得する。
	 * 
	 * @throws SQLException
	 */
	protected static int countUsers() throws SQLException {
		Connection connection = openConnection();
		try (Statement statement = connection.createStatement()) {
			// An aggregate count yields a single row, so an empty table gives 0.
			ResultSet rs = statement.executeQuery("select count(*) as count from usertable");
			return rs.getInt("count");
		}
	}

	/**
	 * ユーザ一覧を取得する。
	 * 
	 * @throws SQLException
	 */
	public static ResultSet listUsers() throws SQLException {
		Connection connection = openConnection();
		// The statement is left open because closing a JDBC Statement also closes its ResultSet,
		// which the caller still has to read.
		Statement statement = connection.createStatement();
		statement.setQueryTimeout(30); // set timeout to 30 sec.
		return statement.executeQuery("select * from usertable");
	}

	/**
	 * 指定されたIDを持つユーザデータを取得する。
	 * 
	 * @param id
	 * @throws SQLException
	 */
	public static ResultSet getUserById(int id) throws SQLException {
		Connection connection = openConnection();
		Statement statement = connection.createStatement();
		statement.setQueryTimeout(30); // set timeout to 30 sec.
		return statement.executeQuery("select * from usertable where id = " + id);
	}

	/**
	 * 指定されたデータパスを持つユーザのIDを取得する。
	 * 
	 * @param dataPath
	 * @return ユーザのID。見つからない場合は-1。
	 * @throws SQLException
	 */
	private static int findIdByDataPath(String dataPath) throws SQLException {
		Connection connection = openConnection();
		// The parameter is compared by exact string equality, so only the same absolute path
		// spelling stored by createUserDataCopy is found.
		try (PreparedStatement statement = connection.prepareStatement("select id from usertable where datapath = ?")) {
			statement.setQueryTimeout(30); // set timeout to 30 sec.
			statement.setString(1, dataPath);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				return rs.getInt("id");
			} else {
				// -1 is the not-found value; createUserDataCopy treats any id >= 0 as already
				// registered.
				return -1;
			}
		}
	}

	/**
	 * 指定された育児記録データの赤ちゃんの諸環境を読み出す。
	 * 
	 * @param dataPath
	 *            赤ちゃんの設定データフォルダ名。
	 * @return 赤ちゃん諸環境データ辞書。
	 */
	protected static Map readBabyEnv(String dataPath) {
		Connection connection = null;
		Statement statement = null;

		// Errors never reach the caller: SQL and encoding failures are printed, and the entries
		// read so far are returned, which may be an empty map.
		Map map = new HashMap();
		try {
			Class.forName("org.sqlite.JDBC");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		try {
			System.err.println("jdbc:sqlite:" + dataPath.replaceAll("\\\\", "/") + "/www/user/1/data/ikujidata");
			// Backslashes are turned into forward slashes before building the URL; for example
			// C:\kids\a becomes jdbc:sqlite:C:/kids/a/www/user/1/data/ikujidata.
			connection = DriverManager.getConnection("jdbc:sqlite:" + dataPath.replaceAll("\\\\", "/") + "/www/user/1/data/ikujidata");
			if (connection != null && !connection.isClosed()) {
				statement = connection.createStatement();
				statement.setQueryTimeout(30); // set timeout to 30 sec.
				ResultSet rs = statement.executeQuery("select * from babyenv");
				// Each babyenv row becomes one map entry, so if a key appears twice the last value
				// read wins.
				while (rs.next()) {
					rs.getString("key").equals("name0");
					// ISO-8859-1として読み出されたバイト列をUTF-8として読み直す。
					map.put(rs.getString("key"), new String(rs.getString("value").getBytes("iso-8859-1"), "UTF-8"));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			// Only this call's local connection is closed here; the shared usertable connection is
			// not affected.
			try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * usertableの最初のレコードのdatapathを取得する。
	 * 
	 * @throws SQLException
	 */
	public static String getFirstDataPath() throws SQLException {
		Connection connection = openConnection();
		try (Statement statement = connection.createStatement()) {
			statement.setQueryTimeout(30); // set timeout to 30 sec.
			// There is no ORDER BY, so "first" is whichever row SQLite returns first; an empty
			// table gives null.
			ResultSet rs = statement.executeQuery("select datapath from usertable");
			if (rs.next()) {
				return rs.getString("datapath");
			} else {
				return null;
			}
		}
	}

	/**
	 * 指定されたIDのdatapathを取得する。
	 * 
	 * @throws SQLException
	 */
	protected static String getDataPathById(int id) throws SQLException {
		Connection connection = openConnection();
		try (Statement statement = connection.createStatement()) {
			statement.setQueryTimeout(30); // set timeout to 30 sec.
			// Returns null when no row has this id.
			ResultSet rs = statement.executeQuery("select datapath from usertable where id = " + id);
			if (rs.next()) {
				return rs.getString("datapath");
			} else {
				return null;
			}
		}
	}

	/**
	 * 指定されたIDをもつユーザを削除する。
	 * 
	 * @param id
	 * @throws SQLException
	 */
	public static void deleteUser(int id) throws SQLException {
		Connection connection = openConnection();
		try (Statement statement = connection.createStatement()) {
			statement.setQueryTimeout(30); // set timeout to 30 sec.
			// Removes only the registry row; the data folder on disk is not touched here.
			statement.executeUpdate("delete from usertable where id = " + id);
		}
	}

	/**
	 * 新しい記録を作成する。
	 * 
	 * @return 成功した場合 新しい幼児記録データのID>=0
	 */
	protected static int createUserData(String targetPath, TransferMode mode) {
		// Copies the default data template from AppConfig into targetPath. The result comes from
		// createUserDataCopy, so BACKUP mode returns -1 even after a successful copy.
		return createUserDataCopy(AppConfig.getDefaultDataFile(),
				new File(targetPath), mode); // 子どもデータを生成する。
	}

	/**
	 * 指定された移動先フォルダにファイルをコピーした後、 テーブル内に新しいレコードを作成し、関連するフィールドに適切な値を設定する。
	 * 
	 * @param fromdir
	 *            コピー元
	 * @param todir
	 *            コピー先
	 * @param mode
	 *            COPYまたはRESTOREの場合のみレコードを作成する
	 * @return 成功した場合 新しい幼児記録データのID、失敗した場合-1
	 */
	protected static int createUserDataCopy(File fromdir, File todir,
			TransferMode mode) {

		// The absolute path is both the folder to create and the value stored in datapath, so
		// duplicates are detected in this exact form.
		String todirname = todir.getAbsolutePath();
		try {
			// Both registry checks run before any folder is created or file copied, so a refused
			// request leaves the disk unchanged.
			if (findIdByDataPath(todirname) >= 0) {
				JOptionPane.showMessageDialog(null, "指定された育児記録データ新規作成先["
						+ todirname + "]はすでに育児記録データ保存先として使われています。"
						+ "対象となる育児記録データを削除するか他のディレクトリを選択してください。");
				return -1;
			}
			// The record list has 10 rows, so a copy or restore, like a new record, stops at 10.
			if (mode != TransferMode.BACKUP && countUsers() >= 10) {
				// BACKUP skips the count because it inserts no row; for example, with 10 rows a
				// COPY is refused here but a BACKUP still copies.
				JOptionPane.showMessageDialog(null, "育児記録データは10件まで記録できます。"
						+ "必要ない育児記録データを削除してから再度実行してください。");
				return -1;
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null, "指定された育児記録データ新規作成先["
					+ todirname + "]の作成に失敗しました。");
			return -1;
		}

		File file = new File(todirname);
		// An existing folder is reused. mkdir creates only the last path element, so a missing
		// parent folder makes this step fail.
		if (!file.exists()) {
			if (!file.mkdir()) {
				JOptionPane.showMessageDialog(null, "指定された育児記録データ新規作成先["
						+ todirname + "]の作成に失敗しました。");
				return -1;
			}
		}

		try {
			// If any exception is thrown, the folder created above and any files already copied
			// are left in place.
			AppConfig.copyFiles(fromdir, todir);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "指定された育児記録データ新規作成先["
					+ todirname + "]の作成に失敗しました。");
			return -1;
		}

		String datapath = "";
		switch (mode) {
		case COPY: // 子どもデータが別の場所にコピーされるので場所を登録する。
		case RESTORE:
			try {
				datapath = todirname;
				// The insert uses the shared connection and then closes it; findIdByDataPath then
				// opens a fresh connection to read the generated id by path.
				Connection connection = openConnection();
				PreparedStatement statement = connection
						.prepareStatement("insert into usertable (createdate,editdate,datapath) "
								+ "VALUES(?,?,?)");
				statement.setQueryTimeout(30); // タイムアウト時間を30秒にする。
				String createdate, editdate;
				Date d = new Date();
				// getYear counts from 1900 and getMonth starts at 0, hence the +1900 and +1; no
				// field is zero-padded, so month index 2 at 7 minutes prints as 3月…7分.
				createdate = (d.getYear() + 1900) + "年" + (d.getMonth() + 1)
						+ "月" + d.getDate() + "日" + d.getHours() + "時"
						+ d.getMinutes() + "分";
				editdate = createdate;
				statement.setString(1, createdate);
				statement.setString(2, editdate);
				statement.setString(3, datapath);
				statement.executeUpdate();
				closeConnection();
				// A failure anywhere in this block returns -1, although the folder and copied
				// files stay on disk.
				int dataId = findIdByDataPath(todirname);
				return dataId; // データ作成に成功
			} catch (Exception e) {
				return -1;
			}
		// Modes other than COPY and RESTORE copy the files but register nothing, so the result is
		// -1.
		default:
			// do nothing
			return -1;
		}
	}

	/**
	 * 赤ちゃんの名前や誕生日、現在、幼児記録データが保存されているフォルダのパスから育児記録データのサマリーを作る。
	 * 
	 * @param babyEnv
	 *            子供の環境情報
	 * @param dataFolder
	 *            子供データ保存先。
	 * @param createDate
	 *            作成日文字列表記
	 * @return 保存日付・名前・誕生日・データ保存先から構成される育児記録データサマリー
	 */
	public static String buildSummary(Map babyEnv, String dataFolder, String createDate) {
		File ikujiDataFolder /* 記録フォルダ */= AppConfig.getDataFolder(dataFolder);
		String str = "";
		// A null folder, or a folder that does not exist, yields an empty string.
		if (dataFolder == null) {
			return str;
		}
		if (ikujiDataFolder.exists()) { /* 記録があるばあい */
			// The last-edit time is the folder's own modification time, not a value from the
			// database, and it uses the same unpadded format as the create date.
			Date lastEdit /* 最終編集日付 */= new Date(ikujiDataFolder.lastModified());
			String edit /* 編集日時文字表記 */= (1900 + lastEdit.getYear()) + "年" + (1 + lastEdit.getMonth()) + "月" + lastEdit.getDate() + "日" + lastEdit.getHours() + "時" + lastEdit.getMinutes() + "分";

			StringBuffer buffer = new StringBuffer();
			buffer.append("<html>育児データ作成日:" + createDate + "<br>");
			// Keys missing from babyEnv print as "null" through string concatenation.
			buffer.append("名前:" + babyEnv.get("name0") + " "
					+ babyEnv.get(KEY_NAME_YOMI) + "誕生日:"
					+ babyEnv.get(KEY_YEAR) + "年"
					+ babyEnv.get(KEY_MONTH) + "月"
					+ babyEnv.get(KEY_DAY) + "日<br>");
			buffer.append("最終編集日：" + edit + "<br>");
			buffer.append("育児データの場所:" + dataFolder + "</html>");
			str = buffer.toString();
		}
		return str;
	}

}
