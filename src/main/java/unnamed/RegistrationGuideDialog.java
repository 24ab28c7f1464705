/*
 * Builds a modal guide to user registration over the main frame. It shows an HTML page in a
 * read-only text pane, with hyperlinks handled by HyperlinkOpener2, framed by two banners above
 * and below, with a row of four buttons. The constructor chooses the page by mode, lays out the
 * grid, connects each button to its action and only then sets visibility from URLs, because
 * setVersionUpgradeVisible and setOnlineRegVisible use the buttons. The version upgrade button
 * starts hidden, since it is given an empty URL. The online registration button shows unless the
 * configured registration URL is empty.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.dorrozo.ikuji.ui.Application;

public final class RegistrationGuideDialog
	extends JDialog
{
	private static final String guideTitle = AppConfig.title + "ユーザ登録手続き方法の御案内";
	private JTextPane helpPane;
	private JButton versionUpgradeButton;
	private JButton onlineRegButton;
	private JButton passwordButton;
	private JButton closeButton;
	private TiledImagePanel topBanner, bottomBanner;
	private GridBagLayout layout = new GridBagLayout();
	private GridBagConstraints constraints = new GridBagConstraints();
	/**
	 * Two separate VerUpAction instances each keep their own url, so the two buttons can open
	 * different pages.
	 */
	private VerUpAction upgradeAction = new VerUpAction();
	private VerUpAction onlineRegAction = new VerUpAction();
	private PasswordInputAction passwordAction = new PasswordInputAction();
	private HideDialogAction closeAction;
	
	public RegistrationGuideDialog(final int pageMode){
		this(pageMode, true);
	}

	RegistrationGuideDialog(int pageMode, boolean supportsPageLoading){
		super(Application.getMainFrame(), guideTitle, true);
		this.closeAction = new HideDialogAction(this);
		Container pane = this.getContentPane();
		pane.setLayout(layout);
		pane.setBackground(AppConfig.backgroundColor);
		topBanner = new TiledImagePanel(AppConfig.findResource("images/common/back500.gif"));
		bottomBanner = new TiledImagePanel(AppConfig.findResource("images/common/back500.gif"));
		topBanner.setText("　");
		bottomBanner.setText("　");
		helpPane = new JTextPane();
		helpPane.setEditable(false);
		helpPane.addHyperlinkListener(new HyperlinkOpener2());
		try{
			// Mode 1 loads regover.htm, while mode 2 and any other value load reginfo.htm.
			switch(pageMode){
				case 1:
					loadPage("regover.htm");
					break;
				case 2:
					loadPage("reginfo.htm");
					break;
				default:
					loadPage("reginfo.htm");
			}
		}catch(IOException ioe){
			// Without its page the guide is still built, so its buttons can close it.
			ioe.printStackTrace();
		}
		// Row 0: the top banner spans all four columns, stretched to full width but given no extra
		// height.
		constraints.gridx = 0;
		constraints.gridy= 0;
		constraints.gridwidth = 4;
		constraints.gridheight= 1;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.ipadx = 0;
		constraints.ipady = 0;
		pane.add(topBanner, constraints);
		// Rows 1 to 6: the scrolled page spans all four columns, and it is the only cell with
		// vertical weight, so it takes all extra height.
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 4;
		constraints.gridheight= 6;
		constraints.weightx = 3;
		constraints.weighty = 6;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.ipadx = 0;
		constraints.ipady = 0;
		JScrollPane jsp = new JScrollPane(helpPane);
		Dimension size = new Dimension(300,400);
		LayoutUtil.setFixedSize(jsp, size);
		pane.add(jsp, constraints);
		versionUpgradeButton = new JButton("バージョンアップ申込");
		onlineRegButton = new JButton("オンラインユーザ登録");
		passwordButton = new JButton("ＩＤ＆パスワード入力");
		closeButton = new JButton("　　　閉じる　　　　");
		versionUpgradeButton.setOpaque(false);
		onlineRegButton.setOpaque(false);
		passwordButton.setOpaque(false);
		closeButton.setOpaque(false);
		versionUpgradeButton.setBackground(AppConfig.backgroundColor);
		onlineRegButton.setBackground(AppConfig.backgroundColor);
		passwordButton.setBackground(AppConfig.backgroundColor);
		closeButton.setBackground(AppConfig.backgroundColor);
		// Row 7: one button per column, each column with equal horizontal weight, anchored to the
		// bottom of its cell and 10 pixels wider through internal padding.
		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.5f;
		constraints.weighty = 0;
		constraints.ipadx = 10;
		constraints.ipady = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.SOUTH;
		pane.add(versionUpgradeButton, constraints);
		// Only gridx changes, so the four buttons land in columns 0 to 3 with all other
		// constraints kept.
		constraints.gridx++;
		pane.add(onlineRegButton, constraints);
		constraints.gridx++;
		pane.add(passwordButton, constraints);
		constraints.gridx++;
		pane.add(closeButton, constraints);
		// Row 8: the bottom banner spans all four columns, like the top one.
		constraints.gridx = 0;
		constraints.gridy = 8;
		constraints.gridwidth = 4;
		constraints.gridheight= 1;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.ipadx = 0;
		constraints.ipady = 0;
		pane.add(bottomBanner, constraints);
		versionUpgradeButton.addActionListener(upgradeAction);
		onlineRegButton.addActionListener(onlineRegAction);
		passwordButton.addActionListener(passwordAction);
		closeButton.addActionListener(closeAction);
		Dimension contentSize = new Dimension(300, 400);
		LayoutUtil.setFixedSize((JComponent)pane, contentSize);
		// The empty string hides the version upgrade button and leaves its action's url empty.
		this.setVersionUpgradeVisible("");
		this.setOnlineRegVisible(AppConfig.registerUrl);
	}

	final void loadPage(final String fileName) throws IOException{
		// For osType 1 or 2 the page is found through the resource lookup; for any other value it
		// is read from a file relative to the working directory.
		if(   AppConfig.osType == 1
			|| AppConfig.osType == 2){
			helpPane.setPage(AppConfig.findResource("others/" + fileName));
		}else{
			System.err.println("others/" + fileName);
			helpPane.setPage(new File("others/" + fileName).toURL());
		}
	}

	final void setVersionUpgradeVisible(final String upgradeUrl){
		upgradeAction.url = upgradeUrl;
		// Only an exact empty string hides the button; null does not equal "", so null shows it.
		if("".equals(upgradeUrl))
			versionUpgradeButton.setVisible(false);
		else
			versionUpgradeButton.setVisible(true);
	}

	final void setOnlineRegVisible(final String registerUrl){
		onlineRegAction.url = registerUrl;
		// Same rule as for the upgrade button: only "" hides it, and the url is stored in the
		// action either way.
		if("".equals(registerUrl))
			onlineRegButton.setVisible(false);
		else onlineRegButton.setVisible(true);
	}

	/**
	 * The argument is not consulted, so every call hides the button.
	 */
	final void hidePasswordButton(final boolean hidePassword){
		passwordButton.setVisible(false);
	}
}
