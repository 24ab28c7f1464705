package unnamed;

import java.util.Map;

import javax.swing.JLabel;

/**
 * JComboBoxなどに追加するラベル
 */
public final class FolderItem extends JLabel{	
	/**
	 * 項目の属性情報
	 */
	Map attributes;
	/**
	 *　ここにディレクトリの位置（パス）を保持
	 */
	String path;
	
	/**
	 * 属性情報とパスを保持する
	 * @param info 属性情報
	 * @param path ディレクトリのパス
	 */
	public FolderItem(Map info,String path){
		// The label text starts empty, so toString returns "" until setText is called.
		super();
		this.attributes = info;
		this.path = path;
	}
	
	/**
	 * このメソッドでこのラベルの中身のテキストを返すようにする
	 */
	public final String toString(){
		// Returning the label text makes combo boxes that render with toString show this text
		// instead of the JLabel description.
		return this.getText();
	}
}
