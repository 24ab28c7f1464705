/*
 * Static helpers for Swing layout: sizing and centring components against the screen size from
 * ScreenMetrics, loading images from the application's resources, and building titles, fonts and
 * HTML hover text. Icons are kept in a shared cache keyed by file name, so each image file is
 * loaded once per run.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * <p>レイアウト補助クラス</p>
 * <p>主にレイアウト補助機能を提供します。</p>
 */
public final class LayoutUtil extends AppConfig {
  /**
   * Entries are only ever added, so a repeated name returns the same ImageIcon instance.
   */
  private static HashMap<String, ImageIcon> iconCache = new HashMap<>();

  /**
   * Appends the platform to the edition title: osType 0 gives "(Win)" or "(Win VISTA or 7)", 1
   * gives "(Mac)", and any other value gives the bare title.
   */
  public static String describePlatform() {
    String shortTitle = getEditionTitle();
    if ( LayoutUtil.osType == 0 ){
      if( LayoutUtil.isVistaOrWin7 )
        return shortTitle+"(Win VISTA or 7)";
      else
        return shortTitle+"(Win)";
    }
    else if ( LayoutUtil.osType == 1 )
      return shortTitle+"(Mac)";
    else
      return shortTitle;
  }
  
  /**
   * アイコン画像を返します
   * 同じ画像については既存のイメージを呼び出します
   * @param file 画像名（イメージフォルダの下）
   * @return イメージアイコンインスタンス
   */
  public static ImageIcon loadIcon( Component c, String file ){
    System.err.println(file);
    ImageIcon result=null;
    if( iconCache.containsKey(file) ){
      result = iconCache.get(file);
    }
    else{
      Image img = loadImage( c, file );
      result = new ImageIcon( img );
      iconCache.put(file, result);
    }
    return result;
  }
  
  /**
   * Blocks on a MediaTracker until the image has loaded, so its width and height are known on
   * return; an interrupted wait returns the image anyway.
   */
  public static Image loadImage( Component c, String file ){
    
    System.err.println(file);
    Image result = Toolkit.getDefaultToolkit().createImage(
      AppConfig.findResource("images/"+file) );
    MediaTracker tracker = new MediaTracker( c );
    tracker.addImage(result,0);
    try{
      tracker.waitForID(0);
    }catch(InterruptedException ex){}
    return result;
  }
  
  /**
   * ダイアログを画面内中央に移動します
   * @param d レイアウト対象ダイアログ
   * @param size ダイアログサイズ
   */
  public static void centerOnScreen(Component d, Dimension size ){

    // For a 1920×1080 screen and an 800×600 size this gives left 560 and top 240; a size larger
    // than the screen gives negative coordinates.
    int left = (ScreenMetrics.getScreenWidth() - size.width) / 2;
    int top  = (ScreenMetrics.getScreenHeight() - size.height) / 2;
    d.setLocation( left, top );
  }
  
  /**
   * コンポーネントのサイズを固定します
   * @param c 対象コンポーネント
   * @param size 設定サイズ
   */
  public static void setFixedSize(JComponent c, Dimension size ){
    // Pinning preferred, minimum and maximum to one size keeps layout managers that honour them
    // from growing or shrinking the component.
    c.setPreferredSize( size );
    c.setSize( size );
    c.setMinimumSize( size );
    c.setMaximumSize( size );
  }
  
  public static boolean isLargeScreen(){
    // Both limits must hold, so a 1280×720 screen is not large.
    if ( ScreenMetrics.getScreenWidth() >= 1200 &&
         ScreenMetrics.getScreenHeight() >= 800 )
      return true;
    else
      return false;
  }
  
  /**
   * コンポーネントサイズが閾値以内となるようスクリーン中央に配置します
   * スクリーンサイズががコンポーネント閾値より小さい場合はスクリーンサイズとなります
   * @param c コンポーネント
   * @param maxWidth 閾値（幅）
   * @param maxHeight 閾値（高さ）
   */ 
  static void fitWithin( Component c, int maxWidth, int maxHeight ){
    
    // Each side is clamped to the screen, so for a 1366×768 screen and limits 1024×800 the size
    // becomes 1024×768 at left 171 and top 0; the position is never negative.
    int w = 
      (ScreenMetrics.getScreenWidth() < maxWidth ? ScreenMetrics.getScreenWidth() : maxWidth);
    int h = 
      (ScreenMetrics.getScreenHeight() < maxHeight ? ScreenMetrics.getScreenHeight() : maxHeight);
    c.setSize( new Dimension( w, h ) );
    int left   = (int)(((double)ScreenMetrics.getScreenWidth() - w)/2);
    int top    = (int)(((double)ScreenMetrics.getScreenHeight() - h)/2);
    c.setLocation( left, top );
  }

  public static String getEditionTitle(){
    if( isRegistered() )
      return AppConfig.shortTitle;
    else
      return AppConfig.trialTitle;
  }

  public static Font createDefaultFont(int size){
        
    return new Font("SansSerif", Font.PLAIN, size );
  }

  /**
   * Hovering the button shows text in the main frame's message area through a HoverTextListener
   * rather than a Swing tooltip.
   */
  public static void addTooltip( AbstractButton c, String text ){
    c.addMouseListener(new HoverTextListener(text));
  }

  /**
   * Title and text are inserted as given, so HTML in them is rendered; the title sits in brown
   * beside a 10-pixel spacer cell in a 130-pixel table.
   */
  public static String buildTooltipHtml(String title, String text){
    return 
      "<html><body leftmargin=\"5\" topmargin=\"5\">"+
        "<table width=\"130\">"+
          "<tr>"+
          "<td rowspan=\"2\" width=\"10\"> </td>"+
          "<td>"+"<font color=\"#994c00\">"+title+"</font></td>"+
          "</tr>"+
          "<td>"+text+"</td>"+
        "</tr>"+
        "</table>"+
      "</body></html>";
  }

/** ドキュメントのURLをブラウザで開きます

    @param label 未使用
    @param docName 開くドキュメント名
  */
  public static void openDocument(String label, String docName){

    String href = getDocumentPath(docName);
    BrowserLauncher.open(href);
  }
}
