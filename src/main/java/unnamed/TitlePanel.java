/*
 * Builds a vertical panel with a title image above a narrow spacer label; the spacer row takes all
 * the vertical weight, which keeps the title at the top. On screens shorter than 700 pixels the
 * title label is hidden. Both labels are created lazily by their getters and cached in fields.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class TitlePanel extends JPanel {

	private JLabel titleLabel = null;

	private JLabel spacerLabel = null;

	public TitlePanel() {
		super();
		this.setBackground(AppConfig.backgroundColor);
		GridBagConstraints cons1 = new GridBagConstraints();
		cons1.gridx = 0;
		cons1.gridy = 0;
		cons1.gridwidth = 1;
		cons1.gridheight = 1;
		cons1.weightx = 0.0;
		// A weighty of 0 keeps the title row at the image's own height.
		cons1.weighty = 0.0;
		cons1.ipadx = 0;
		cons1.ipady = 0;
		cons1.anchor = GridBagConstraints.NORTH;
		cons1.fill = GridBagConstraints.BOTH;

		GridBagConstraints cons2 = new GridBagConstraints();
		cons2.gridx = 0;
		cons2.gridy = 1;
		cons2.gridwidth = 1;
		cons2.gridheight = 5;
		cons2.weightx = 0.0;
		// The spacer spans 5 rows with weight 5.0 and absorbs all extra height, which pushes the
		// title to the top.
		cons2.weighty = 5.0;
		cons2.ipadx = 0;
		cons2.ipady = 0;
		cons2.anchor = GridBagConstraints.NORTH;
		cons2.fill = GridBagConstraints.BOTH;

		this.setLayout(new GridBagLayout());
		this.add(this.getTitleLabel(), cons1);
		this.add(this.getSpacerLabel(), cons2);
		// 画面の高さが足りない場合はタイトルを隠す。
		if (ScreenMetrics.getScreenHeight() < 700) {
			this.getTitleLabel().setVisible(false);
		}
	}

	private JLabel getTitleLabel()
	// タイトル画像を貼る
	{
		if (this.titleLabel == null) {
			this.titleLabel = new JLabel();
			// Empty text, so the label shows only the icon.
			this.titleLabel.setText("");

			this.titleLabel.setIcon(new ImageIcon(AppConfig.findResource("images/special/ikujititle16.gif")));
		}
		return this.titleLabel;
	}

	JLabel getSpacerLabel() {
		if (this.spacerLabel == null) {
			// The 5-wide div holding three non-breaking spaces gives the spacer a small nonzero
			// width, and its text is kept at the top.
			this.spacerLabel = new JLabel("<html><div width=\"5\">&nbsp;&nbsp;&nbsp;</div></html>");
			this.spacerLabel.setVerticalTextPosition(SwingConstants.TOP);
		}
		return this.spacerLabel;
	}
}
