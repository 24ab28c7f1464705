/*
 * Dialog listing up to ten stored records, each row holding a summary item, a load button and a
 * delete button, with a bottom panel of create, copy, restore, backup and close buttons. The
 * constructor fills rows from ChildDataStore.listUsers and pads the rest with disabled empty rows.
 * A row counts as free when its delete button's recordId is below 0, and reloadRow and clearRow
 * change rows in place.
 */
package unnamed;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JPanel;

//育児記録一覧ウインドウクラス
public final class RecordListDialog extends JDialog{
	/**
	 * All three arrays hold 10 entries, and one index n addresses the item and both buttons of the
	 * same row.
	 */
	private FolderItem[] rows = new FolderItem[10];
	private GridButton[] deleteButtons = new GridButton[10];
	private TaskButton[] loadButtons = new TaskButton[10];
	private ContextButton copyButton = null;
	private CreateRecordButton createButton = null;
	private ActionButton restoreButton = null;
	private BackupButton backupButton = null;
	private ListenerButton closeButton = null;

	public RecordListDialog(ChildDataStore childDataStore) {
		int n = 0;
		try {
			ResultSet rs = ChildDataStore.listUsers();
			while(rs.next()){
				Map babyEnv = ChildDataStore.readBabyEnv(rs.getString("datapath"));
				String summary = ChildDataStore.buildSummary(babyEnv,rs.getString("datapath"),rs.getString("createdate"));
				rows[n] =(new FolderItem(babyEnv,rs.getString("datapath")));
				
				rows[n].setText(summary);
				deleteButtons[n] = new GridButton(this,n,rs.getInt("id"),babyEnv);
				loadButtons[n] = new TaskButton(this,n,rs.getInt("id"),babyEnv);
				deleteButtons[n].setText("データ削除");
				loadButtons[n].setText("データ読み込み");
				n++;
			}
			// Closing the statement also closes its result set.
			rs.getStatement().close();
		} catch (SQLException ex) {
			// On a query error the rows already read are kept, and the padding loop below fills
			// the rest.
			AppConfig.getDialogHandler().showError("育児記録データ一覧の読込に失敗しました。", "育児記録データ一覧読込エラー");
		}
		// 残りの行は空欄として無効化する
		for(;n < 10;n++){
			// A recordId of -1 marks the row as free for reloadRow.
			rows[n] = new FolderItem(ChildDataStore.emptyEnv, null);
			deleteButtons[n] = new GridButton(this,n,-1,ChildDataStore.emptyEnv);
			loadButtons[n] = new TaskButton(this,n,-1,ChildDataStore.emptyEnv);
			deleteButtons[n].setText("データ削除");
			loadButtons[n].setText("データ読み込み");
			deleteButtons[n].setEnabled(false);
			loadButtons[n].setEnabled(false);
		}
		GridBagLayout gridbag = new GridBagLayout();  
		Container contentPane = this.getContentPane();
		contentPane.setLayout(gridbag);
		GridBagConstraints c = new GridBagConstraints();
		// Each row puts the item in columns 0-1, load in column 3 and delete in column 4; the
		// item's weightx of 100 against 50 for each button gives it half of any extra width.
		for(n=0;n<10;n++){
			c.gridx= 0; c.gridy= n; c.gridwidth=2; c.gridheight=1;
			c.weightx=100.0; c.weighty=100.0;
			c.anchor=GridBagConstraints.CENTER;  
			c.fill=GridBagConstraints.BOTH ;
			c.insets = new Insets(4,4,4,4);
			gridbag.setConstraints(rows[n], c);  
			contentPane.add(rows[n]);
			
			c.gridx= 3; c.gridy= n; c.gridwidth=1; c.gridheight=1;
			c.weightx=50.0; c.weighty=50.0;
			c.anchor=GridBagConstraints.CENTER;  
			c.fill=GridBagConstraints.HORIZONTAL; 
			c.insets = new Insets(4,4,4,4);
			gridbag.setConstraints(loadButtons[n], c);  
			contentPane.add(loadButtons[n]);
			
			c.gridx= 4; c.gridy= n; c.gridwidth=1; c.gridheight=1;
			c.weightx=50.0; c.weighty=100.0;
			c.anchor=GridBagConstraints.CENTER;  
			c.fill=GridBagConstraints.HORIZONTAL; 
			c.insets = new Insets(4,4,4,4);
			gridbag.setConstraints(deleteButtons[n], c);
			contentPane.add(deleteButtons[n]);
		}
		GridLayout buttonLayout = new GridLayout(1,4);
		JPanel panelButton = new JPanel();
		panelButton.setLayout(buttonLayout);
		createButton = new CreateRecordButton(this,"育児データ新規作成");
		copyButton = new ContextButton(this,"育児データコピー");
		
		backupButton = new BackupButton(this,"育児データバックアップ");
		restoreButton = new ActionButton(this,"育児データ復元",this);
		closeButton = new ListenerButton(this,"閉じる");
		panelButton.add(createButton);
		panelButton.add(copyButton);
		panelButton.add(restoreButton);
		panelButton.add(backupButton);
		
		panelButton.add(closeButton);
		// After the loop n is 10, so the button panel goes in row 10 below the records; a
		// gridwidth of 0 is GridBagConstraints.REMAINDER, so the panel spans the rest of the row.
		c.gridx= 0; c.gridy= n; c.gridwidth=0; c.gridheight=1;
		c.weightx=100.0; c.weighty=100.0;
		c.anchor=GridBagConstraints.CENTER;  
		c.fill=GridBagConstraints.HORIZONTAL; 
		c.insets = new Insets(4,4,4,4);
		gridbag.setConstraints(panelButton, c);  
		contentPane.add(panelButton);
		
		// The window's close control has no effect, so the dialog is hidden only from code, for
		// example by LoadRecordsWorker.
		this.setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
		this.setTitle("育児記録データ操作ダイアログ");
        AppConfig.setDialogIcon(this,LayoutUtil.loadImage(this,"special/ikujititle32.gif"));
		this.pack();
		
		
	}
	/**
	 * Puts the record with this id into the first free row, marked by recordId below 0.
	 */
	final void reloadRow(int id){
		// 最初の空き行を探す
		int i = 0;
		while( i < 10){
			GridButton button = deleteButtons[i];
			if ( button.recordId < 0 ){
				break;
			}
			i+=1;
		};
		try {
			ResultSet rs = ChildDataStore.getUserById(id);
			// When no record has this id the row stays free; otherwise both buttons get the id and
			// are enabled, and the item gets the new attributes, path and summary.
			if ( rs.next() ){
				deleteButtons[i].recordId = id;
				loadButtons[i].recordId = id;
				deleteButtons[i].setEnabled(true);
				loadButtons[i].setEnabled(true);
	        	Map babyEnv = ChildDataStore.readBabyEnv(rs.getString("datapath"));
				String summary = ChildDataStore.buildSummary(babyEnv,rs.getString("datapath"),rs.getString("createdate"));
				rows[i].attributes = babyEnv;
				rows[i].path = rs.getString("datapath");
				rows[i].setText(summary);
			}
			rs.getStatement().close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Frees row n by setting both recordIds to -1 so that reloadRow can reuse it, disables both
	 * buttons and shows an empty summary.
	 */
	public final void clearRow(int n){
		TaskButton b2 = loadButtons[n];
		b2.recordId = -1;
		GridButton b= deleteButtons[n];
		b.recordId = -1;
		loadButtons[n].setEnabled(false);
		deleteButtons[n].setEnabled(false);
		String summary = ChildDataStore.buildSummary(ChildDataStore.emptyEnv,"","");
		rows[n].attributes = ChildDataStore.emptyEnv;
		rows[n].setText(summary);
	}
	/**
	 * Returns the live array, so callers see later changes made by reloadRow and clearRow.
	 */
	final FolderItem[] getRows() {
		return rows;
	}
};
