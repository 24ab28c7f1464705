/*
 * Holds the application's settings in one shared object built from two sorted maps: a fixed table
 * of defaults filled in the constructor, and the live settings, which start as a copy of that
 * table. loadSettings lays values read from a per-user file over the live map, and put changes
 * single entries. saveSettings writes every live entry back to that same file. Read and write
 * failures are shown to the user as error dialogs instead of being thrown. getInstance builds the
 * single instance lazily, so the defaults are always merged in before any load or save can run.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class AppSettings
{
	/**
	 * Live values keyed by setting name; entries loaded from the file or set through put replace
	 * the defaults copied in at construction.
	 */
	private SortedMap settings;
	private SortedMap defaults;
	private static AppSettings instance = null;
	
	public static final Integer MODE_NORMAL = Integer.valueOf(0);
	public static final Integer MODE_EXPERT = Integer.valueOf(1);
	
	public static final Integer WARNING_LIMIT = Integer.valueOf(20);
	
	public static final Integer FLAG_OFF = Integer.valueOf(0);
	public static final Integer FLAG_ON = Integer.valueOf(1);
	
	public static final Integer FONT_SIZE_DEFAULT = Integer.valueOf(0);
	public static final Integer FONT_SIZE_LARGE = Integer.valueOf(1);
	
	private AppSettings(){
		settings = new TreeMap();
		defaults = new TreeMap();
		defaults.put("USER_MODE", MODE_NORMAL);
		defaults.put("HIT_ZERO_INFO", FLAG_ON);
		defaults.put("AUTO_SHORT_DIALOG", FLAG_OFF);
		defaults.put("AUTO_INPUT_DIALOG", FLAG_OFF);
		defaults.put("PRINT_LUCK", FLAG_ON);
		defaults.put("AUTO_HELP_DIALOG", FLAG_OFF);
		defaults.put("CONFIRM_CLOSE", FLAG_ON);
		defaults.put("AUTO_NAME_EXTENSION", FLAG_ON);
		defaults.put("LISTSHEET_BACKGROUND", FLAG_ON);
		defaults.put("DOUNDO", FLAG_OFF);
		defaults.put("NAMELIST_FONTSIZE", FONT_SIZE_DEFAULT);
		defaults.put("USERJISYO_FONTSIZE", FONT_SIZE_DEFAULT);
		defaults.put("WARNING_PRINT_NUM", WARNING_LIMIT);
		
		// Copies each default into settings, so every listed key has a value even when no settings
		// file exists yet.
		mergeDefaults();
	}
	
	
	public final SortedMap getSettings(){
		return settings;
	}
	
	/**
	 * Overwrites existing values with the defaults, so calling this after loadSettings or put
	 * resets those keys.
	 */
	public final void mergeDefaults(){
		Iterator iterator = defaults.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry entry = (Map.Entry)iterator.next();
			settings.put(entry.getKey(), entry.getValue());
		}
	}
	
	public static AppSettings getInstance(){
		// The class lock keeps two threads calling at the same moment from each building their own
		// instance.
		synchronized(AppSettings.class){
			if(instance == null)
				instance = new AppSettings();
		}
		return instance;
	}
	
	/**
	 * A file that cannot be opened for writing is reported to the user.
	 */
	public final void saveSettings(){
		String filename = AppConfig.resolveUserPath("jikuji.dat");
		try{
			PropertyWriter writer = new PropertyWriter(filename);
			Iterator iterator = settings.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry entry = (Map.Entry)iterator.next();
				// Keys are cast to String; put only accepts String keys, so entries added through
				// it pass this cast.
				writer.writeEntry((String)entry.getKey(), entry.getValue());
			}
			writer.close();
		}catch(IOException ioe){
			AppConfig.getDialogHandler()
					.showError("設定保存ファイルの保存に失敗しました。", "設定保存ファイル保存エラー");
		}
	}
	
	public final void loadSettings()
	{
		String filename = AppConfig.resolveUserPath("jikuji.dat");
		try{
			File file = new File(filename);
			// A missing file is not an error: the settings simply keep their defaults.
			if(!file.exists())
				return;
			TypedPropertyLoader loader = new TypedPropertyLoader(filename);
			Map values = loader.getValues();
			Iterator iterator = values.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry entry = (Map.Entry)iterator.next();
				// Loaded entries overwrite same-named defaults, keys absent from the file keep
				// their current values, and keys unknown to the defaults are added as they are.
				settings.put(entry.getKey(), entry.getValue());
			}
		}catch(IOException ioe){
			AppConfig.getDialogHandler()
					.showError("設定保存ファイルの読込に失敗しました。", "設定保存ファイル読込エラー");
		}
	}
	
	public final Map getDefaults(){
		return defaults;
	}
	
	public final void put(final String key, final Object value){
		settings.put(key, value);
	}
}
