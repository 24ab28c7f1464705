/*
 * Builds the main window: a fixed 400x150 frame whose content is a three-button home panel above a
 * status toolbar, plus a menu bar assembled from parallel label, mnemonic and visibility tables.
 * Menu items and buttons are wired to action fields that are initialized before the constructor
 * body runs, so they exist when the bar and panel are built. The constructor must be followed by
 * createSheets, which fetches the dialog singletons, registers window listeners and loads user
 * settings; closeSheets, shutdown, the environment-check toggle and updateMenuCheck all depend on
 * the sheets it sets. The menu bar, menus, toolbar and status label are static and shared by every
 * instance.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JToolBar;

import org.dorrozo.ikuji.ui.Application;

/**
 * メインフレームクラス。
 * メインフレームの共通機能。
 * メインウィンドウのメニューバー、アクションなど
 */ 

@SuppressWarnings("serial")
public final class MainFrame extends JFrame {

	/**
	 * Parallel to menuLabels: row r holds the menu's key in column 0 and its items' keys after it,
	 * so each row must keep the same length as the matching label row.
	 */
	private static final int[][] menuMnemonics = {
		// ファイルメニュー
		{ 
			KeyEvent.VK_F, KeyEvent.VK_T, KeyEvent.VK_1, KeyEvent.VK_2, 
     		KeyEvent.VK_3, KeyEvent.VK_4, KeyEvent.VK_5, KeyEvent.VK_6, 
     		KeyEvent.VK_7, KeyEvent.VK_8, KeyEvent.VK_A, KeyEvent.VK_B,
     		KeyEvent.VK_I, KeyEvent.VK_X
		},
		// 印刷メニュー
		{KeyEvent.VK_P, KeyEvent.VK_P, KeyEvent.VK_I },
		// 登録メニュー
		{KeyEvent.VK_U, KeyEvent.VK_U, KeyEvent.VK_P  },
	 	// その他メニュー
		{
			KeyEvent.VK_O, KeyEvent.VK_E, KeyEvent.VK_V,
			KeyEvent.VK_L, KeyEvent.VK_H, KeyEvent.VK_Q 
	   	}
	};

	/**
	 * Rows are the file, print, register and other menus; column 0 is the menu title and columns 1
	 * onward become items, so the file row's fourteen entries yield thirteen items.
	 */
	private static final String[][] menuLabels = {
		// ファイルメニュー
		{
			"育児の達人", "トップページ", "成長記録", 
			"育児記録＆日記", "カレンダー", "予防接種", "プレゼント管理",
			"家計簿", "環境設定", "ウェブファイル作成",
			"ヘルプ一覧", "ホームページへ", "育児記録データ操作ダイアログ",
			AppConfig.title + "を終了する" 
		},  
		// 印刷メニュー
		{
			"印刷",
			"画像に保存する",
			"印刷プレビュー"
		},      
		// 登録メニュー
		{
			"ユーザ登録",
			"オンラインユーザ登録", 
			"ID＆パスワードを入力する"
		}, 
	 	// その他メニュー
		{
			"その他",
			"環境チェッカー",
			"育児の達人バージョンチェック",
			"育児の達人使用許諾",
			"達人の森ホームページ",
			"「育児の達人2011」お問い合せページ"
		} 

	};

	/**
	 * Column 0 hides or shows the whole menu, so the print menu is built but never shown; other
	 * columns set item visibility, and a hidden item still receives its listener.
	 */
	private static final boolean[][] menuVisibility =  {
		// ファイルメニュー 
		{
			true, true, false,

			false, // 育児記録＆日記
			false, // カレンダー
			false, // 予防接種
			false, // プレゼント管理
			false, // 家計簿
			false, // 環境設定
			false, // ウェブファイル作成
			false, // ヘルプ一覧
			false, // ホームページへ
			true, // 育児記録データ操作ダイアログ
			true  // exit
		},      
		// 印刷メニュー
		{
			false, // 印刷
			false,  // 画像に保存する
			false 
		},      
		// 登録メニュー
		{    
			true,
			true,
			true 
		}, 
	 	// その他メニュー
		{
			true,  // その他
			true,  // 環境チェッカー
			true,  // 育児の達人バージョンチェック
			true,  // 育児の達人使用許諾
			true,  // 達人の森ホームページ
			true   // お問い合わせページ
		} 
	};

	/**
	 * Built once and cached in homePanel; the top-page and data buttons share their action
	 * instances with file menu items 1 and 12, while exit gets its own ExitAction.
	 */
	protected final JPanel getHomePanel( ) {

		System.err.println (AppConfig.resourcePrefix + "images/home_e.png");

		if (homePanel == null) {

			homePanel = new JPanel();

			System.err.println (AppConfig.resourcePrefix + "images/home_e.png");
			JButton home = new JButton (LayoutUtil.loadIcon (this, "home_e.png"));
			JButton data = new JButton (LayoutUtil.loadIcon (this, "backup_e.png"));
			JButton exit = new JButton (LayoutUtil.loadIcon (this, "exit_e.png"));
		    home.setToolTipText("現在読み込んでいる育児データをブラウザに表示します");
		    data.setToolTipText("育児データの読み込み・コピー・削除・バックアップをします");
		    exit.setToolTipText("育児の達人を終了します");
			home.addActionListener (indexAction);
			data.addActionListener (ikujiDataEditorAction);
			exit.addActionListener (new ExitAction (this));

		    homePanel.setLayout(new GridLayout(1, 3));
		    homePanel.add (home);
		    homePanel.add (data);
		    homePanel.add (exit);

			LayoutUtil.setFixedSize(homePanel, new Dimension (400, 150));

		}

		return homePanel;
	}

	private JPanel homePanel = null;

	/**
	 * Static, so one pane is shared by all instances; only its background is set here.
	 */
	private static JDesktopPane desktopPane = new JDesktopPane();

	private static HashMap menuIndexMap  = new HashMap();
	
	private static JMenuBar menuBar = null;

	/**
	 * One slot per menu row, filled by buildMenu.
	 */
	private static JMenu menus[] = 
		new JMenu [menuLabels.length];

	/**
	 * Column 0 of each row stays empty because buildMenu stores item i at index i; fifteen columns
	 * cover the largest row's indices, which go up to 13.
	 */
	private static JMenuItem menuItems[][] =
		new JMenuItem [menuLabels.length] [15];
	
	/**
	 * Static toolbar that carries the shared status label at the bottom of the content pane.
	 */
	protected static JToolBar toolBar = new JToolBar();

	private static JLabel statusLabel = new JLabel();
	private static JProgressBar progressBar = new JProgressBar();

	@SuppressWarnings("unused")
	private DelegateAction movieAction =
		new DelegateAction(this, "movie");
	/**
	 * These action fields are initialized before the constructor body runs, which is what lets
	 * getHomePanel and getMainMenuBar attach them during construction.
	 */
	private AbstractAction indexAction =
		new OpenPageAction (this, "index.html");
	private AbstractAction growupAction =
		new OpenPageAction (this, "growup.html");
	private AbstractAction diaryAction =
		new OpenPageAction (this, "diary.html");
	private AbstractAction calendarAction =
		new OpenPageAction (this, "ycalender.html");
	private AbstractAction vaccinationAction =
		new OpenPageAction (this, "vaccination.html");
	private AbstractAction presentAction =
		new OpenPageAction (this, "present.html");
	private AbstractAction householdAction =
		new OpenPageAction (this, "household.html");
	private AbstractAction editEnvAction =
		new OpenPageAction (this, "editenv.html");
	private AbstractAction backupDataAction = 
		new OpenPageAction (this, "backup.html");
	private AbstractAction wwwAction =
		new OpenPageAction (this, "www.html");
	private AbstractAction helpAction =
		new OpenPageAction (this, "help.html");
	private AbstractAction ikujiHomePageAction = 
		new OpenUrlAction  (this, "ikujipage", "http://app-home.example/", "育児の達人ホームページ"); 
	private AbstractAction userAction = 
		new OpenPageAction (this, "user.html");
	private AbstractAction exitAction = 
		new RunTargetAction (this, "exit");
	private AbstractAction printAction = 
		new PrintAction (this, "print");
	private AbstractAction printPreviewAction = 
		new NothingHappensAction (this, "print preview");
	@SuppressWarnings("unused")
	private AbstractAction backgroundAction = 
		new BackgroundAction (this, "background");
	private AbstractAction dorrozoHomePageAction = 
		new OpenUrlAction (this, "tatujinhomepage", "http://company-home.example/", "達人の森ホームページ"); 
	@SuppressWarnings("unused")
	private AbstractAction infoDialogAction = 
		new InfoDialogAction (this, "infodialog");
	private AbstractAction licenseAction = 
		new OpenLicensePageAction ("licensedialog");
	@SuppressWarnings("unused")
	private AbstractAction helpIndexAction = 
		new HelpIndexAction ("helpdialog");
	@SuppressWarnings("unused")
	private AbstractAction wizardAction = 
		new NoOpAction (this, "wizarddialog");
	/**
	 * Shared by the data button on the home panel and file menu item 12.
	 */
	private AbstractAction ikujiDataEditorAction = 
		new ToggleVisibilityAction (this, "ikujidataeditordialog");
	@SuppressWarnings("unused")
	private AbstractAction optionDialogAction = 
		new OptionDialogAction (this, "optiondialog");
	private AbstractAction passwordInputAction = 
		new LicenseAction (this, "passwordinputdialog");
	private AbstractAction regInfoAction = 
		new RegistrationCompleteAction ("reginfodialog");
	private AbstractAction envCheckDialogAction = 
		new ToggleEnvCheckAction (this, "envcheckdialog");
	private AbstractAction sendQuestionAction =
		new EnvCheckAction (this, "sendquestionaction");

  private AbstractAction versionCheckAction =
	  new UpgradeCheckAction ("vercheckaction"); 

	protected AboutDialog infoSheet = null;
	protected SettingsDialog settingSheet = null;

	protected PasswordDialog idPasswordSheet = null;
	private TipsDialog helpSheet = null;

	protected EnvironmentCheckDialog envCheckSheet = null;
	
	/**
	 * Indexed by updateMenuCheck; slot 0 and slot 3 are never filled by createSheets.
	 */
	Window []             windows         = new Window[4];

	/**
	 * Attached to the setting and info sheets in createSheets.
	 */
	private transient WindowCloseHandler settingSheetListener    = new WindowCloseHandler(this);
	private transient CloseOnWindowClosing infoSheetListener        = new CloseOnWindowClosing(this);
	
	private static int menuShortcutKeyMask =
		Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		
	JDialog dialog = null;

	/** ContentPane */
	private JPanel contentPanel = null;
	/** 詳細パネル */
	private JPanel detailPanel = null;
	
	/**
	 * アプリケーションメインフレームのコンストラクタ
	 * Sets up shared widgets and the frame icon, then the menu bar and the content pane; the
	 * sheets are built later through createSheets.
	 */
	public MainFrame() {

	    // Splash progress reaches 50 here; createSheets continues it from 67 to 99.
	    Application.showSplash ("■■メインウインドウ作成中.." , 50);

	    desktopPane.setBackground(AppConfig.backgroundColor);
	    toolBar.add(statusLabel, BorderLayout.CENTER );
	    toolBar.setFloatable(false);

		this.setIconImage(LayoutUtil.loadImage(this, ("special/ikujititle32.gif")));
	    this.setTitle(LayoutUtil.describePlatform ());

		// getMainMenuBar also calls setJMenuBar itself on its first build, so this call sets the
		// same bar again.
		setJMenuBar(getMainMenuBar());
		if (contentPanel == null) {
			contentPanel = new JPanel();
			contentPanel.setLayout(new BorderLayout());
			contentPanel.add(getHomePanel(), BorderLayout.CENTER);
			contentPanel.add(toolBar, BorderLayout.SOUTH);
		}

		// Panel, frame and minimum size all use 400x150, and the frame is then centered for that
		// size.
		LayoutUtil.setFixedSize(contentPanel, new Dimension(400, 150));
		setContentPane(contentPanel);
		setSize(new Dimension(400, 150));
		setMinimumSize(new Dimension(400, 150));
		LayoutUtil.centerOnScreen(this, new Dimension(400, 150));
	}

	protected final JMenuBar getMainMenuBar () {

		// Because menuBar is static, the bar and its listeners are built only on the first call in
		// the JVM; later calls from any instance return the same bar, with listeners still bound
		// to the first frame's actions.
		if (menuBar == null) {
			menuBar = new JMenuBar();
			menuIndexMap.put("", 0);
			menuIndexMap.put("File", 1);
			menuIndexMap.put("Register", 2);
			menuIndexMap.put("Other", 3);

			// ファイルメニューの表示
			buildMenu(0, 0);
			menuItems[0][1].addActionListener(indexAction);
			menuItems[0][2].addActionListener(growupAction);
			menuItems[0][3].addActionListener(diaryAction);
			menuItems[0][4].addActionListener(calendarAction);
			menuItems[0][5].addActionListener(vaccinationAction);
			menuItems[0][6].addActionListener(presentAction);
			menuItems[0][7].addActionListener(householdAction);
			menuItems[0][8].addActionListener(editEnvAction);
			menuItems[0][9].addActionListener(wwwAction);
			menuItems[0][10].addActionListener(helpAction);
			menuItems[0][11].addActionListener(ikujiHomePageAction);
			menuItems[0][12].addActionListener(ikujiDataEditorAction);
			menuItems[0][13].addActionListener(exitAction);
			// Items 1 to 13 sit at menu positions 0 to 12, so position 11 holds item 12 and the
			// separator falls between the hidden home-page item and the data dialog item.
			menus[0].insertSeparator(11);
			

			// 印刷メニューの表示
			buildMenu(1, 0);
			// Item 1 prints and item 2 is the preview action; the whole menu stays hidden by its
			// visibility row.
			menuItems[1][1].addActionListener(printAction);
			menuItems[1][2].addActionListener(printPreviewAction);

			// 登録メニューの表示
			buildMenu(2,0);
			menuItems[2][1].addActionListener(regInfoAction);
			menuItems[2][2].addActionListener(passwordInputAction);
		
			// その他のメニューの表示
			buildMenu(3,0);
			menuItems[3][1].addActionListener(envCheckDialogAction);
			menuItems[3][2].addActionListener (versionCheckAction);
			menuItems[3][3].addActionListener(licenseAction);
			menuItems[3][4].addActionListener (dorrozoHomePageAction);
			menuItems[3][5].addActionListener(sendQuestionAction);

			// Adds the menus in row order, including the hidden print menu.
			for(int i = 0; i < menus.length; i++)
				menuBar.add(menus[i]);
			setJMenuBar(menuBar);
		}
		
		return menuBar;
	}

	/**
	 * Each sheet comes from its class's getInstance while splash progress runs from 67 to 99; the
	 * sheet fields must be set before the listeners are added and before closeSheets or the toggle
	 * actions run.
	 */
	public final void createSheets() {

		Application.showSplash ("■■■■設定シート作成中", 67);
		settingSheet = SettingsDialog.getInstance();

		Application.showSplash ("■■■■■■■■■■■■ＩＤ&パスワードシート作成中", 85);
		idPasswordSheet = PasswordDialog.getInstance ();

		Application.showSplash ("■■■■■■■■■■■■■おたすけシート作成中", 89);
		helpSheet = TipsDialog.getInstance ();
		
		Application.showSplash ("■■■■■■■■■■■■■■環境チェックシート作成中", 91);
		envCheckSheet = EnvironmentCheckDialog.getInstance ();
	
		Application.showSplash ("■■■■■■■■■■情報シート作成中", 95);
		infoSheet = AboutDialog.getInstance();

		Application.showSplash ("■■■■■■■■■■情報シート作成完了", 97);

		Application.showSplash ("■■■■■■■■■■■■■■■■リスナ登録中", 99);

		// Slot 1 ties the setting sheet to print-menu check item 2 through updateMenuCheck; the
		// menu has no item 3 for the info sheet in slot 2.
		windows[0] = null;
		windows[1] = settingSheet;
		windows[2] = infoSheet;
	
		settingSheet.addWindowListener(settingSheetListener);
		infoSheet.addWindowListener(infoSheetListener);
	
		// User settings are loaded only after every sheet exists, and the frame's own close
		// listener is added last.
		UserSettings.loadUserSettings();
		addWindowListener(new WindowCloseAdapter(this));
	}

	/**
	 * Static, so callers without a frame reference can still update the shared status label.
	 */
	public static void setStatusText (String text) {
		statusLabel.setText (text);
	}

	void setStatusMessage(String s) {
		statusLabel.setText(s);
	}

	/**
	 * Creates a menu titled by column 0, then adds one item per remaining column with its mnemonic
	 * and visibility, storing each in menuItems[index][i]; for example, index 2 yields items at
	 * menuItems[2][1] and menuItems[2][2].
	 */
	private void buildMenu(int index, int from) {
		JMenu menu = new JMenu();
		menu.setText(menuLabels[index][0]);
		menu.setMnemonic(menuMnemonics[index][0]);
		
		int length = menuLabels[index].length;
		JMenuItem prevItem = null;
		for(int i = 1 ; i < length ; i++) {
			JMenuItem item =
				new JMenuItem(menuLabels[index][i], menuMnemonics[index][i]);
			menu.add(item);
			menuItems[index][i] = item;
			item.setVisible(menuVisibility[index][i]);
		}
		
		menus[index] = menu;
		if(!menuVisibility[index][0])
			menu.setVisible(false);
	}

	/**
	 * アプリケーションが終了する時に呼び出される処理。
	 * Settings are saved before exiting with status 0.
	 */
	void shutdown () {
		// Saves the user and tip settings, stops the server, then exits.
		closeSheets () ;
		ResinServerControl.getInstance();
		ResinServerControl.stopServer();
		Application.exit (0);
	}

	/**
	 * Needs createSheets to have run first, since helpSheet is set there.
	 */
	final void closeSheets() {
		UserSettings.saveUserSettings ();
		helpSheet.saveSettings ();
	}

	static void checkLatestVersion () {

		// Declining or closing the prompt returns without opening anything.
		switch (AppConfig.getDialogHandler().showConfirm(
					"インターネットに接続中でない場合にはアクセスできません。アクセスしますか？", 
					"最新バージョンチェックの確認")) {
			case JOptionPane.YES_OPTION:
				// The negation is applied before concatenation, so an unregistered copy sends
				// trial=true and a registered one trial=false, followed by fixed build and hotfix
				// values.
				String url = AppConfig.versionCheckUrl + "?trial=" + ! AppConfig.isRegistered () 
				+ "&build="   + "1.0"
				+ "&hotfix=" + "20110101";
				
				BrowserLauncher.open(url);
				break;
			case JOptionPane.NO_OPTION:
			default:
				return;    
    }

	}

	/**
	 * Returns false until createSheets sets helpSheet; after that the tips sheet decides for the
	 * given id.
	 */
	final boolean isHelpSheetEnabled (int sheetId) {
		if (helpSheet != null) {
			return helpSheet.showTip(sheetId);
		}
		return false;
	}

	public String getIkujiUrl () {
		System.err.println ("need to implement (getIkujiURL");
		return "http://localhost:" + AppConfig.getServerPort () + "/";
	}

	public final void showMessage(String str) {
		// The detail panel is created lazily and is never added to the content pane in this class,
		// so the message is shown in the status bar.
		if (this.detailPanel == null) {
			this.detailPanel = new TitlePanel();
		}

		((TitlePanel) this.detailPanel).getSpacerLabel().setText(str);
		setStatusMessage(str);
	}

	/**
	 * URLで指定したページを表示します。
	 *
	 * @param Url ページを表すURL
	 */
	public final void openPage(String Url) {
		// Hands the URL to the browser, then reports it as loaded in the status bar.
		BrowserLauncher.open(Url);
		setStatusMessage(Url + "を読み込みました");
	}

	/**
	 * Mirrors a window's visibility onto print-menu item index + 1, so index 1 maps to item 2; an
	 * empty slot, or an index past the menu's last item, is ignored.
	 */
	final void updateMenuCheck (int index) {

		// Without this guard, slot 0 or a slot not yet set would throw on isVisible.
		if(windows[index] == null) return;

		boolean v = windows[index].isVisible();
		int item = index + 1;
		if(item < menuLabels[1].length) {
			menuItems[1][item].setSelected(v);
		}
	}
}
