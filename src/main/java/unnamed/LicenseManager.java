/*
 * Checks and stores the application's license. validateLicense decodes two digit strings against a
 * 100-entry table built from the license number and a key table chosen by number. It accepts when
 * the first string decodes to a fixed text and the second to a number of at least 100, and
 * checkLicense picks that key from AppConfig.osType. savePassword writes a four-line password
 * file, including a machine key taken from OS system properties, and verifyStoredPassword reads it
 * back and checks it by re-encoding. isAuthenticated caches a successful check in static state
 * shared by all instances, and getErrorMessage reports the last validateLicense failure.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;

/**
 * ライセンス認証を行うクラスです。
 */
public final class LicenseManager {

    /** ユーザー名 */
    private static String userName = "体験ユーザ";

    /** 認証済みかどうか */
    private static boolean authenticated = false;

    /** エラー・メッセージ */
    private String hoge = "";
    
    /**
     * Created lazily by getInstance. userName and authenticated are static, so every instance sees
     * the same values.
     */
    private static LicenseManager instance;
    
    public static LicenseManager getInstance(){
    	if (instance == null){
    		instance = new LicenseManager();
    		
    	}
    	return instance;
    }
    
    /**
     * OSに応じた鍵の種類でライセンスを検証します。
     *
     * @return ライセンスが正しければ true
     */
    public final boolean checkLicense(String licenseNumber, String expirationDate, String password) {
        // Key kind 13 is used only when osType is 1, and every other value uses 12. Arguments pass
        // on by position, so expirationDate becomes validateLicense's licensePass and password
        // becomes its month.
        switch (AppConfig.osType) {
            case 0:
                return validateLicense(licenseNumber, expirationDate, password, 12);
            case 1:
                return validateLicense(licenseNumber, expirationDate, password, 13);
            default:
                return validateLicense(licenseNumber, expirationDate, password, 12);
        }
    }

    /**
     * システム特定キーの算出
     *
     * @return システム特定キー
     */
    private String deriveSystemKey(String password) {
        // The key depends on the password and on the OS name, architecture and version joined
        // together. The same password gives a different key after any of these change, and
        // verifyStoredPassword then rejects the saved file.
        String os = System.getProperty("os.name");
        String arch = System.getProperty("os.arch");
        String version = System.getProperty("os.version");
        return encodeToDigits(password, os + arch + version);
    }

    /**
     * Holds the message from the latest validateLicense call. It is empty after a success or after
     * an unknown key kind.
     */
    public final String getErrorMessage() {
        return hoge;
    }

    /**
     * キー文字列と鍵を畳み込んだ値で文字列を符号化し、1バイトにつき3桁の数字列として返します。
     *
     * @param plainString キー文字列
     * @param optionCode 符号化する文字列
     * @return 符号化した数字列
     */
    private static String encodeToDigits(String plainString, String optionCode) {
        // 鍵データ（50要素）
        int digMapA[] = new int[50];
        int digMapB[] = new int[50];

        // Here osType 0 selects table A and every other value selects table B. A file written
        // under one table fails verification under the other.
        int digMap[] = null;
        switch (AppConfig.osType) {
            case 0:
                digMap = digMapA;
                break;
            case 1:
                digMap = digMapB;
                break;
            default:
                digMap = digMapB;
                break;
        }

        // If the charset is unavailable, the method returns an empty string instead of throwing,
        // and callers comparing it with a saved value see a mismatch.
        byte plainDigits[] = null;
        try {
            plainDigits = plainString.getBytes("EUC_JP");
        } catch (Exception e) {
            return "";
        }

        int plainLength = plainDigits.length;
        // Entry i is key[i % 50] plus the plain byte at i modulo the plain length, so a 4-byte
        // plain string repeats 25 times. Only the first optionLength entries are used below.
        int plainDigitsForFold[] = new int[100];
        for (int i = 0; i < 100; i++) {
            plainDigitsForFold[i] = digMap[i % 50] + plainDigits[i % plainLength];
        }

        byte optionDigits[] = null;
        try {
            optionDigits = optionCode.getBytes("EUC_JP");
        } catch (Exception e) {
            return "";
        }

        int optionLength = optionDigits.length;
        ArrayList<Integer> encodeArray = new ArrayList<Integer>();
        for (int i = 0; i < optionLength; i++) {
            // Java bytes are signed, but ASCII input stays positive. For a non-negative sum the
            // result is 0 to 254 and fits in eight bits.
            encodeArray.add((optionDigits[i] + plainDigitsForFold[i]) % 255);
        }

        StringBuffer encoded = new StringBuffer();
        int size = encodeArray.size();
        int low, high, mid, i;
        // Each value becomes three digits from 0 to 7, taken from bits 5-7, 2-4 and 0-2. These
        // overlap at bit 2 and are ORed back together in validateLicense. For 200 (binary
        // 11001000) the digits are 6, 2 and 0, giving "620", and 6<<5 | 2<<2 | 0 is 200 again.
        for (i = 0; i < size; i++) {
            low = encodeArray.get(i);
            high = ((low >>> 5) & 0x07);
            mid = ((low >>> 2) & 0x07);
            low &= 0x07;
            encoded.append(high);
            encoded.append(mid);
            encoded.append(low);
        }

        return encoded.toString();
    }

    /**
     * パスワードを保存します。
     * ファイルの内容を上書きし、行毎に情報を保存します。
     * <ol>
     * <li> パスワード </li>
     * <li> ライセンス・パスワード </li>
     * <li> 登録日 </li>
     * <li> システム特定キー </li>
     * </ol>
     *
     * @param password パスワード
     * @param optionCode オプションコード
     * @param registeredDate 登録日
     * @return 保存できれば true
     */
    public final boolean savePassword(
            String password,
            String optionCode,
            String registeredDate) {

        // Lines are written in the order verifyStoredPassword reads them. For it to accept the
        // file, optionCode must already be the password encoded with the same fixed text that
        // verifyStoredPassword uses in its inner encoding.
        String systemKey = deriveSystemKey(password);
        try {
            // パスワードファイルにパスワードを保存
            FileWriter fw = new FileWriter(AppConfig.resolveUserPath("password.txt"));
            // パスワードを保存
            fw.write(password + "\n");
            // ライセンス・パスワードを保存
            fw.write(encodeToDigits(optionCode, "exampleworks") + "\n");
            // ライセンス登録日
            fw.write(registeredDate + "\n");
            // システム特定キー値保存
            fw.write(systemKey + "\n");
            fw.close();
        } catch (Exception e) {
            // Any exception while opening or writing the file is reported in a dialog and turned
            // into false.
            AppConfig.getDialogHandler().showError("パスワード保存エラー", "パスワード保存エラー");
            return false;
        }
        return true;
    }

    /**
     * ユーザー名を取得します。
     *
     * @return ユーザー名
     */
    static String getUserName() {
        // Stays at the default trial name until verifyStoredPassword succeeds, after which it
        // holds the saved password.
        return userName;
    }

    /**
     * ファイルの経過日数を計算します。
     * ファイルが無ければ作成して 0 を返します。
     *
     * @return 経過日数
     */
    static int getElapsedDays() {

        // Days are counted from the license file's last-modified time, so any write to that file
        // restarts the count.
        File file = new File(AppConfig.licensePath);

        if (!file.exists()) {
            try {
                // A missing file is created and counts as day 0. If creation fails, the user is
                // told to move the application to a writable folder and the process exits, so -1
                // is reached only if System.exit returns.
                file.createNewFile();
            } catch (IOException e) {
                AppConfig.getDialogHandler().showError(AppConfig.title + "は書き込み禁止ディレクトリにあります。\n" + AppConfig.title + "を正常に動作させるためにApplicationsディレクトリの下やDesktopのディレクトリの下に\n" + AppConfig.title + "をドラッグ＆ドロップするなどして移動後再度起動してください。", AppConfig.title + "起動エラー");
                System.exit(0);
                return -1;
            }
            return 0;
        }

        long fileLastModified = file.lastModified();
        Date today = new Date();
        // The millisecond difference is divided by the milliseconds in a day and truncated by the
        // int cast, so 36 hours (129,600,000 ms) gives 1.5 and is reported as 1. A modification
        // time in the future gives a negative count.
        long now = today.getTime();

        // 1日 = 8.64E7 ミリ秒
        return (int) ((now - fileLastModified) / 8.64E7);
    }

    /**
     * 認証済みかどうかを判定します。
     *
     * @return 認証済みであれば true
     */
    final boolean isAuthenticated() {
        // Only a true result is cached. While unauthenticated, every call reads and checks the
        // password file again.
        if (authenticated == true) {
            return true;
        } else {
            authenticated = verifyStoredPassword();
            return authenticated;
        }
    }

    /**
     * ファイルに保存されたパスワードが正当かを検証します。
     * パスワードファイルが読めなければ false を返します。
     * @return パスワードが正しければ true
     */
    private boolean verifyStoredPassword() {

        String savedPass;
        String licensePass;
        String registeredDate;
        String systemKey;
        try {
            // A read failure counts as not authenticated. A short file leaves later lines null,
            // and the checks below reject that.
            BufferedReader br = new BufferedReader(new FileReader(AppConfig.resolveUserPath("password.txt")));
            savedPass = br.readLine();
            licensePass = br.readLine();
            registeredDate = br.readLine();
            systemKey = br.readLine();
            br.close();
        } catch (IOException e) {
            return false;
        }
        if (savedPass == null || "".equals(savedPass)) {
            return false;
        }
        if (licensePass == null || "".equals(licensePass)) {
            return false;
        }
        if (registeredDate == null || "".equals(registeredDate)) {
            return false;
        }
        if (systemKey == null || "".equals(systemKey)) {
            return false;
        }

        // The license line must equal the saved password encoded twice, first with one fixed text
        // and then with the fixed text that savePassword uses. Both encodings use the osType key
        // table.
        if (!encodeToDigits(encodeToDigits(savedPass, "LICENSE_SECRET"), "exampleworks").equals(licensePass)) {
            authenticated = false;
            return false;
        }
        // The system key must also match the current OS properties, so the file fails here on a
        // machine with a different OS name, architecture or version.
        if (!deriveSystemKey(savedPass).equals(systemKey)) {
            authenticated = false;
            return false;
        }
        // On success, the saved password also becomes the displayed user name.
        userName = savedPass;
        authenticated = true;
        return true;
    }

    /**
     * ライセンス番号、パスワードの妥当性を検証します。
     *
     * @param licenseNumber ライセンス番号
     * @param licensePass パスワード
     * @param month バージョン・パスワード
     * @param encryptNum 鍵の種類
     * @return 正しければ true
     */
    public final boolean validateLicense(
            String licenseNumber,
            String licensePass,
            String month,
            int encryptNum) {

        byte[] licenseNumberDigits;
        byte[] licensePassDigits;
        byte[] encMonthDigits;
        // Messages are appended, so an empty ID and empty passwords produce both texts together.
        // Any message stops validation before decoding.
        hoge = "";

        try {
            licenseNumberDigits = licenseNumber.getBytes(AppConfig.encoding);
            licensePassDigits = licensePass.getBytes(AppConfig.encoding);
            encMonthDigits = month.getBytes(AppConfig.encoding);
        } catch (UnsupportedEncodingException e) {
            hoge = hoge + "エンコーディングエラー1";
            return false;
        }
        if (licenseNumberDigits.length == 0) {
            hoge = hoge + "ＩＤが入力されていません。";
        }
        // If both password strings are empty, one message is added. If exactly one is empty, a
        // different message is added.
        if (licensePassDigits.length == 0 && encMonthDigits.length == 0) {
            hoge = hoge + "パスワードが入力されていません。";
        } else {
            if (licensePassDigits.length == 0 || encMonthDigits.length == 0) {
                hoge = hoge + "パスワードが完全に入力されていません。";
            }
        }
        if (!hoge.equals("")) {
            return false;
        }

        // 鍵データ（50要素）
        int digMapNAME[] = new int[50];
        int digMapDATE[] = new int[50];
        int digMapC[] = new int[50];
        int digMapD[] = new int[50];
        int digMapE[] = new int[50];
        int digMapF[] = new int[50];
        int digMapG[] = new int[50];
        int digMapH[] = new int[50];
        int digMapI[] = new int[50];
        int digMapJ[] = new int[50];
        int digMapK[] = new int[50];
        int digMapL[] = new int[50];

        int digMap[];
        // Key kinds 2 to 13 each select one of twelve tables. Any other kind returns false without
        // setting a message.
        switch (encryptNum) {
            case 2:
                digMap = digMapK;
                break;

            case 3:
                digMap = digMapL;
                break;

            case 4:
                digMap = digMapI;
                break;

            case 5:
                digMap = digMapJ;
                break;

            case 6:
                digMap = digMapG;
                break;

            case 7:
                digMap = digMapH;
                break;

            case 8:
                digMap = digMapE;
                break;

            case 9:
                digMap = digMapF;
                break;

            case 10:
                digMap = digMapC;
                break;

            case 11:
                digMap = digMapD;
                break;

            case 12:
                digMap = digMapNAME;
                break;

            case 13:
                digMap = digMapDATE;
                break;

            default:
                return false;
        }

        //ライセンス番号と鍵を畳み込む
        int plainDigitsForFold[] = new int[100];
        // This uses the same fold formula as encodeToDigits, but with the license number bytes in
        // the AppConfig.encoding charset.
        int size = licenseNumberDigits.length;
        for (int i = 0; i < 100; i++) {
            plainDigitsForFold[i] = digMap[i % 50] + licenseNumberDigits[i % size];
        }


        size = licensePassDigits.length;
        int validationSize = encMonthDigits.length;


        // Each encoded byte takes three digit characters, so a length that is not a multiple of
        // three cannot be decoded.
        if ((size % 3) != 0) {
            hoge = "パスワードが正しくありません。";
            return false;
        }

        if ((validationSize % 3) != 0) {
            hoge = "パスワードが正しくありません。";
            return false;
        }

        size /= 3;
        validationSize /= 3;
        String decodedPass = "";
        String decodedMonth = "";
        int i;
        try {
            for (i = 0; i < size; i++) {
                // Subtracting 0x30 turns a digit character into its value. The three values are
                // shifted back into place and ORed, and then the fold entry is subtracted. For
                // example, "620" rebuilds 200, and with a fold entry of 230 the difference -30
                // becomes 225, undoing the % 255 used when encoding.
                int char1 = ((licensePassDigits[i * 3] - 0x30) << 5);
                int char2 = ((licensePassDigits[i * 3 + 1] - 0x30) << 2);
                int char3 = (licensePassDigits[i * 3 + 2] - 0x30);
                int com = (int) ((char1 | char2 | char3) - plainDigitsForFold[i]);
                if (com < 0) {
                    com = 255 + com;
                }
                byte constByte[] = {(byte) com};
                String s = new String(constByte, AppConfig.encoding);
                decodedPass += s;
            }

            // i is not reset, so the month continues along the fold where the password stopped:
            // with a 14-byte password, the month's first triple uses entry 14. Both strings are
            // therefore decoded as one continuous sequence.
            for (int j = 0; j < validationSize; j++) {
                int char1 = ((encMonthDigits[j * 3] - 0x30) << 5);
                int char2 = ((encMonthDigits[j * 3 + 1] - 0x30) << 2);
                int char3 = (encMonthDigits[j * 3 + 2] - 0x30);
                int com = (int) ((char1 | char2 | char3) - plainDigitsForFold[i]);
                if (com < 0) {
                    com = 255 + com;
                }
                byte constByte[] = {(byte) com};
                String s = new String(constByte, AppConfig.encoding);
                decodedMonth += s;
                i++;
            }

        } catch (UnsupportedEncodingException e) {
            hoge = hoge + "エンコーディングエラー1";
            return false;
        }

        // The decoded password must equal a fixed text. Any other license number or key table
        // decodes to different bytes.
        if (!decodedPass.equals("LICENSE_SECRET")) {
            hoge = "パスワードが正しくありません。";
            return false;
        }

        // The decoded month must be plain decimal text. Otherwise parseInt throws
        // NumberFormatException, which this method does not catch.
        int validationDate = Integer.parseInt(decodedMonth);


        int validationDateFromPlugin = Integer.parseInt("100");
        // Values of 100 or more are accepted. For example, 99 is reported as a password for an
        // older version.
        if (validationDate < validationDateFromPlugin) {
            hoge = "バージョンの古いパスワードのようです。新しいバージョンのライセンスを購入してください。";
            return false;
        } else {
            return true;//ログインを許可します。
        }
    }
}
