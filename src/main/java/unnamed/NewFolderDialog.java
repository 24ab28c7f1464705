/*
 * A dialog that asks where a new record data folder should be created. It proposes a free folder
 * under the user's home, offers a field to edit it, a button to pick a folder, and create and
 * close buttons. The constructor fills the field, wires the listeners, which each receive this
 * dialog, and lays out four grid rows before packing.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class NewFolderDialog extends JDialog {
	/**
	 *  案内文を表示するラベル
	 */
	private JLabel instructionLabel = new JLabel("<html><body width=\"400\">育児記録データ新規作成データ先を指定してください。<br>作成先ディレクトリは半角英数字(a-zA-Z0-9_)の文字のディレクトリ名にしてください。日本語を含む場合には正常に動作しません。</body></html>");
	/**
	 *  作成先の見出しラベル
	 */
	private JLabel targetLabel = new JLabel("新規データ作成先");
	/**
	 * 新規データ作成先のパスを入力するテキストフィールド
	 */
	JTextField pathField = new JTextField("");
	/**
	 * 作成先を選択するボタン
	 */
	private JButton chooseButton = new JButton("新規データ作成先選択");
	/**
	 *  作成を開始するボタン
	 */
	JButton createButton = new JButton("作成する");
	/**
	 * ダイアログを閉じるボタン
	 */
	JButton closeButton = new JButton("閉じる");
	/**
	 * The record list window this dialog was opened for; listeners reach it through the dialog,
	 * not directly.
	 */
	RecordListDialog parentFrame;


	public NewFolderDialog(RecordListDialog parentFrame){
		super();
		this.parentFrame = parentFrame;
		final String defaultPath = System.getProperty("user.home");
		// Proposes the first of ikujidata1 to ikujidata99 in the home directory that does not
		// exist, and if all 99 exist the field stays empty. For example, with ikujidata1 and
		// ikujidata2 present, the field gets ikujidata3.
		for(int i=1;i<100;i++){
			String defaultPath2 = defaultPath+File.separator+"ikujidata"+i;
			if(!new File(defaultPath2).exists()){
				pathField.setText(defaultPath2);
				break;
			}
		}

		//+++リスナの登録
		this.closeButton.addActionListener(new CloseActionListener(this));
		// The create button starts the copy through CreateFolderListener.
		this.createButton.addActionListener(new  CreateFolderListener(this));
		this.chooseButton.addActionListener(new ChooseDirectoryAction(this));
		//--- リスナの登録
		//+++レイアウト+++
		final GridBagLayout layout = new GridBagLayout();
		Container cont = getContentPane();
		cont.setLayout(layout);
		GridBagConstraints g = new GridBagConstraints();
		g.gridx = 0;
		g.gridy = 0;
		g.gridwidth = 2;
		g.gridheight = 1;
		g.weightx = 100;
		// The instruction row and the choose-button row both carry vertical weight 100, so extra
		// height is shared between them.
		g.weighty = 100;
		g.anchor = GridBagConstraints.CENTER;
		g.fill = GridBagConstraints.BOTH;
		g.insets = new Insets(4, 4, 4, 4);
		layout.setConstraints(instructionLabel, g);
		cont.add(instructionLabel);
		g.gridx = 0;
		g.gridy = 1;
		g.gridwidth = 1;
		g.gridheight = 1;
		g.weightx = 0;
		g.weighty = 0;
		g.anchor = GridBagConstraints.CENTER;
		g.fill = GridBagConstraints.BOTH;
		g.insets = new Insets(4, 4, 4, 4);
		layout.setConstraints(targetLabel, g);
		cont.add(targetLabel);
		g.gridx = 1;
		g.gridy = 1;
		g.weightx = 100;
		g.weighty = 0;
		// REMAINDER lets the field fill the rest of row 1, and weightx 100 makes it take the extra
		// width.
		g.gridwidth = GridBagConstraints.REMAINDER;
		g.gridheight = 1;
		g.anchor = GridBagConstraints.CENTER;
		g.fill = GridBagConstraints.HORIZONTAL;
		g.insets = new Insets(4, 4, 4, 4);
		layout.setConstraints(pathField, g);
		cont.add(pathField);
		g.gridx = 0;
		g.gridy = 2;
		g.weightx = 100;
		g.weighty = 100;
		g.gridwidth = GridBagConstraints.REMAINDER;
		g.gridheight = 1;
		g.anchor = GridBagConstraints.CENTER;
		g.fill = GridBagConstraints.BOTH;
		g.insets = new Insets(4, 4, 4, 4);
		layout.setConstraints(chooseButton, g);
		cont.add(chooseButton);
		final JPanel panel = new JPanel();
		// Three columns hold only two buttons, so each button takes a third of the row and the
		// last third stays empty.
		panel.setLayout(new GridLayout(1,3));
		panel.add(this.createButton);
		panel.add(this.closeButton);
		g.gridx = 0;
		g.gridy = 3;
		g.gridwidth = GridBagConstraints.REMAINDER;
		g.gridheight = 1;
		g.anchor = GridBagConstraints.CENTER;
		g.fill = GridBagConstraints.BOTH;
		g.insets = new Insets(4, 4, 4, 4);
		layout.setConstraints(panel, g);
		cont.add(panel);
		//--- レイアウト---
		//+++アイコン+++
		AppConfig.setDialogIcon(this, LayoutUtil.loadImage(this,"special/" + "ikujititle32.gif"));
		//--- アイコン---
		this.setTitle("育児記録新規作成フォルダ選択");
		// Before pack the dialog has no size yet, so this sets a 400-pixel minimum width; pack
		// then sets the height from the content.
		this.setMinimumSize(new Dimension(400,this.getHeight()));
		this.pack();
	}
}
