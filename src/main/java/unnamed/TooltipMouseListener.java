/*
 * Shows a fixed hint text in the main frame's message area while the pointer is over a component.
 * When the pointer leaves, the text is replaced with a narrow blank HTML block. The owner passed
 * to the constructor is not kept.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.dorrozo.ikuji.ui.Application;

final class TooltipMouseListener
	extends MouseAdapter
{
	private String tooltipText;
	
	TooltipMouseListener(final RadioChoicePanel owner, final String tooltip){
		tooltipText = tooltip;
	}
	
	@Override
	public final void mouseEntered(final MouseEvent event){
		Application.getMainFrame().showMessage(tooltipText);
	}
	
	@Override
	public final void mouseExited(final MouseEvent event){
		Application.getMainFrame().showMessage("<html><div width=\"5\">&nbsp;&nbsp;&nbsp;</div></html>");
	}
}
