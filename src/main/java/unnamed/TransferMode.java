/*
 * Transfer modes for child-care record data, each carrying the Japanese label used to build dialog
 * titles and button texts.
 */
package unnamed;

/**
 * 育児記録データの転送モード
 */
public enum TransferMode {

    /**
     * コピー
     */
    COPY("コピー"),

    /**
     * バックアップ
     */
    BACKUP("バックアップ"),

    /**
     * リストア
     */
    RESTORE("リストア");

    /**
     * Text shown to the user, for example "リストア" for RESTORE.
     */
    private String label;

//------------------------------------------------------------------------------

    /**
     * 配列の複製
     */
    public static TransferMode[] copyValues() {
        // The clone gives the caller its own array, so changing its elements does not touch anyone
        // else's.
        return values().clone();
    }          

//------------------------------------------------------------------------------

    /**
     * 構築
     */
    TransferMode(String label) {
        this.label = label;
    }

    /**
     * ラベルを取得
     */
    public final String getLabel() {
        return label;
    }

}
