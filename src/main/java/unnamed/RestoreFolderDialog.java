/*
 * Builds a dialog for choosing a source and a destination folder for a copy, backup or restore of
 * child-care records. All labels and the title are built from the TransferMode label. The two text
 * fields and the two bottom buttons are package-visible, and every listener receives this dialog,
 * so the listeners can read the chosen folders and the mode from it. Controls are laid out with
 * one GridBagLayout in five rows, and the dialog is packed at the end of the constructor.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class RestoreFolderDialog extends JDialog {

//------------------------------------------------------------------------------

    private JLabel sourceFolderLabel = new JLabel();
    /**
     * Typed or chosen source path; listeners read it directly.
     */
    JTextField sourceFolderField = new JTextField();
    private JButton sourceFolderButton = new JButton();
    private JLabel destFolderLabel = new JLabel();
    /**
     * Destination path, read the same way as the source field.
     */
    JTextField destFolderField = new JTextField();
    private JButton destFolderButton = new JButton();

    /**
     * バックアップ／リストア／コピーを開始するボタン
     */
    JButton startButton = new JButton();

    /**
     * 終了ボタン
     */
    JButton closeButton = new JButton();

    /**
     * 親ダイアログ
     */
    RecordListDialog parentFrame = null;
    /**
     * {コピー／バックアップ／リストア}
     */
    TransferMode mode;

//------------------------------------------------------------------------------

    public RestoreFolderDialog(RecordListDialog owner, TransferMode modeVal) {
        // No owner is passed, so the dialog is not attached to parentFrame as a window owner;
        // parentFrame is only stored.
        super();
        parentFrame = owner;
        mode = modeVal;

        // The later setTitle near the end of the constructor replaces this title, so only that one
        // shows.
        this.setTitle(mode.getLabel() + "する育児記録データを選択してください。");

        // For example, RESTORE gives "リストア元データフォルダ入力：" and "リストア元データフォルダ選択".
        sourceFolderLabel.setText(mode.getLabel() + "元データフォルダ入力：");
        sourceFolderButton.setText(mode.getLabel() + "元データフォルダ選択");

        destFolderLabel.setText(mode.getLabel() + "先データフォルダ入力:");
        destFolderButton.setText(mode.getLabel() + "先データフォルダ選択");

        startButton.setText(mode.getLabel() + "を開始する");
        closeButton.setText("閉じる");

        // Every listener gets this dialog so it can reach the fields, mode and parentFrame.
        closeButton.addActionListener(new HideDialogListener(this));
        startButton.addActionListener(new StartWorkerListener(this));
        destFolderButton.addActionListener(new ChildRecordFolderAction(this));
        sourceFolderButton.addActionListener(new SourceFolderAction(this));

        // Rows: source label and field on 0, source button across the width on 1, destination
        // label and field on 2, destination button on 3, start and close buttons on 4.
        GridBagLayout layout = new GridBagLayout();
        // One constraints object is reused. Any field not reset keeps its last value; for example,
        // the button row inherits weightx 100 and weighty 100 from the destination button.
        GridBagConstraints c = null;
        Container contentPane = getContentPane();

        contentPane.setLayout(layout);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        // Against the field's weightx of 100, the label takes a smaller share of extra width on
        // row 0.
        c.weightx = 50;
        c.weighty = 100;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 4, 4, 4);
        layout.setConstraints(sourceFolderLabel, c);
        contentPane.add(sourceFolderLabel);

        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.weightx = 100;
        c.weighty = 0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 4, 4, 4);
        layout.setConstraints(sourceFolderField, c);
        contentPane.add(sourceFolderField);

        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 100;
        c.weighty = 100;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(4, 4, 4, 4);
        layout.setConstraints(sourceFolderButton, c);
        contentPane.add(sourceFolderButton);

        {            
            c.gridx = 0;
            c.gridy = 2;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 0;
            c.weighty = 0;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(4, 4, 4, 4);
            layout.setConstraints(destFolderLabel, c);
            contentPane.add(destFolderLabel);

            c.gridx = 1;
            c.gridy = 2;
            c.weightx = 100;
            c.weighty = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(4, 4, 4, 4);
            layout.setConstraints(destFolderField, c);
            contentPane.add(destFolderField);

            c.gridx = 0;
            c.gridy = 3;
            c.weightx = 100;
            c.weighty = 100;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(4, 4, 4, 4);
            layout.setConstraints(destFolderButton, c);
            contentPane.add(destFolderButton);
        }


        JPanel buttonArea = new JPanel();
        // GridLayout ignores the column count when the row count is nonzero. With 1 row and two
        // buttons it makes 2 equal columns.
        buttonArea.setLayout(new GridLayout(1, 3));
        buttonArea.add(startButton);
        buttonArea.add(closeButton);
        
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(4, 4, 4, 4);
        layout.setConstraints(buttonArea, c);
        contentPane.add(buttonArea);

        AppConfig.setDialogIcon(this, LayoutUtil.loadImage(this, "special/ikujititle32.gif"));
        this.setTitle("育児記録" + mode.getLabel() + "先フォルダ選択");

        // Before pack the dialog height is still 0, so this sets only a 400-pixel minimum width.
        // pack then sizes the window to no less than that.
        this.setMinimumSize(new Dimension(400, this.getHeight()));  
        this.pack();
    }
}
