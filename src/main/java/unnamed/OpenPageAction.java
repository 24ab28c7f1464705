package unnamed;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import org.dorrozo.ikuji.ui.Application;

/* ページを開くアクション
    サーバが起動していなければ育児記録データを読み込んでサーバを起動してから開く
*/
public final class OpenPageAction extends AbstractAction {

  private String page;
  private MainFrame owner;

  public OpenPageAction( MainFrame owner, String page ){
    super();
    this.owner = owner;
    this.page = page;
  }

  /**
   * If the server is not running, it is started only when exactly one child-data record exists.
   * With none or several, an error dialog is shown and no page opens. Starting the server waits for
   * it, so a call on the event thread goes on in a thread of its own and the window stays usable.
   */
  public final void actionPerformed( final ActionEvent e ){
    if( SwingUtilities.isEventDispatchThread() ){
      new Thread( new Runnable(){ public void run(){ actionPerformed( e ); } } ).start();
      return;
    }

    ResinServerControl server;
    boolean status;
    server = ResinServerControl.getInstance();
    status = ResinServerControl.isRunning();
    if( !status ){
      /*
        育児データがちょうど1件の場合のみ自動で読み込む
      */
      int count = -1;
      String path = null;
      try{
        // If counting fails, count stays -1 and the no-data error is shown.
        count = ChildDataStore.countUsers();
      }
      catch( SQLException ex ){
        ex.printStackTrace();
      }
      if( count <= 0 ){
        Application.getInstance().showError(
          "<html><body width=450>"+
            "育児データが１つも作成されていません。<br>"+
            "育児記録データ操作ダイアログから育児記録データを作成してください。"+
          "</body></html>", 
          "育児データを作成してください" );
        return;
      }
      else if( count != 1 ){
        Application.getInstance().showError(
          "<html><body width=450>"+
            "育児データが複数("+ count +"件)登録されています。<br>"+
            "育児記録データ操作ダイアログから編集したい育児記録データを読み込んでください。"+
          "</body></html>", 
          "育児データが複数登録されています" );
        return;
      }
      Application.getMainFrame().setStatusMessage("育児記録データ読み込み中");
      try{
        path = ChildDataStore.getFirstDataPath();
        // dataPath is assigned before the server starts so the server serves this data path.
        server.dataPath = path;
        ChildDataStore.closeConnection();
        server.startServer(5);
        // Checks up to 5 times, sleeping 10 s after each failed check, so the wait is about 50 s
        // at most.
        int retryCount = 5;
        for(int i=0;i<retryCount;i++){
          status = ResinServerControl.isRunning();
          if( status )
            break;
          Thread.sleep(10000);
        }
      }
      catch( SQLException ex ){
        ex.printStackTrace();
      }
      catch( InterruptedException ignored ){}
      // A server that did not report running, after a time-out or an SQLException, opens no page.
      if( !status ){
        Application.getMainFrame().setStatusMessage("育児記録データ読み込み失敗");
        return;
      }
    }
    owner.openPage( owner.getIkujiUrl() + page );
  }          
}
