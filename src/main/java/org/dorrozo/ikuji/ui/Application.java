/*
 * Starts the desktop program and also serves as its dialog handler. main runs on the launching
 * thread: it sets a look and feel, checks the Java version and install, copies the database file
 * into place if it is absent, and drives the splash progress. It then queues frame creation on the
 * event thread and polls until the shared mainFrame field is set, and applies the registration
 * check before it shows the frame. The message methods all parent their dialogs on that same
 * mainFrame.
 */
package org.dorrozo.ikuji.ui;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.ChildDataStore;
import unnamed.ConfirmDialog;
import unnamed.DialogOpener;
import unnamed.LayoutUtil;
import unnamed.MainFrame;
import unnamed.RegistrationGuideDialog;
import unnamed.SplashWindow;

/**
 * アプリケーションエントリポイント
 * シングルトンクラスです
 */
@SuppressWarnings("serial")
public final class Application implements ConfirmDialog {

	protected Application(){}
	/**
	 * Creates the instance lazily on the first call, and later calls return the same object.
	 */
	public static ConfirmDialog getInstance(){
    	if (instance == null){
    		instance = new Application();
    	}
    	return instance;
	}
    
	private static Application instance = null;

	//伝達DTOを配置すべきだが回避
	public static volatile MainFrame mainFrame = null;
	
	public static void main(String[] argv){
		try {
			// The system look and feel is tried first and the cross-platform one only if that
			// throws; startup stops with an error dialog only when both fail.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			try {
				UIManager.setLookAndFeel(UIManager
						.getCrossPlatformLookAndFeelClassName());
			} catch (Exception ee) {
				// エラー処理
				AppConfig.getDialogHandler().showError("UIの初期化に失敗しました。", "エラー");
				return;
			}
		}

		// For javaVersion 2 or 3 an information dialog is shown and the process exits with status
		// 0 before any window is created.
		if (AppConfig.javaVersion == 3 || AppConfig.javaVersion == 2) {
			AppConfig
					.getDialogHandler()
					.showInfo(
							AppConfig.title
									+ "1.0"
									+ "Javaのバージョンが1.5.0以上でないと動作保証されていません。\n"
									+ "ソフトウェアアップグレードで御使用のパソコンの状態を最新に更新してください。",
							"エラー");
			System.exit(0);
		}

		ConfirmDialog handler = new Application();
		LayoutUtil.installHandler(handler);
		
		if (!AppConfig.checkJavaInstalled())
			return;

		String dbFile = AppConfig.getDbFile();
		// The database is copied from AppConfig's path only when the target file does not exist
		// yet, so an existing file is never overwritten; on IOException the trace is printed, a
		// dialog is shown and startup ends.
		if (!new File(dbFile).exists()) {
			try {
				AppConfig.copyFiles(new File(AppConfig.getDbPath()), new File(
						dbFile));
			} catch (IOException e) {
				e.printStackTrace();
				AppConfig
						.getDialogHandler()
						.showInfo(
								AppConfig.title
										+ "1.0"
										+ "<html><body width=400>"
										+ "データベースのコピーに失敗しました。"
										+ "<br>"
										+ "書き込み権限があるか、ファイルがいっぱいでないか確認してください。"
										+ "</body></html>", "エラー");
				return;
			}
		}
		
		splash = new SplashWindow();
		splash.showSplash();
		splash.setProgress(5);
		splash.setStatusText(AppConfig.title + "初期化中");

		splash.setStatusText(AppConfig.title + "初期化完了");
		splash.setProgress(20);
		splash.setStatusText("アプリケーションウインドウ作成中");
		splash.setProgress(25);
		// Frame creation is queued on the event thread, and this thread checks once a second until
		// getMainFrame returns non-null, so createSheets below never runs on a null frame; an
		// interrupt is printed and the wait goes on.
		SwingUtilities.invokeLater(new AppInitializer());
		while (Application.getMainFrame() == null) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		splash.setStatusText("メインウインドウ作成中.");
		splash.setStatusText("メインウインドウ作成完了");
		splash.setProgress(65);
		splash.setStatusText("サブウインドウズ作成中");

		Application.getMainFrame().createSheets();
		splash.setStatusText("サブウインドウズ作成表示中");
		splash.setProgress(100);

		
		splash.dispose();
		// An unregistered user with getTrialDaysUsed from 0 to 10 inclusive sees the guide built
		// with 2 and carries on; any other value, for example 11 or -1, shows the guide built with
		// 1 and then exits.
		if (!AppConfig.isRegistered()){
			// モーダルダイアログで、ユーザー登録を促すか、使用延期をするかの選択を
			// 出す。
			if (	  AppConfig.getTrialDaysUsed() <= 10 
					&&AppConfig.getTrialDaysUsed() >= 0 ){
				RegistrationGuideDialog guide = new RegistrationGuideDialog(2);
				guide.setSize(new Dimension(500,600));
				LayoutUtil.centerOnScreen(guide, guide.getSize());
				guide.setVisible(true);
			}else{
				RegistrationGuideDialog guide = new RegistrationGuideDialog(1);
				guide.setSize(new Dimension(500,600));
				LayoutUtil.centerOnScreen(guide, guide.getSize());
				guide.setVisible(true);
				System.exit(0);
			}
		}
		
		// The frame is shown only after the splash is disposed and the registration step has
		// passed.
		mainFrame.setVisible(true);
		handler.showStatus(AppConfig.title
				+ " Copyright 2001-2011 (株)サンプルソフト", false);

		final MainFrame frame = Application.getMainFrame();
		System.err.println("creating..");
		final ChildDataStore childDataStore = new ChildDataStore();
		// The record dialog opener is queued on the event thread only after the frame is visible.
		SwingUtilities.invokeLater(new DialogOpener(frame,childDataStore));
	}

	private static SplashWindow splash= null;
	/**
	 * splash is assigned only in main, so this must not be called before main has created the
	 * splash window.
	 */
	public static void showSplash(String message, int progress) {
		splash.setStatusText(message);
		splash.setProgress(progress);
	}

	/**
	 * メインフレームのステータス表示を更新します。
	 */
	public final void showStatus(String message ,boolean modal) {
		// Does nothing until mainFrame is set, then passes the text to the static
		// MainFrame.setStatusText.
		if (mainFrame == null)
			return;
		MainFrame.setStatusText(message);
	}

	/**
	 * メインフレームを返します。
	 */
	public static MainFrame getMainFrame() {
		return mainFrame;
	}


	/**
	 * アプリの終了処理です。
	 */
	public static void exit(int n){
		System.exit(0);
	}

	/**
	 * While mainFrame is null, JOptionPane falls back to its default parent frame; the same holds
	 * for showConfirm and showInfo.
	 */
	public final void showError(String message, String title) {
		JOptionPane.showMessageDialog(mainFrame,
				message, title,
				JOptionPane.ERROR_MESSAGE);
	
	}

	/**
	 * Returns the JOptionPane result: YES_OPTION, NO_OPTION, or CLOSED_OPTION when the dialog is
	 * closed without a choice.
	 */
	public final int showConfirm(String message, String title) {
		return JOptionPane.showConfirmDialog(mainFrame,
				message, title,
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);
	}
	public final void showInfo(String message, String title) {
		JOptionPane.showMessageDialog(mainFrame,
				message,title,
				JOptionPane.INFORMATION_MESSAGE);
	
	}

}
