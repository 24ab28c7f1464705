/*
 * Modal ID and password entry dialog, kept as a single instance owned by the application's main
 * frame. It holds an ID field, a password field and a short code field, and its register and
 * cancel buttons are wired to RegisterAction and CloseDialogAction. The static validator, a
 * LicenseManager set once when the class initialises, is shared with RegisterAction. When the main
 * check fails, showOtherLicenseGuide tries further license types chosen by AppConfig.osType and
 * opens a guide page through showHelpPage.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.dorrozo.ikuji.ui.Application;

/**
 * 登録用パスワード入力ダイアログ。
 */
final class PasswordDialog extends JDialog {
	
	private GridBagLayout layout = new GridBagLayout();
	/**
	 * One constraints object is reused for every add. GridBagLayout stores a copy at each add,
	 * which is why each block sets every field again before adding.
	 */
	private GridBagConstraints constraints = new GridBagConstraints();
	
	private JLabel idLabel = new JLabel("ＩＤ");
	private JLabel passwordLabel = new JLabel("パスワード");
	
	/**
	 * RegisterAction and showOtherLicenseGuide, in the same package, read these three fields, and
	 * RegisterAction rewrites them, so they are not private.
	 */
	JTextField idField = new JTextField(30);
	protected JTextField passwordField = new JTextField(30);
	private JLabel separatorLabel = new JLabel("−");
	protected JTextField codeField = new JTextField(8);
	
	private JPanel buttonPanel = new JPanel();
	private JLabel noticeLabel = new JLabel("<html>※ID,パスワード共に半角で入力してください。0123abcABCが半角<br>　０１２３ａｂｃＡＢＤが全角になります。<br>※ID,パスワードの前後に空白文字が入らないように注意してください。</html>");
	private JButton registerButton = new JButton("登録");
	private JButton cancelButton = new JButton("キャンセル");
	
	/**
	 * Both actions get this dialog while fields initialise, before the constructor body builds the
	 * layout.
	 */
	private RegisterAction registerAction = new RegisterAction(this, "register");
	private CloseDialogAction closeAction = new CloseDialogAction(this, "close");

	private static PasswordDialog instance = null;
	
	static LicenseManager validator = null;
	
	/**
	 * The null check and the creation run under the class lock, so concurrent first calls build
	 * only one dialog.
	 */
	public static PasswordDialog getInstance() {
		synchronized (PasswordDialog.class) {
			if (instance == null) {
				instance = new PasswordDialog();
			}
		}
		return instance;
	}
	
	private PasswordDialog() {
		// The third argument makes the dialog modal. Application.getMainFrame() is read when the
		// first getInstance call builds the dialog.
		super(Application.getMainFrame(), "ＩＤ＆パスワード入力", true);
		final PasswordDialog dialog = this;
		Container contentPane = this.getContentPane();
		contentPane.setLayout(dialog.layout);
				
		dialog.constraints.gridx = 0;
		dialog.constraints.gridy = 0;
		dialog.constraints.gridwidth = 1;
		dialog.constraints.gridheight = 1;
		dialog.constraints.anchor = GridBagConstraints.WEST;
		dialog.constraints.fill = GridBagConstraints.NONE;
		dialog.constraints.insets = new Insets(4, 4, 4, 4);
		contentPane.add(dialog.idLabel, dialog.constraints);
		

		dialog.constraints.gridx = 1;
		dialog.constraints.gridy = 0;
		// The ID field spans columns 1 to 4. Row 1 splits that span into the password (columns 1
		// and 2), the separator (3) and the code field (4).
		dialog.constraints.gridwidth = 4;
		dialog.constraints.gridheight = 1;
		dialog.constraints.anchor = GridBagConstraints.EAST;
		dialog.constraints.fill = GridBagConstraints.HORIZONTAL;
		dialog.constraints.insets = new Insets(4, 4, 4, 4);
		contentPane.add(dialog.idField, dialog.constraints);
				
		dialog.constraints.gridx = 0;
		dialog.constraints.gridy = 1;
		dialog.constraints.gridwidth = 1;
		dialog.constraints.gridheight = 1;
		dialog.constraints.anchor = GridBagConstraints.WEST;
		dialog.constraints.fill = GridBagConstraints.NONE;
		dialog.constraints.insets = new Insets(4, 4, 4, 4);
		contentPane.add(dialog.passwordLabel, dialog.constraints);
		

		dialog.constraints.gridx = 1;
		dialog.constraints.gridy = 1;
		dialog.constraints.gridwidth = 2;
		dialog.constraints.gridheight = 1;
		dialog.constraints.anchor = GridBagConstraints.EAST;
		dialog.constraints.fill = GridBagConstraints.HORIZONTAL;
		dialog.constraints.insets = new Insets(4, 4, 4, 4);
		contentPane.add(dialog.passwordField, dialog.constraints);
		
		dialog.constraints.gridx = 3;
		dialog.constraints.gridy = 1;
		dialog.constraints.gridwidth = 1;
		dialog.constraints.gridheight = 1;
		dialog.constraints.anchor = GridBagConstraints.CENTER;
		dialog.constraints.fill = GridBagConstraints.NONE;
		dialog.constraints.insets = new Insets(4, 4, 4, 4);
		contentPane.add(dialog.separatorLabel, dialog.constraints);
		
		dialog.constraints.gridx = 4;
		dialog.constraints.gridy = 1;
		dialog.constraints.gridwidth = 1;
		dialog.constraints.gridheight = 1;
		dialog.constraints.anchor = GridBagConstraints.EAST;
		dialog.constraints.fill = GridBagConstraints.HORIZONTAL;
		dialog.constraints.insets = new Insets(4, 4, 4, 4);
		contentPane.add(dialog.codeField, dialog.constraints);
		
		dialog.constraints.gridx = 0;
		dialog.constraints.gridy = 2;
		dialog.constraints.gridwidth = 5;
		dialog.constraints.gridheight = 1;
		dialog.constraints.anchor = GridBagConstraints.WEST;
		dialog.constraints.fill = GridBagConstraints.NONE;
		dialog.constraints.insets = new Insets(4, 4, 4, 4);
		contentPane.add(dialog.noticeLabel, dialog.constraints);


		dialog.buttonPanel.add(dialog.registerButton);
		dialog.buttonPanel.add(dialog.cancelButton);
		dialog.registerButton.addActionListener(dialog.registerAction);
		dialog.cancelButton.addActionListener(dialog.closeAction);
		
		dialog.constraints.gridx = 0;
		dialog.constraints.gridy = 3;
		dialog.constraints.gridwidth = 5;
		dialog.constraints.gridheight = 1;
		dialog.constraints.anchor = GridBagConstraints.CENTER;
		dialog.constraints.fill = GridBagConstraints.NONE;
		dialog.constraints.insets = new Insets(4, 4, 4, 4);
		contentPane.add(dialog.buttonPanel, dialog.constraints);
		
		// The first pack gives the buttons real sizes; before layout their width and height are 0.
		dialog.pack();
		// Both buttons receive the cancel button's packed width and height, then the dialog is
		// packed again and fitted to its own new size.
		LayoutUtil.fitWithin(dialog.registerButton, dialog.cancelButton.getWidth(), dialog.cancelButton.getHeight());
		LayoutUtil.fitWithin(dialog.cancelButton, dialog.cancelButton.getWidth(), dialog.cancelButton.getHeight());
		dialog.pack();
		LayoutUtil.fitWithin(dialog, dialog.getWidth(), dialog.getHeight());

		dialog.setResizable(false);
	}
	
	/**
	 * Builds a new RegistrationGuideDialog on every call. If the page fails to load, the stack
	 * trace is printed and the dialog is still titled, sized to 500 by 600 and shown. Callers pass
	 * an empty updatePageURL for the registration guide pages.
	 */
	static void showHelpPage(String title, String page, String updatePageURL, String registerUrl) {
		final RegistrationGuideDialog dialog =
			new RegistrationGuideDialog(
				3,
				true
			);
		
		dialog.setVersionUpgradeVisible(updatePageURL);
		dialog.setOnlineRegVisible(registerUrl);
		try {
			dialog.loadPage(page);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		dialog.setTitle(title);
		dialog.hidePasswordButton(false);
		dialog.setSize(new Dimension(500, 600));
		LayoutUtil.fitWithin(dialog, dialog.getWidth(), dialog.getHeight());
		dialog.setVisible(true);
	}

	/**
	 * Shows a guide page when the input passes one of the other license checks.
	 * Returns whether a page was shown.
	 */
	static boolean showOtherLicenseGuide(PasswordDialog dialog) {
		// Each osType branch tries two license types in a fixed order. The first match shows its
		// page and returns true. Any other osType value skips every check.
		if (AppConfig.osType == 1) {
			if (
				validator.validateLicense(
					dialog.idField.getText(),
					dialog.passwordField.getText(),
					dialog.codeField.getText(),
					9
			)) {
				showHelpPage(
					"バージョンアップのご案内",
					"verup_mac2009.htm",
					"http://www.vendor.example/2009mac/upgrade.html",
					AppConfig.registerUrl
				);
				return true;
			}
			if (
				validator.validateLicense(
					dialog.idField.getText(),
					dialog.passwordField.getText(),
					dialog.codeField.getText(),
					12
			)) {
				showHelpPage(
					"ユーザ登録のご案内",
					"diff_win2011.htm",
					"",
					AppConfig.registerUrl
				);
				return true;
			}
		} else if (AppConfig.osType == 0) {
			if (
				validator.validateLicense(
					dialog.idField.getText(),
					dialog.passwordField.getText(),
					dialog.codeField.getText(),
					8
			)) {
				showHelpPage(
					"バージョンアップのご案内",
					"verup_win2009.htm",
					"http://www.vendor.example/2009/upgrade.html",
					AppConfig.registerUrl
				);
				return true;
			}
			if (
				validator.validateLicense(
					dialog.idField.getText(),
					dialog.passwordField.getText(),
					dialog.codeField.getText(),
					13
			)) {
				showHelpPage(
					"ユーザ登録のご案内",
					"diff_mac2011.htm",
					"",
					AppConfig.registerUrl
				);
				return true;
			}
		}
		// Returning false lets RegisterAction show the validator's own error message.
		return false;
	}

	static {
		// Runs once, when the class first initialises, so validator is set before getInstance or
		// RegisterAction can use it.
		validator = LicenseManager.getInstance();
	}
}
