/*
 * Builds one shared dialog with a read-only text report of the runtime: application title, Java
 * version, vendor and home, the Java executable, user home, working directory, VM spec version,
 * OS, document and tips locations, and memory. getInstance creates the dialog on its first call.
 * The constructor fills the text area once from buildInfo(true), so the report shows the state at
 * first creation, not at later calls. The close button only hides the dialog, so the same instance
 * and text come back the next time it is shown.
 */
package unnamed;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.dorrozo.ikuji.ui.Application;

/**
 * 環境チェックシートを表示するダイアログ
 */
final class EnvironmentCheckDialog extends JDialog {

    /**
     * Holds the report. It is not editable, but its text can still be selected and copied, as the
     * hint lines at the end describe.
     */
    private JTextArea                 infoArea    ;
                                    
    private JButton                   closeButton ;
                                    
    /**
     * Tiled strips placed above and below the report, each showing one full-width space as text.
     */
    private TiledImagePanel           topImage    ;
    private TiledImagePanel           bottomImage ;
                                    
    /**                               
     * ダイアログを非表示にするAction     
     */                               
    private HideEnvironmentDialogAction     closeAction = 
        new HideEnvironmentDialogAction(this, "close");
                                    
    private GridBagLayout             layout      = new GridBagLayout();
                                                  
    /**                               
     * GridBagConstraints               
     */                               
    private GridBagConstraints        constraints = new GridBagConstraints();
                                    
    /**
     * Created lazily by getInstance and kept for the rest of the run.
     */
    private static EnvironmentCheckDialog     instance = null;

    /**
     * インスタンスを取得
     */
    public static EnvironmentCheckDialog getInstance(){
        // The class lock stops two threads from both seeing null and each building a dialog.
        synchronized (EnvironmentCheckDialog.class) {
            if (instance == null) {
                instance = new EnvironmentCheckDialog();
            }
        }
        return instance;
    }
    
    /**
     * 構築
     */
    private EnvironmentCheckDialog() {
        super(Application.getMainFrame(), "環境チェックシート");
        final Container content = getContentPane();

        infoArea    = new JTextArea();
        closeButton = new JButton("閉じる");
        topImage    = new TiledImagePanel(AppConfig.findResource("images/common/back500.gif"));
        bottomImage = new TiledImagePanel(AppConfig.findResource("images/common/back500.gif"));
        topImage.setText("　");
        bottomImage.setText("　");

        // buildInfo(true) appends the copy-shortcut hint that matches the current OS type.
        infoArea.setText(buildInfo(true));
        infoArea.setEditable(false);

        content.setLayout(layout);
        
        // Everything sits in column 0: the top strip on row 0, the report spanning rows 1 to 8,
        // the button on row 9 and the bottom strip on row 10. One constraints object is reused
        // because GridBagLayout keeps its own copy for each component when it is added.
        constraints.gridx      = 0;
        constraints.gridy      = 0;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.fill       = GridBagConstraints.HORIZONTAL;
        constraints.anchor     = GridBagConstraints.NORTH;
        content.add(topImage, constraints);
        
        constraints.gridx      = 0;
        constraints.gridy      = 1;
        constraints.gridwidth  = 1;
        constraints.gridheight = 8;
        constraints.fill       = GridBagConstraints.BOTH;
        constraints.anchor     = GridBagConstraints.CENTER;
        content.add(infoArea, constraints);

        constraints.gridx      = 0;
        constraints.gridy      = 9;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.anchor     = GridBagConstraints.CENTER;
        content.add(closeButton, constraints);

        constraints.gridx      = 0;
        constraints.gridy      = 10;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.fill       = GridBagConstraints.HORIZONTAL;
        constraints.anchor     = GridBagConstraints.SOUTH;
        content.add(bottomImage, constraints);

        // centerOnScreen takes the size set by the first pack, so packing has to happen before
        // centering.
        this.pack();
        LayoutUtil.centerOnScreen(this, this.getSize());
        this.pack();

        // Clicking the button only hides this instance and does not rebuild the report.
        closeButton.addActionListener(closeAction);
        closeButton.setToolTipText("環境チェックシートを閉じます");
    }

//------------------------------------------------------------------------------
    
    public static String buildInfo(boolean buildShortcutInfo) {
        
        final String version1 = AppConfig.getTitle();
        final String version2 = System.getProperty("java.version"); 
        
        final String vendor   = System.getProperty("java.vendor");
        final String home1     = System.getProperty("java.home");
        final String home2     = AppConfig.getJavaExecutable();
        final String vm       = System.getProperty("java.vm.specification.version");
        final String home3    = AppConfig.userHome;
        final String os       = 
            System.getProperty("os.name") + "," + 
            System.getProperty("os.arch") + "," + 
            System.getProperty("os.version");
        // Uses the first tips page name and prints the found resource through toString.
        final String tips     = AppConfig.findResource("document/tips/" + TipsDialog.pageNames[0]).toString();
        
        final String document = AppConfig.getDocumentPath("doc/index.htm");
        
        final String workDir  = System.getProperty("user.dir");
        
        // The byte counts are divided by 1024*1024 and truncated to whole megabytes. For example,
        // 268435456 bytes gives "256MB", and the Memory line lists total then free, as in
        // 256MB/190MB.
        final String javaMemory = (int)(Runtime.getRuntime().totalMemory() / (1024.0 * 1024.0)) + "MB";
        final String freeMemory = (int)(Runtime.getRuntime().freeMemory() / (1024.0 * 1024.0)) + "MB";
        
        String result = 
               AppConfig.appName + "が動作しないなどの問題が発生した場合に\n"
             + "この環境チェックシートの内容と症状を\n"
             + "support@mail.example 宛に御連絡ください。\n" 
             + "\n"
             + "Version1  :" + version1  + "\n"
             + "Version2  :" + version2  + "\n"
             + "Vendor    :" + vendor    + "\n"             
             + "Home1     :" + home1     + "\n"
             + "java run  :" + home2     + "\n"
             + "Home2     :" + home3     + "\n"
             + "WorkDir   :" + workDir   + "\n"
             + "VM        :" + vm        + "\n"             
             + "OS        :" + os        + "\n"
             + "Document  :" + document  + "\n"
             + "Tips      :" + tips      + "\n"
             + "Memory    :" + javaMemory + "/" + freeMemory + "\n"
             + "\n";
        
        // Only the shortcut hint depends on osType. Values 0 and 2 add the same Ctrl-key lines and
        // 1 adds the Mac-key lines. Any other value, or a false argument, leaves the report
        // without a hint.
        if (buildShortcutInfo) {
            switch (AppConfig.osType) {
              case 0 : 
                  result = result 
                    + "Ctrl+Aで環境チェックシートの内容全体を選択\n"
                    + "Ctrl+Cで環境チェックシートの内容全体をコピー\n"
                    + "Ctrl+Vで環境チェックシートの内容全体をペースト\n"
                    + "できます\n"
                    ;
                  break;
              // Mac
              case 1 : 
                  result = result 
                    + "Macマーク+Aで環境チェックシートの内容全体を選択\n"
                    + "Macマーク+Cで環境チェックシートの内容全体をコピー\n"
                    + "Macマーク+Vで環境チェックシートの内容全体をペースト\n"
                    + "できます\n"
                    ;
                  break;
              case 2 :
                  result = result 
                    + "Ctrl+Aで環境チェックシートの内容全体を選択\n"
                    + "Ctrl+Cで環境チェックシートの内容全体をコピー\n"
                    + "Ctrl+Vで環境チェックシートの内容全体をペースト\n"
                    + "できます\n"
                    ;
                  break;
              default:    
                  break;
            }
        }
        
        // The returned text always ends with a blank line after the Memory entry, before any hint.
        return result;
    }

}
