/*
 * Opens a folders-only file chooser for a FolderSelectDialog and copies the chosen folder's
 * absolute path into that dialog's target field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * 育児データフォルダを選択するためのフォルダチューザーを表示する処理。
 */
final class FolderChooserListener implements ActionListener {
    private FolderSelectDialog owner;

    FolderChooserListener(FolderSelectDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        JFileChooser chooser;
        File targetFile;

        chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        // The title embeds the dialog's mode label, so if getLabel returned X the title would be
        // 育児記録 + X + 先データフォルダ選択.
        String title =
            "育児記録" + owner.mode.getLabel() + "先データフォルダ選択";

        int selected = chooser.showDialog(owner, title);

        // Cancelling or an error leaves the target field unchanged, because only APPROVE_OPTION
        // writes the selected path.
        if (selected == JFileChooser.APPROVE_OPTION) {
            targetFile = chooser.getSelectedFile();
            owner.targetField.setText(targetFile.getAbsolutePath());
        }
    }
}
