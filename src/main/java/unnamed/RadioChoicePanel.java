/*
 * Panel that shows a title label followed by one radio button per choice pair, all in a single
 * ButtonGroup so that at most one is selected. The constructor sets a titled border and delegates
 * to build, which lays out every component with one shared constraints object advanced per button.
 * The choices array is kept so that setEnabled walks the same buttons.
 */
package unnamed;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

//選択肢をラジオボタンとして並べるパネル。

final class RadioChoicePanel extends JPanel{

	/**
	 * Both defaults are overwritten by the constructor before build reads them.
	 */
	private int fontSize = 15;
	private int	layoutMode 	= 1;
	private JLabel	titleLabel 	= new JLabel();

	private GridBagLayout gridBagLayout = new GridBagLayout();
	/**
	 * Reused for every component, which is sound because GridBagLayout.setConstraints stores a
	 * copy.
	 */
	private GridBagConstraints gridConstraints = new GridBagConstraints();
	private Font font;
	JRadioButton[] radioButtons;
	Object[] choices;
	private ButtonGroup buttonGroup= new ButtonGroup();
	
	/**
	 * pVisibleRows, asRadioButton and width are not used; font size and layout mode are always 12
	 * and 1.
	 */
	RadioChoicePanel(String title,Object[] choiceItems,
			int pVisibleRows,boolean asRadioButton,String borderTitle, String tooltipText,int width){
		fontSize = 12;
		layoutMode = 1;
		TitledBorder border = new TitledBorder(borderTitle);
		setBorder(border);
		
		build(title,choiceItems,tooltipText);

	}
	
	//choicesはラベルと値の組を交互に並べた配列
	private void build(String title,Object[] choices,String tooltipText){
		// A null array becomes an empty one, which gives a title and no buttons.
		if (choices == null){
			choices = new Object[0];
		}
		this.setOpaque(false);
		this.setBackground(AppConfig.backgroundColor);
		this.setLayout(gridBagLayout);
		font = new Font(AppConfig.fontName,Font.PLAIN,fontSize);
		titleLabel.setFont(font);
		titleLabel.setText(title);
		titleLabel.setOpaque(false);
		titleLabel.setBackground(AppConfig.backgroundColor);
		
    	switch(layoutMode){
    	case 1:
    		gridConstraints.gridx = 0;
    		gridConstraints.gridy = 0;
    		gridConstraints.gridwidth = 1;
    		gridConstraints.gridheight = 1;
    		gridConstraints.anchor = GridBagConstraints.WEST;

    		break;
    	case 2:
    		gridConstraints.gridx = 0 ;
    		gridConstraints.gridy = 0;
    		gridConstraints.gridwidth = 1;
    		gridConstraints.gridheight = 1;
    		gridConstraints.anchor = GridBagConstraints.WEST;
    		break;
		default:
			break;
    	};
    	gridBagLayout.setConstraints(titleLabel, gridConstraints);
		this.add( titleLabel);
		
		int i;

		// Labels come from the even indexes, and the integer division drops an odd trailing
		// element; for {"A",a,"B",b} the panel gets 2 buttons labelled A and B.
		radioButtons = new JRadioButton[choices.length/ 2];
		for (i = 0; i < choices.length/2; i += 1) {
			radioButtons[i] = new JRadioButton((String)choices[i<<1]);
			radioButtons[i].setFont(font);
			radioButtons[i].setOpaque(false);
			radioButtons[i].setBackground(AppConfig.backgroundColor);
	    	switch(layoutMode){
	    	case 1:
	    		// Mode 1 moves one column right per button, giving a single row; mode 2 moves one
	    		// row down in column 0, giving a single column.
	    		gridConstraints.gridx++;
	    		gridConstraints.gridy = 0;
	    		gridConstraints.gridwidth = 1;
	    		gridConstraints.gridheight = 1;
	    		gridConstraints.anchor = GridBagConstraints.WEST;
	    		break;
	    	case 2:
	    		gridConstraints.gridy++;
	    		gridConstraints.gridx = 0 ;
	    		gridConstraints.gridwidth = 1;
	    		gridConstraints.gridheight = 1;
	    		gridConstraints.anchor = GridBagConstraints.WEST;
	    		break;
			default:
				break;
	    	};
	    	
	    	gridBagLayout.setConstraints(radioButtons[i], gridConstraints);
			this.add(radioButtons[i]);
			buttonGroup.add(radioButtons[i]);
		}
		this.choices = choices;

		// A non-empty group starts with its first button selected.
		if (radioButtons.length > 0)
			radioButtons[0].setSelected(true);

    	this.addMouseListener(new TooltipMouseListener(this, tooltipText));
	
	}
	
	@Override
	public final void setEnabled(boolean b){
		super.setEnabled(b);
		int i;
		// choices.length/2 equals the button count, because build set both from the same array.
		for (i = 0 ; i < choices.length/2 ;i ++){
			radioButtons[i].setEnabled(b);
		}
	}
	
}
