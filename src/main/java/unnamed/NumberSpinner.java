/*
 * A transparent, horizontally laid-out panel with a titled border showing name, holding a title
 * label, a numeric readout and a slider. The panel listens to its own slider and rewrites the
 * readout on every change, including during a drag.
 */
package unnamed;

import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class NumberSpinner extends JPanel implements ChangeListener {
  
  private JLabel titleLabel = new JLabel();
  private JLabel valueLabel = new JLabel();
  JSlider slider = null;
  private int fontSize = 15;
  private Font font;
  
  private int value;
  private boolean snapToTicks;
  
  NumberSpinner( String title, int x, boolean animated, String name, int width, 
                int height, int value, boolean visible, int max, int min, boolean bliddable ){
    // Overrides the field's initial 15, so the labels and the slider use 12-point text.
    fontSize = 12;
    
    this.setLayout( new BoxLayout( this, BoxLayout.X_AXIS ));
    this.setBorder( new TitledBorder( name ) );
    this.setOpaque( false );
    this.setBackground( AppConfig.backgroundColor );
    
    this.value = value;
    this.snapToTicks = false;
    
    // The range is fixed at 0 to 50; a starting value outside it makes JSlider throw
    // IllegalArgumentException.
    slider = new JSlider( JSlider.HORIZONTAL, 0, 50, value );
    slider.setPaintTicks( true );
    // Major ticks fall at 0 and 50, with minor ticks every 10 between them.
    slider.setMajorTickSpacing( 50 );
    slider.setMinorTickSpacing( 10 );
    
    slider.setOpaque( false );
    slider.setBackground( AppConfig.backgroundColor );
    
    titleLabel.setOpaque( false );
    titleLabel.setBackground( AppConfig.backgroundColor );
    
    valueLabel.setOpaque( false );
    valueLabel.setBackground( AppConfig.backgroundColor );
    
    font =  new Font( AppConfig.fontName, Font.PLAIN, fontSize );
    titleLabel.setFont( font );
    valueLabel.setFont( font );
    slider.setFont( font );
    
    slider.putClientProperty( "JSlider.isFilled", Boolean.TRUE );
    slider.setSnapToTicks( snapToTicks );
    titleLabel.setText( title );
    this.add( titleLabel );
    valueLabel.setText( Integer.toString(value) );
    this.add( valueLabel );
    this.add( slider );
    // Registered last, after the readout already shows the starting value.
    slider.addChangeListener(this);
    
  }
  
  public final void stateChanged( ChangeEvent e ){
    valueLabel.setText(Integer.toString(slider.getValue()));
  }
}
