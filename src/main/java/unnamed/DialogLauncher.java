/*
 * Opens a modal NewFolderDialog, centred on screen, over the frame reached through the listener's
 * owner; run does not return until that dialog is closed.
 */
package unnamed;

final class DialogLauncher
	implements Runnable
{
	private CreateRecordListener owner;
	
	DialogLauncher(CreateRecordListener listener){
		this.owner = listener;
	}
	
	public final void run(){
		NewFolderDialog dialog = new NewFolderDialog(owner.owner.frame);
		dialog.setModal(true);
		LayoutUtil.centerOnScreen(dialog, dialog.getSize());
		dialog.setVisible(true);
	}

}
