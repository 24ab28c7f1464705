/*
 * Dialog for picking a source record row and a destination folder, with every label worded by the
 * TransferMode's label. The constructor stores the record list dialog and the mode, then
 * buildLayout fills the combo from that dialog's rows, wires the buttons and lays the parts out in
 * four GridBagLayout rows. folderCombo, targetField, startButton, dataSet and mode are
 * package-visible, so classes such as CreateDataButton and FolderChooserListener can reach them
 * through this dialog.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *	Dialog to choose the source data and the destination folder.
 *	
 */
public final class FolderSelectDialog extends JDialog {
	private JLabel sourceLabel = new JLabel();
	JComboBox folderCombo = new JComboBox();
	private JLabel targetLabel = new JLabel();
	JTextField targetField = new JTextField();
	private JButton browseButton = new JButton();
	/**
	 * Field initialisers run before the constructor body, so this button is built with a dialog
	 * whose dataSet and mode are not set yet. Its text is set later in buildLayout.
	 */
	JButton startButton = new CreateDataButton(this);

	JButton closeButton = new JButton();

	RecordListDialog dataSet = null;
	TransferMode mode;

	public FolderSelectDialog(RecordListDialog dataSet, TransferMode mode) {
		this.dataSet = dataSet;
		this.mode = mode;
		// This title lasts only until the end of buildLayout, which sets a new one.
		this.setTitle(mode.getLabel() + "する育児記録データを選択してください。");
		this.buildLayout();
	}

	private void buildLayout() {


		// Prefixing each text with the mode label lets one dialog class serve every transfer mode.
		sourceLabel.setText(mode.getLabel() + "元データ選択：");
		targetLabel.setText(mode.getLabel() + "先データフォルダ入力:");
		browseButton.setText(mode.getLabel() + "先データフォルダ選択");
		
		startButton.setText(mode.getLabel() + "を開始する");
		closeButton.setText("閉じる");


		closeButton.addActionListener(new HideWindowListener(this));

		browseButton.addActionListener(new FolderChooserListener(this));
		
		// Rows whose attributes are ChildDataStore.emptyEnv are never offered as a source; the
		// comparison is by reference.
		FolderItem[] items = this.dataSet.getRows();
		for (int i = 0; i < items.length; i++) {
			FolderItem item = items[i];
			
			// skip empty rows
			if (item.attributes != ChildDataStore.emptyEnv) {
				// The first item added to an empty combo becomes its selection, so the first row
				// that is not skipped is preselected.
				folderCombo.addItem(items[i]);
			}
		}
		
			// Row 0 holds the source label and the combo, row 1 the target label and the text
			// field, row 2 the browse button, and row 3 the button panel. In rows 0 and 1 the
			// second component takes the rest of the row through REMAINDER.
			GridBagLayout layout = new GridBagLayout();
			Container contentPane = this.getContentPane();
			contentPane.setLayout(layout);
			GridBagConstraints constraints = new GridBagConstraints ();
			
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.weightx = 50;
			constraints.weighty = 100;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(4, 4, 4, 4);
			layout.setConstraints(sourceLabel, constraints);
			contentPane.add(sourceLabel);
			
			constraints.gridx = 1;
			constraints.gridy = 0;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.gridheight = 1;
			constraints.weightx = 100;
			// Row 0's weighty still comes from the label's 100, because a row uses the largest
			// weight among its components.
			constraints.weighty = 0.0;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(4, 4, 4, 4);
			layout.setConstraints(folderCombo, constraints);
			contentPane.add(folderCombo);
			
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.weightx = 0;
			constraints.weighty = 0;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(4, 4, 4, 4);
			layout.setConstraints(targetLabel, constraints);
			contentPane.add(targetLabel);

			constraints.gridx = 1;
			constraints.gridy = 1;
			constraints.weightx = 100;
			constraints.weighty = 0.0;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(4, 4, 4, 4);
			layout.setConstraints(targetField, constraints);
			contentPane.add(targetField);


			constraints.gridx = 0;
			constraints.gridy = 2;
			constraints.weightx = 100;
			// With weighty 100 here and in row 0, spare height is shared among rows 0, 2 and 3,
			// not the text rows.
			constraints.weighty = 100;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(4, 4, 4, 4);
			layout.setConstraints(browseButton, constraints);
			contentPane.add(browseButton);

			JPanel buttonPanel = new JPanel();
			// When the row count is non-zero, GridLayout ignores the column count, so the two
			// buttons split the row in half.
			buttonPanel.setLayout(new GridLayout(1, 3));

			buttonPanel.add(this.startButton);
			buttonPanel.add(this.closeButton);

			// weightx and weighty are not reset, so the button panel keeps the 100 and 100 set for
			// the browse button.
			constraints.gridx = 0;
			constraints.gridy = 3;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(4, 4, 4, 4);
			layout.setConstraints(buttonPanel, constraints);
			contentPane.add(buttonPanel);

			AppConfig.setDialogIcon(this, LayoutUtil.loadImage(this, "special/ikujititle32.gif"));
			this.setTitle("\u80b2\u5150\u8a18\u9332" + mode.getLabel() + "先フォルダ選択");
			// Window sizing enforces the minimum size, so after pack the dialog is at least 400
			// pixels wide.
			this.setMinimumSize(new Dimension(400, this.getHeight()));
			this.pack();
		}
	}
