package unnamed;

import java.util.Map;

import javax.swing.JButton;

/**
 * グリッド上の育児記録データを削除するボタン
 */
final class GridButton extends JButton {
    final RecordListDialog owner;
    

    /**
     * -1 until set by the constructor.
     */
    int row = -1;
    int recordId = -1;

//------------------------------------------------------------------------------

    /**
     * 構築
     * @param owner 親
     */
    public GridButton(RecordListDialog owner, int row, int recordId, Map work) {
        super();
        this.owner    = owner;
        this.row = row;
        this.recordId = recordId;

        // The listener reads row and recordId from this button when clicked, so both must be set
        // first.
        addActionListener(new DeleteConfirmListener(this,owner));
    }

}
