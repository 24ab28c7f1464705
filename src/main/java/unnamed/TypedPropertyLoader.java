/*
 * Reads a text file in which each line is key,type,value and stores the value in a map, converted
 * to Integer, String or Double. The path constructor opens the file with AppConfig.encoding, loads
 * every line and closes the reader even if loading fails. The no-argument constructor leaves
 * values and reader null, so both have to be set before load is called.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * 型付きのPropertyファイルを読み込むLoader。各行は ","区切りの3個のトークンからなるものと想定する。
 * トークンが3個でない行、または型指定が読み取れない場合、その項目の登録はスキップする。
 * 最初のトークンはKey、2個目のトークンは型の文字列、3個目のトークンは値の文字列として解釈。
 */
public class TypedPropertyLoader {
    
    /**
     * Keys map to Integer, String or Double values; a repeated key keeps the value from its last
     * line.
     */
    public HashMap values = null;
    
    public BufferedReader reader = null;

//------------------------------------------------------------------------------

    /**
     * 構築
     */
    public TypedPropertyLoader() {
    }

//------------------------------------------------------------------------------

    public TypedPropertyLoader(String filePath) throws IOException {
        values = new HashMap();

        reader = new BufferedReader(new InputStreamReader(
            new FileInputStream(filePath), AppConfig.encoding));
        try {
            load();
        } finally {
            reader.close();
        }
    }

//------------------------------------------------------------------------------

    public HashMap getValues() {
        return values;
    }

//------------------------------------------------------------------------------

    public void load() throws IOException {
        String record = null;
        while ((record = reader.readLine()) != null) {
            // StringTokenizer merges adjacent commas and drops empty tokens. So "k,String," gives
            // 2 tokens and is skipped, and a value that contains a comma gives more than 3 tokens
            // and is skipped too.
            StringTokenizer st = new StringTokenizer(record,",");
            if (st.countTokens() == 3) {
                String  key  = st.nextToken();
                String  type = st.nextToken();
                String  sval = st.nextToken();
                // Type names must match exactly with no spaces, so " Integer" or "Long" stores
                // nothing. For example, "width,Integer,640" stores 640 under "width".
                if ("Integer".equals(type)) {
                    // A malformed number throws NumberFormatException and stops loading the
                    // remaining lines; the constructor still closes the file.
                    Integer i = Integer.parseInt(sval);
                    values.put(key,i);
                } else if ("String".equals(type)) {
                    values.put(key,sval);
                } else if ("Double".equals(type)) {
                    // A malformed double throws NumberFormatException and ends the load, the same
                    // as for Integer.
                    Double d = Double.parseDouble(sval);
                    values.put(key,d);    
                }
            }
        }
    }
}
