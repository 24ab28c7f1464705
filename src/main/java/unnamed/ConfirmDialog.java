package unnamed;

/**
 * 確認ダイヤログの表示内容を設定するインターフェイスです。
 */
public interface ConfirmDialog {
  /**
   * Each method addresses its target by the attr key.
   */
  void setFlag(String attr,boolean value);
  void setValue(String attr,String value);
  void appendValue(String attr,String value);
  int findIndex(String attr,String value);
}
