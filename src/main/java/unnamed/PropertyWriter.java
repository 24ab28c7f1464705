/*
 * Writes two kinds of files. The static writeResinConfig overwrites a file with a complete server
 * configuration in which only the HTTP port, the SQLite database location and the host root vary.
 * An instance instead writes one key,type,value line per setting: construct it with a file, call
 * writeEntry for each setting, then call close to flush and release the file.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class PropertyWriter 
    {
		/**
		 * Left null by the no-argument constructor; writeEntry and close then throw
		 * NullPointerException unless it is assigned first.
		 */
		public PrintWriter writer;
	
	
		/**
		 * Overwrites outputFile with a fixed server configuration, filling in the HTTP port from
		 * AppConfig.getServerPort() and the database and host paths from path. Returns true only when
		 * the whole text was written and closed. Any I/O failure is printed and gives false.
		 */
		public static boolean writeResinConfig( String path,String outputFile ){
			System.err.println( "path:" + path );
			System.err.println( "outputFile:" + outputFile );
			// Written as UTF-8, the encoding of an XML file without a declaration; both streams are
			// closed when writing fails too.
			try( FileOutputStream f = new FileOutputStream( outputFile );
				OutputStreamWriter out = new OutputStreamWriter( f, StandardCharsets.UTF_8 ) ){
				// For the JDBC URL each backslash in path becomes a slash, so C:\ikuji gives
				// jdbc:sqlite:C:/ikuji/www/user/1/data/ikujidata, while the host root-directory
				// uses path unchanged. The file is already opened and truncated when this text is
				// built, so a null path throws an uncaught NullPointerException and leaves the
				// file empty.
				out.write(
						  "		<resin xmlns=\"http://caucho.com/ns/resin\"\n"
						+ "		       xmlns:resin=\"urn:java:com.caucho.resin\">\n"
						+ "		  <class-loader>\n"
						+ "		    <tree-loader path=\"${resin.home}/ext-lib\"/>\n"
						+ "		    <tree-loader path=\"${resin.root}/ext-lib\"/>\n"
						+ "\n"
						+ "		    <tree-loader path=\"${resin.home}/lib\"/>\n"
						+ "		    <tree-loader path=\"${resin.root}/lib\"/>\n"
						+ "		  </class-loader>\n"
						+ "\n"
						+ "			<resin:AdminAuthenticator>\n"
						+ "			<user name=\"admin\" password=\"ADMIN_PASSWORD_HASH\"/>\n"
						+ "			</resin:AdminAuthenticator>\n"
						+ "		  <management path=\"${resin.root}/admin\">\n"
						+ "		    <user name=\"admin\" password=\"password\" disable=\"true\"/>\n"
						+ "\n"
						+ "		    <resin:if test=\"${resin.professional}\">\n"
						+ "		      <jmx-service/>\n"
						+ "		      <log-service/>\n"
						+ "		      <xa-log-service/>\n"
						+ "		    </resin:if>\n"
						+ "		  </management>\n"
						+ "\n"
						+ "		  <log name=\"\" level=\"info\" path=\"stdout:\"\n"
						+ "		       timestamp=\"[%H:%M:%S.%s] {%{thread}} \"/>\n"
						+ "\n"
						+ "		  <logger name=\"com.caucho\" level=\"info\"/>\n"
						+ "\n"
						+ "		  <logger name=\"com.caucho.java\" level=\"config\"/>\n"
						+ "		  <logger name=\"com.caucho.loader\" level=\"config\"/>\n"
						+ "\n"
						+ "		  <dependency-check-interval>60s</dependency-check-interval>\n"
						+ "		  <system-property mail.smtp.host=\"127.0.0.1\"/>\n"
						+ "		  <system-property mail.smtp.port=\"25\"/>\n"
						+ "\n"
						+ "\n"
						+ "		  <character-encoding>utf-8</character-encoding>\n"
						+ "\n"
						+ "		  <javac compiler=\"internal\" args=\"-source 1.5\"/>\n"
						+ "\n"
						+ "		  <cluster id=\"app-tier\">\n"
						+ "\n"
						+ "		    <server-default>\n"
						+ "		      <http address=\"*\" port=\""+AppConfig.getServerPort()+"\"/>\n"
						+ "\n"
						+ "		      <jvm-arg>-Xmx256m</jvm-arg>\n"
						+ "		      <jvm-arg>-Xss1m</jvm-arg>\n"
						+ "		      <jvm-arg>-Xdebug</jvm-arg>\n"
						+ "		      <jvm-arg>-Dcom.sun.management.jmxremote</jvm-arg>\n"
						+ "\n"
						+ "		      <watchdog-jvm-arg>-Dcom.sun.management.jmxremote</watchdog-jvm-arg>\n"
						+ "		      <watchdog-port>6600</watchdog-port>\n"
						+ "\n"
						+ "		      <memory-free-min>1M</memory-free-min>\n"
						+ "\n"
						+ "		      <thread-max>256</thread-max>\n"
						+ "\n"
						+ "		      <socket-timeout>65s</socket-timeout>\n"
						+ "\n"
						+ "		      <keepalive-max>128</keepalive-max>\n"
						+ "		      <keepalive-timeout>15s</keepalive-timeout>\n"
						+ "\n"
						+ "		    </server-default>\n"
						+ "\n"
						+ "		    <server id=\"\" address=\"127.0.0.1\" port=\"6800\"/>\n"
						+ "\n"
						+ "		    <web-app-default>\n"
						+ "		      <prologue>\n"
						+ "		        <class-loader>\n"
						+ "		          <tree-loader path=\"${resin.root}/ext-webapp-lib\"/>\n"
						+ "		        </class-loader>\n"
						+ "\n"
						+ "		        <allow-servlet-el/>\n"
						+ "		      </prologue>\n"
						+ "\n"
						+ "		      <cache-mapping url-pattern=\"/\" expires=\"5s\"/>\n"
						+ "		      <cache-mapping url-pattern=\"*.gif\" expires=\"60s\"/>\n"
						+ "		      <cache-mapping url-pattern=\"*.jpg\" expires=\"60s\"/>\n"
						+ "		      <cache-mapping url-pattern=\"*.png\" expires=\"60s\"/>\n"
						+ "\n"
						+ "		      <session-config>\n"
						+ "		        <enable-url-rewriting>false</enable-url-rewriting>\n"
						+ "		      </session-config>\n"
						+ "\n"
						+ "\n"
						+ "			  <multipart-form upload-max='-1'/>\n"
						+ "		        <jsp>\n"
						+ "		          <validate-taglib-schema>true</validate-taglib-schema>\n"
						+ "		          <fast-jstl>true</fast-jstl>\n"
						+ "		        </jsp>\n"
						+ "		    </web-app-default>\n"
						+ "\n"
						+ "		    <resin:import path=\"${resin.home}/conf/app-default.xml\"/>\n"
						+ "\n"
						+ "			<database>\n"
						+ "		            <jndi-name>jdbc/ikujidata1</jndi-name>\n"
						+ "		            <driver type=\"org.sqlite.JDBC\">\n"
						+ "		                <url>jdbc:sqlite:"+ path.replaceAll("\\\\","/") +"/www/user/1/data/ikujidata</url>\n"
						+ "		                <user></user>\n"
						+ "                       <init-param useUnicode=\"true\" />\n"
						+ "		                <init-param character-encoding=\"utf-8\" />\n"
						+ "		                <password></password>\n"
						+ "		            </driver>\n"
						+ "		        </database>\n"
						+ "\n"
						+ "		    <host-default>\n"
						+ "		      <access-log path=\"logs/access.log\"\n"
						+ "		            format='%h %l %u %t \"%r\" %s %b \"%{Referer}i\" \"%{User-Agent}i'\n"
						+ "		            rollover-period=\"1W\"/>\n"
						+ "\n"
						+ "		      <web-app-deploy path=\"webapps\"/>\n"
						+ "\n"
						+ "		      <ear-deploy path=\"deploy\">\n"
						+ "		        <ear-default>\n"
						+ "		          <ejb-server>\n"
						+ "		            <config-directory>WEB-INF</config-directory>\n"
						+ "		          </ejb-server>\n"
						+ "		        </ear-default>\n"
						+ "		      </ear-deploy>\n"
						+ "\n"
						+ "		      <resource-deploy path=\"deploy\"/>\n"
						+ "		    </host-default>\n"
						+ "\n"
						+ "		    <host-deploy path=\"hosts\">\n"
						+ "		      <host-default>\n"
						+ "		        <resin:import path=\"host.xml\" optional=\"true\"/>\n"
						+ "		      </host-default>\n"
						+ "		    </host-deploy>\n"
						+ "\n"
						+ "		    <host id=\"\" root-directory=\"" + path + "\">\n"
						+ "		      <web-app id=\"/\" root-directory=\"www\"/>\n"
						+ "		    </host>\n"
						+ "		  </cluster>\n"
						+ "\n"
						+ "		</resin>"
						);
				// Closing here flushes the encoder, so a true result means the text reached the
				// file; an IOException from close lands in the catch and gives false, and the
				// later close by try-with-resources has no effect.
				out.close();
				f.close();
				return true;
			}
			catch( FileNotFoundException e ){
				// Raised when outputFile cannot be created or opened for writing, for example when
				// its directory is missing.
				e.printStackTrace();
			}
			catch( IOException e ){
				e.printStackTrace();
			}
			// Reached only after a caught failure; the file may then be empty or only partly
			// written.
			return false;
	      	
		}

    
      /**
       * Opens the file at once in AppConfig.encoding, truncating any existing content; an unknown
       * encoding name throws UnsupportedEncodingException. The BufferedWriter holds output until
       * flush or close, and PrintWriter reports write errors without throwing.
       */
      public PropertyWriter(String file) throws FileNotFoundException, UnsupportedEncodingException {
        writer =        new PrintWriter(
                            new BufferedWriter(
                                new OutputStreamWriter(
                                    new FileOutputStream(file), AppConfig.encoding)));
      }
      
      public PropertyWriter() {
      }
      
      /**
       * Only Integer, String and Double values are written; any other type, and null, writes
       * nothing. For example writeEntry("width", 800) autoboxes 800 to Integer and adds the line
       * width,Integer,800, ended by a newline character on every platform.
       */
      public void writeEntry(String key, Object value ) {
        
        if ( value instanceof Integer ) {
            writer.write(key + "," + "Integer" + "," + value + "\n");
        } 
        else if ( value instanceof String ) {
            writer.write(key + "," + "String" + "," + value + "\n");
        } 
        else if ( value instanceof Double ) {
            writer.write(key + "," + "Double" + "," + value + "\n");
        }
    }

    /**
     * Must be called once writing is done; without it the buffered lines may never reach the file.
     */
    public void close() {
      writer.flush();
      writer.close();
    }

}
