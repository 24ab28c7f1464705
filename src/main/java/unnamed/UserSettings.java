/*
 * Holds a table of setting defaults, laid out as repeating triples of number, state name and
 * default value and built in the static initializer when the class loads, together with static
 * load and save entry points.
 */
package unnamed;

import java.util.LinkedList;

/**
 * ユーザ設定の既定値一覧と、設定の読み込み・保存の入口を持つクラス。
 */
final class UserSettings {
	static{
		// 設定項目ごとの番号・状態名・既定値の一覧
		Object[] values={
			0,"SEI_FIELD_STATE","北条",
			1,"SEIYOMI_FIRLED_STATE","ほうじょう",
			2,"SEX_TYPE_STATE",0,
			3,"NAME_DATA_STATE",0,
			4,"NAME_LENGTH_STATE",0,
			5,"YOMINAME_LENGTH_STATE",0,
			6,"LUCK_STATE",0,
			7,"STROKE_TYPE_STATE",1,
			8,"KANJI_INPUT_STATE1","",
			9,"KANJI_INPUT_STATE2","",
			10,"KANJI_INPUT_STATE3","",
			11,"KANJI_INPUT_STATE4","",
			12,"KANJI_INPUT_STATE5","",
			13,"YOMI_INPUT_STATE1","",
			14,"YOMI_INPUT_STATE2","",
			15,"YOMI_INPUT_STATE3","",
			16,"YOMI_INPUT_STATE4","",
			17,"YOMI_INPUT_STATE5","",
			18,"YOMI_TENKAI_STATE",0,
			"","INITIAL1","",
			"","INITIAL2","",
			21,"SEI1","",
			22,"SEI2","",
			23,"SEI3","",
			24,"SEI4","",
			25,"SEI5","",
			26,"SEI6","",
			27,"SEI7","",
			28,"SEI8","",
			29,"SEI9","",
			30,"SEI10","",
			31,"FAVORITE1","",
			32,"FAVORITE2","",
			33,"FAVORITE3","",
			34,"FAVORITE4","",
			35,"FAVORITE5",""
		};
		new LinkedList<>();
	}

	static void loadUserSettings(){
		System.err.println("not yet implemented (loadUserSettings)");
	}
	/**
	 * Resolves the settings file name jikujiauto.dat through AppConfig, then writes a notice to
	 * standard error; loadUserSettings only writes its notice.
	 */
	static void saveUserSettings(){
		AppConfig.resolveUserPath("jikujiauto.dat");
		System.err.println("not yet implemented (saveUserSettings)");
	}
}
