package unnamed;

/**
 * 確認ダイヤログ、エラー、お知らせ、ステータスの表示を受け持つインターフェイスです。
 */
public interface ConfirmDialog {
  void showStatus(String message, boolean modal);
  void showError(String message, String title);
  void showInfo(String message, String title);
  /**
   * Returns the JOptionPane answer, YES_OPTION or NO_OPTION.
   */
  int showConfirm(String message, String title);
}
