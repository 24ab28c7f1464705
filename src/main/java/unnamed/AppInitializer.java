package unnamed;

import org.dorrozo.ikuji.ui.Application;

public final class AppInitializer implements Runnable {
  /**
   * Creates a MainFrame and stores it in Application.mainFrame, replacing any previous frame.
   */
  public final void run(){
    Application.mainFrame = new MainFrame();
  }
}
