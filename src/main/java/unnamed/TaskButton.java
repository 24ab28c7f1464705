/*
 * A button that, on each click, starts a new LoadRecordsWorker for its owning dialog, itself and
 * the stored recordId. Any exception thrown while creating or starting the worker is printed and
 * is not passed on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;

/*
 * 押されると LoadRecordsWorker を実行するボタン。
 */
final class TaskButton extends JButton implements ActionListener {
    /**
     * This field is package-visible, so other code may change it, and the next click then uses the
     * new value.
     */
    int recordId;
    private RecordListDialog target;

    /**
     * ボタンがクリックされた時に LoadRecordsWorker を開始します。
     */
    public final void actionPerformed(ActionEvent e) {
        try {
            LoadRecordsWorker job = new LoadRecordsWorker(target, this, recordId);
            job.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public TaskButton(RecordListDialog owner, int index, int recordId, Map hint) {
        super();
        this.target = owner;
        this.recordId = recordId;
        this.addActionListener(this);
    }
}
