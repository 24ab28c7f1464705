package unnamed;

import java.awt.event.ActionEvent;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;

/**
 * Action that applies the options chosen in the settings dialog
 * to the application settings.
 * 
 */
final class ApplyOptionsAction extends AbstractAction {
	ApplyOptionsAction(String name) {
		super(name);
	}
	public final void actionPerformed(
		ActionEvent event
	) {
		AppSettings settings = AppSettings.getInstance();
		
		Set<Map.Entry<String, RadioChoicePanel>> entries =
			SettingsDialog.getInstance().optionRows.entrySet();
		for(Map.Entry<String, RadioChoicePanel> entry : entries) {
			String name = entry.getKey();
			RadioChoicePanel option = entry.getValue();
			
			Object value = null;
			
			// choices holds pairs, so the value for radio button i sits at index 2i+1; with 6
			// entries, button 2 maps to choices[5].
			int items = option.choices.length / 2;
			for(int i = 0; i < items;) {
				if(option.radioButtons[i].isSelected()) {
					value = option.choices[(i << 1) + 1];
					break;
				}
				++i;
				continue;
			}
			// With no button selected, null is put for that option.
			settings.put(name, value);
		}
		// Saved after the loop, so the file holds the values just put.
		settings.saveSettings();
	}
}
