/*
 * Controls an external Resin server by running its resin.jar with the configured Java executable:
 * "status" to test whether it runs, "shutdown" to stop it, and "start" to launch it. startServer
 * first stops any running server, checking up to retryTimes times with a ten-second pause after
 * each stop request. It then rewrites resin.xml from dataPath, runs the start command, echoes that
 * command's output to standard error and waits ten more seconds. isRunning decides by looking for
 * the word active in the status output. getInstance hands out one shared instance; stopServer and
 * isRunning are static.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ResinServerControl 
{
    private static ResinServerControl instance;

    /**
     * Data location that startServer writes into resin.xml, read at the moment startServer is
     * called.
     */
    String dataPath;

//------------------------------------------------------------------------------

    /**
     * インスタンスを取得
     */
    public static ResinServerControl getInstance(){
        if (instance == null) {
            instance = new ResinServerControl();
        }
        return instance;
    }

//------------------------------------------------------------------------------

    boolean startServer(int retryTimes) {
        System.err.println("test:startTomcatserver");
        // With retryTimes 0 the loop never runs, retry stays 0 and startServer returns false
        // without checking the server. With 3, a server that reports running on all three checks
        // also leaves retry at 3.
        int retry = 0;
        try {
            //stop resin。
            for(retry = 0;retry < retryTimes ;retry++){
              if (ResinServerControl.isRunning()) {
                ResinServerControl.stopServer();
                try {
                  // stopServer does not wait for the shutdown process, so this pause gives the
                  // server time to stop before the next status check.
                  Thread.sleep(10000);      
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }            
              } else {
                break;              
              }
            }
            
            // Reaching retryTimes means the server still reported running after every attempt, so
            // startup is abandoned.
            if (retry == retryTimes) return false;
            
            //resin.xmlを編集
            String java = AppConfig.getJavaExecutable();
            // The config file is written before launch so the new process reads the current data path.
            PropertyWriter.writeResinConfig(dataPath,new File(AppConfig.getResourceDir() + "resin").getAbsolutePath() + 
                File.separator + "conf" + File.separator + "resin.xml");
            //start resin.
            System.err.println(java + " -jar " + 
                new File(AppConfig.getResourceDir() + "resin/lib/resin.jar").getAbsolutePath() 
                + " -resin-home "  
                + AppConfig.getResinDir() + " start");
            
            // Each argument is its own array element, so paths containing spaces reach the process
            // unsplit.
            String[] command = new String[] {java,"-jar",
                new File(AppConfig.getResourceDir() + "resin/lib/resin.jar").getAbsolutePath(), 
                "-resin-home",
                AppConfig.getResinDir(),
                "start"};
            
            Process p = null;
            // Errors come through the output stream, so one read loop drains both and neither pipe
            // can fill up while the other is read.
            p = new ProcessBuilder(command).redirectErrorStream(true).start();
            
            InputStream is = p.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String l;
            
            // The loop ends only when the start process closes its output, so startServer blocks
            // until that command finishes.
            while ((l = br.readLine()) != null) {
                System.err.println(l);
            }    
            
            br.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // true means the server was launched; it may still be starting after the fixed wait.
        try {
          Thread.sleep(10000);      
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        return true;

    }
    
    /**
     * Resinサーバーの停止
     */
    public static void stopServer() {
        // The shutdown process is started and left running on its own; its output is not read and
        // its exit is not awaited.
        System.err.println("test:shutdownTomcatserver");

        try {
            String java = AppConfig.getJavaExecutable();
            Runtime.getRuntime().exec(new String[] {java,
                "-jar", AppConfig.getResourceDir() + "resin/lib/resin.jar", "shutdown"});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
 
    /**
     * Resinが稼働中かどうかを取得
     */
    public static boolean isRunning() {
        System.err.println("test:versionTomcatserver");

        // Stays false if the status process cannot be started or no line contains active.
        boolean result = false;
        try {
            String java = AppConfig.getJavaExecutable();
            Process p = Runtime.getRuntime().exec(new String[] {java,
                "-jar", AppConfig.getResourceDir() + "resin/lib/resin.jar", "status"});
            
            InputStream is = p.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            //シェルからエラーメッセージをキャッチするために、プロセスから取り出す。
            InputStream is2 = p.getErrorStream();
            InputStreamReader isr2 = new InputStreamReader(is2);
            BufferedReader br2 = new BufferedReader(isr2);
            System.err.println("stderr");
            String l2;
            while ((l2 = br2.readLine()) != null) {
                System.err.println(l2);
                // A line with the word "active" counts as running and stops reading that stream;
                // "inactive" does not match.
                if (l2.matches(".*\\bactive\\b.*")) {
                    result = true;
                    break;                    
                }
            }    
            br2.close();
            is2.close();
            
            
            System.err.println("stdout");
            String l;
            while ((l = br.readLine()) != null) {
                System.err.println(l);
                if (l.matches(".*\\bactive\\b.*")) {
                    result = true;
                    break;                    
                }
            }    
            
            br.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.err.println("server status:" + result);
        return result;
    }
}
