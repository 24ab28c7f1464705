/*
 * A JButton with the given label and a plain 12-point font whose name comes from
 * AppConfig.fontName.
 */
package unnamed;

import java.awt.Font;

import javax.swing.JButton;

/**
 * アプリケーションのフォントを設定したボタン。
 */
final class StyledButton extends JButton {
    private int size = 0;
    private Font font;

    StyledButton(String label) {
        super(label);

        font = new Font(AppConfig.fontName, Font.PLAIN, 12);
        this.setFont(font);
    }
}
