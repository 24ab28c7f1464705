package unnamed;

import java.awt.Color;
import java.awt.Image;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.dorrozo.ikuji.ui.Application;

/**
 * アプリケーションの設定値（表示文字列、動作環境、ファイルの場所、ライセンス、サーバとウェブの設定）。
 * The resource folder is resources/ under the working directory (the project root); the user's
 * files live in one folder, .ikuji, under user.home.
 */
public class AppConfig {

	// --- 表示文字列
	public static final String title = "育児の達人";
	public static final String appName = title;
	public static final String shortTitle = title;
	public static final String trialTitle = title + " 体験版";
	public static final String fontName = "SansSerif";
	public static final Color backgroundColor = new Color(0xff, 0xcc, 0xff);
	/** Encoding of the settings files and of the licence input. */
	public static final String encoding = "EUC-JP";

	public static String getTitle() {
		return title + " " + getVersion();
	}

	public static String getVersion() {
		return "1.0";
	}

	// --- 動作環境
	/** 0 Windows, 1 Mac, 2 other. */
	public static int osType;
	public static final boolean isVistaOrWin7;
	/** Minor number for 1.x versions (1.5 gives 5), the major number after that (17). */
	public static final int javaVersion;

	static {
		String os = System.getProperty("os.name", "");
		// A missing os.name reads as empty and counts as 2, like any other system.
		osType = os.startsWith("Windows") ? 0 : os.startsWith("Mac") ? 1 : 2;
		isVistaOrWin7 = os.equals("Windows Vista") || os.equals("Windows 7");
		String[] spec = System.getProperty("java.specification.version", "0").split("\\.");
		// The second part is used for 1.x versions and the first otherwise: "1.8" gives 8, "17"
		// gives 17, and a missing property gives 0. A non-numeric part throws and fails class
		// loading.
		javaVersion = Integer.parseInt(spec[0].equals("1") && spec.length > 1 ? spec[1] : spec[0]);
	}

	public static String getJavaExecutable() {
		// Uses the Java that runs this program, so the server runs on the same installation.
		return System.getProperty("java.home") + File.separator + "bin" + File.separator
				+ (osType == 0 ? "java.exe" : "java");
	}

	/**
	 * The server is started with the java executable, so it must be there.
	 */
	public static boolean checkJavaInstalled() {
		if (new File(getJavaExecutable()).exists()) {
			return true;
		}
		getDialogHandler().showError("Java(" + getJavaExecutable() + ")が見つかりません。", "エラー");
		return false;
	}

	// --- ダイアログ
	private static ConfirmDialog handler = null;

	public static void installHandler(ConfirmDialog dialogHandler) {
		handler = dialogHandler;
	}

	/**
	 * Until a handler is installed the application's own one is used.
	 */
	public static ConfirmDialog getDialogHandler() {
		if (handler == null) {
			handler = Application.getInstance();
		}
		return handler;
	}

	// --- ファイルの場所
	public static final String resourcePrefix = "resources/";
	/**
	 * Fixed at class load. It must stay above licensePath, which is built from it during static
	 * initialization, and that runs in textual order.
	 */
	public static final String userHome = System.getProperty("user.home") + File.separator + ".ikuji";

	/** The resource folder as an absolute path ending with a separator. */
	public static String getResourceDir() {
		return new File(resourcePrefix).getAbsolutePath() + File.separator;
	}

	/** The URL of a file in the resource folder, whether or not it exists. */
	public static URL findResource(String path) {
		try {
			return new File(getResourceDir() + path).toURI().toURL();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public static String getResinDir() {
		return getResourceDir() + "resin";
	}

	/**
	 * Built once at class load against the working directory of that moment. File.toURI ends with
	 * a slash only for an existing folder, so names join onto it cleanly only when
	 * resources/document exists.
	 */
	public static final String documentUrl = findResource("document/").toString();

	public static String getDocumentPath(String doc) {
		return documentUrl + doc;
	}

	/** A file in the user folder, which is created when missing. */
	public static String resolveUserPath(String name) {
		// Runs on every call, so a user folder removed while the program runs is made again.
		new File(userHome).mkdirs();
		return userHome + File.separator + name;
	}

	/** The bundled record-list database. */
	public static String getDbPath() {
		return getResourceDir() + "db" + File.separator + "userdata.db";
	}

	/** The user's copy of the record-list database. */
	public static String getDbFile() {
		return resolveUserPath("userdata.db");
	}

	/** The template copied into each new record. */
	public static File getDefaultDataFile() {
		return new File(getResourceDir() + "defaultdata");
	}

	/** The data folder of the record stored at recordPath. */
	public static File getDataFolder(String recordPath) {
		return new File(recordPath, "www" + File.separator + "user" + File.separator + "1"
				+ File.separator + "data");
	}

	/**
	 * Copies a file to the file to, or the whole contents of a folder into the folder to.
	 */
	public static void copyFiles(File from, File to) throws IOException {
		// A single file replaces an existing target. A folder is merged into an existing target,
		// overwriting files of the same name and keeping the others.
		if (!from.isDirectory()) {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return;
		}
		to.mkdirs();
		File[] children = from.listFiles();
		if (children == null) {
			throw new IOException(from + "を読めません。");
		}
		for (File child : children) {
			copyFiles(child, new File(to, child.getName()));
		}
	}

	/** The trial file: its age is the number of trial days used. */
	public static final String licensePath = resolveUserPath("trial.dat");

	public static void setDialogIcon(Window window, Image image) {
		window.setIconImage(image);
	}

	// --- ライセンスと体験版
	public static boolean isRegistered() {
		return LicenseManager.getInstance().isAuthenticated();
	}

	public static String getLicenseeName() {
		return LicenseManager.getUserName();
	}

	public static int getTrialDaysUsed() {
		return LicenseManager.getElapsedDays();
	}

	/** The trial runs from day 0 to day 10. */
	public static boolean isTrialExpired() {
		int days = getTrialDaysUsed();
		// Eleven days, 0 through 10, are allowed. A negative count, as from a file dated in the
		// future, also counts as expired.
		return days < 0 || days > 10;
	}

	// --- サーバとウェブ
	/** The HTTP port of the record server, from the setting ikuji.port. */
	public static int getServerPort() {
		// Reads a Java system property, not an environment variable. A missing or non-numeric
		// value gives 8080.
		return Integer.getInteger("ikuji.port", 8080);
	}

	public static final String registerUrl = "http://www.vendor.example/register.html";
	public static final String versionCheckUrl = "http://www.vendor.example/vercheck.html";
	public static final String inquiryUrl = "http://www.vendor.example/inquiry.html";
	public static final String licenseFile = findResource("others/license.htm").toString();
}
