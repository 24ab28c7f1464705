/*
 * Builds and shows the single settings dialog, where the user picks a value for each stored
 * application setting from a row of radio buttons and sets the print-limit count with a numeric
 * spinner. A static initializer fills three key-indexed tables before any instance exists: the row
 * label HTML, the choice arrays of alternating labels and values, and the tooltip HTML. initLayout
 * walks the current settings map and builds one RadioChoicePanel for each key that has a label,
 * recording it in optionRows. refresh then reads the settings map again and selects the button
 * whose value equals each stored setting, so it must run after initLayout. The dialog is created
 * lazily through getInstance, and its three buttons hand off to the init, save and close actions.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.dorrozo.ikuji.ui.Application;

/**
 * 
 * 設定ダイアログ画面。 基本設定をユーザの設定変更を反映するダイアログ画面。
 * 
 */
public final class SettingsDialog extends JDialog {
   /**
    * 設定値（key）＋設定値（選択肢一覧）の選択肢一覧
    */
   private static HashMap choicesByKey = new HashMap();

   /**
    * 設定値（key）＋操作配置用ヘルプメッセージの説明文一覧
    */
   private static HashMap helpByKey = new HashMap();

   /**
    * 設定値（key）＋設定値ラベルの値一覧
    */
   private static HashMap labelByKey = new HashMap();

   /**
    * 設定値当初設定へ戻す機能ボタン
    */
   private static StyledButton initButton = new StyledButton("初期設定");

   /**
    * 設定値を保存する機能ボタン
    */
   private static StyledButton saveButton = new StyledButton("保存");

   /**
    * 設定ダイアログ画面を閉じる機能ボタン
    */
   private static StyledButton closeButton = new StyledButton("閉じる");

   /**
    * 印刷可能名前数.
    */
   private static NumberSpinner warningNumField = new NumberSpinner(
         "<html><div width=\"200\">"
         + "印刷可能名前数</div></html>",
         12, true, "", 0, 50,
         AppSettings.WARNING_LIMIT, true, 50, 10, false);

   /**
    * 上部の帯画像ラベル.
    */
   private TiledImagePanel headerLabel;

   /**
    * 下部の帯画像ラベル.
    */
   private TiledImagePanel footerLabel;

   /**
    * 基本設定管理マネージャー.
    */
   private AppSettings settings;

   /**
    * 設定値＋RadioChoicePanelクラスの管理対象.
    */
   SortedMap optionRows = new TreeMap();

   /**
    * 設定値当初設定へ戻す.
    */
   private InitSettingsAction initAction = new InitSettingsAction("init");

   /**
    * 設定値を保存する.
    */
   private ApplyOptionsAction saveAction = new ApplyOptionsAction("save");

   /**
    * 設定ダイアログ画面を閉じる.
    */
   private HideFrameAction closeAction = new HideFrameAction(this, "close");

   /**
    * 自分.
    */
   private static SettingsDialog instance = null;

   /**
    * 画面の大きさ.
    */
   private static Dimension windowSize = null;

   /**
    * 設定値選択肢＋設定値（選択肢一覧）の選択肢一覧を作成・追加する
    * 設定値選択肢＋設定値ラベルの値一覧を作成・追加する 設定値選択肢＋操作配置用ヘルプメッセージの説明文一覧を作成・追加する
    */
   static {
      // Each label is HTML inside a div with a fixed width of 200, so all rows get the same label
      // width. Keys here must match the settings map's keys, because initLayout builds a row only
      // for a settings key found in this table.
      labelByKey.put("USER_MODE",
            "<html><div width=\"200\">"
            + "モード</div></html>");
      labelByKey.put("HIT_ZERO_INFO",
            "<html><div width=\"200\">"
            + "命名シートで名前がヒットしない場合に通知</div></html>");
      labelByKey.put("AUTO_SHORT_DIALOG",
            "<html><div width=\"200\">"
            + "簡易判断シートを自動的に表示</div></html>");
      labelByKey.put("AUTO_INPUT_DIALOG",
            "<html><div width=\"200\">"
            + "命名シートを検索後自動的に閉じる</div></html>");
      labelByKey.put("PRINT_LUCK",
            "<html><div width=\"200\">"
            + "詳細印刷に吉凶を含める</div></html>");
      labelByKey.put("AUTO_HELP_DIALOG",
            "<html><div width=\"200\">"
            + "起動時にヘルプを表示</div></html>");
      labelByKey.put("CONFIRM_CLOSE",
            "<html><div width=\"200\">"
            + "おなまえリストシートを閉じる時に保存確認をする</div></html>");
      labelByKey.put("AUTO_NAME_EXTENSION",
            "<html><div width=\"200\">"
            + "保存時に自動的に拡張子を追加</div></html>");
      labelByKey.put("LISTSHEET_BACKGROUND",
            "<html><div width=\"200\">"
            + "おなまえリストシート印刷に背景を</div></html>");
      labelByKey.put("DOUNDO",
            "<html><div width=\"200\">"
            + "おなまえリストシートのUNDOを</div></html>");
      labelByKey.put("NAMELIST_FONTSIZE",
            "<html><div width=\"200\">"
            + "おなまえリストシートのフォントサイズを大きく</div></html>");
      labelByKey.put("USERJISYO_FONTSIZE",
            "<html><div width=\"200\">"
            + "漢字辞書シートのフォントサイズを大きく</div></html>");

      // Each choice array alternates display HTML and stored value: even indexes are labels and
      // odd indexes are the values that refresh compares. With four entries, refresh checks index
      // 1 for the first button and index 3 for the second, so adding a choice means appending
      // another label/value pair.
      choicesByKey.put("USER_MODE", new Object[] {
            "<html><div width=\"100\">"
            + "エキスパート</div></html>",
            AppSettings.MODE_EXPERT,
            "<html><div width=\"100\">"
            + "ビギナー</div></html>",
            AppSettings.MODE_NORMAL });
      // In every on/off row the first pair carries FLAG_ON and the second FLAG_OFF, so the first
      // button stands for on.
      choicesByKey.put("HIT_ZERO_INFO", new Object[] {
            "<html><div width=\"100\">"
            + "する</div></html>",
            AppSettings.FLAG_ON,
            "<html><div width=\"100\">"
            + "しない</div></html>",
            AppSettings.FLAG_OFF });
      choicesByKey.put("AUTO_SHORT_DIALOG", new Object[] {
            "<html><div width=\"100\">"
            + "する</div></html>",
            AppSettings.FLAG_ON,
            "<html><div width=\"100\">"
            + "しない</div></html>",
            AppSettings.FLAG_OFF });
      choicesByKey.put("AUTO_INPUT_DIALOG", new Object[] {
            "<html><div width=\"100\">"
            + "する</div></html>",
            AppSettings.FLAG_ON,
            "<html><div width=\"100\">"
            + "しない</div></html>",
            AppSettings.FLAG_OFF });
      choicesByKey.put("PRINT_LUCK", new Object[] {
            "<html><div width=\"100\">"
            + "含める</div></html>",
            AppSettings.FLAG_ON,
            "<html><div width=\"100\">"
            + "含めない</div></html>",
            AppSettings.FLAG_OFF });
      choicesByKey.put("AUTO_HELP_DIALOG", new Object[] {
            "<html><div width=\"100\">"
            + "する</div></html>",
            AppSettings.FLAG_ON,
            "<html><div width=\"100\">"
            + "しない</div></html>",
            AppSettings.FLAG_OFF });
      choicesByKey.put("CONFIRM_CLOSE", new Object[] {
            "<html><div width=\"100\">"
            + "する</div></html>",
            AppSettings.FLAG_ON,
            "<html><div width=\"100\">"
            + "しない</div></html>",
            AppSettings.FLAG_OFF });
      choicesByKey.put("AUTO_NAME_EXTENSION", new Object[] {
            "<html><div width=\"100\">"
            + "する</div></html>",
            AppSettings.FLAG_ON,
            "<html><div width=\"100\">"
            + "しない</div></html>",
            AppSettings.FLAG_OFF });
      choicesByKey.put("LISTSHEET_BACKGROUND", new Object[] {
            "<html><div width=\"100\">"
            + "含める</div></html>",
            AppSettings.FLAG_ON,
            "<html><div width=\"100\">"
            + "含めない</div></html>",
            AppSettings.FLAG_OFF });
      choicesByKey.put("DOUNDO", new Object[] {
            "<html><div width=\"100\">"
            + "含める</div></html>",
            AppSettings.FLAG_ON,
            "<html><div width=\"100\">"
            + "含めない</div></html>",
            AppSettings.FLAG_OFF });
      // The font-size keys store FONT_SIZE_LARGE and FONT_SIZE_DEFAULT instead of FLAG_ON and
      // FLAG_OFF, so their saved values must match these two constants for refresh to find a
      // selection.
      choicesByKey.put("NAMELIST_FONTSIZE", new Object[] {
            "<html><div width=\"100\">"
            + "する</div></html>",
            AppSettings.FONT_SIZE_LARGE,
            "<html><div width=\"100\">"
            + "しない</div></html>",
            AppSettings.FONT_SIZE_DEFAULT });
      choicesByKey.put("USERJISYO_FONTSIZE", new Object[] {
            "<html><div width=\"100\">"
            + "する</div></html>",
            AppSettings.FONT_SIZE_LARGE,
            "<html><div width=\"100\">"
            + "しない</div></html>",
            AppSettings.FONT_SIZE_DEFAULT });

      // Tooltip bodies are built by LayoutUtil.buildTooltipHtml from a title and a text. Because
      // this runs once at class load, the edition title and AppConfig.title used below are
      // captured at that moment.
      helpByKey.put("USER_MODE",
            LayoutUtil.buildTooltipHtml(
            "設定シートヘルプ", "エキスパートの場合には、起動時に命名シートが、"
                  + "ビギナーの場合には、起動時に簡単命名シートがたちあがります。"));
      helpByKey.put("HIT_ZERO_INFO",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "命名シートで検索実行結果ヒット件数が0件の場合に" + "その情報をシートに表示するかを指定します。"));
      helpByKey.put("AUTO_SHORT_DIALOG",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "簡易判断シートを表示するかどうかを指定します。"));
      helpByKey.put("AUTO_INPUT_DIALOG",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "命名シートで検索実行結果ヒットする名前があった場合に"
                  + "命名シートを自動的に閉じるかどうかを指定します。"));
      helpByKey.put("PRINT_LUCK",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "姓名判断の表示内容を印刷するときに、"
                  + "吉、凶などの運勢まで含めて印刷するかどうかを指定します。運勢を気にしない場合にはこのオプションを含めないにします。"));
      helpByKey.put("AUTO_HELP_DIALOG",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "このオプションで「する」を選ぶと"
                  + LayoutUtil.getEditionTitle() + "を起動時"
                  + "にヘルプシートが自動表示されます。"));
      helpByKey.put("CONFIRM_CLOSE",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "このオプションで「する」を選ぶと"
                  + LayoutUtil.getEditionTitle()
                  + "終了時におなまえリストシートを保存するかどうかの確認画面が出ます。"));
      helpByKey.put("AUTO_NAME_EXTENSION",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "おなまえ一覧シートに命名シートもしくは簡単命名シートで検索した結果を"
                  + "何件まで警告なしに表示するかを指定します。" + "<br>この件数を2000にすると、簡単命名シート/命名シートでの"
                  + "検索結果が2000件を超えた場合、全て表示する" + "かどうかの確認画面が表示されます。"));
      helpByKey.put("LISTSHEET_BACKGROUND",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "このオプションで「ない」を選ぶと、"
                  + "おなまえリストシートをブラウザに表示する時に背景が無地となります。"));
      helpByKey.put("DOUNDO",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "このオプションで「しない」を選ぶと、" + "検索シートで「戻る」が実行できなくなります。"
                  + "検索の動作が遅い場合などに「しない」を選んでください。 "));
      helpByKey.put("NAMELIST_FONTSIZE",
            LayoutUtil.buildTooltipHtml("設定シートヘルプ",
                  "このオプションで「する」を選ぶと、なまえシートの文字サイズを大きくします。"
                  + "高解像度で"
                  + AppConfig.title
                  + "をご利用の場合に「する」を選択してください。"));
      helpByKey.put("USERJISYO_FONTSIZE",
            LayoutUtil.buildTooltipHtml("漢字辞書シートヘルプ",
                  "このオプションで「する」を選ぶと、漢字辞書シートの文字サイズを大きくします。"
                  + "高解像度で"
                  + AppConfig.title
                  + "をご利用の場合に「する」を選択してください。"));
      // initLayout looks up these three button tooltips by these exact spellings, mixed case
      // included, so renaming a key here means renaming it there too.
      helpByKey.put("inib_button_Key",
            LayoutUtil.buildTooltipHtml("初期設定ボタン",
                  AppConfig.title + "の設定をインストール時" + "の状態に戻します。"));
      helpByKey.put("save_button_key",
            LayoutUtil.buildTooltipHtml("保存ボタン",
                  AppConfig.title + "の設定更新を保存します。次回起動時"
                  + "からも更新した設定が反映されるようになります。"));
      helpByKey.put("close_button_key",
            LayoutUtil.buildTooltipHtml("閉じるボタン",
                  "設定シートを閉じます。保存ボタンを押していない場合に"
                  + "は、今回限り更新した設定内容が有効となります。"
                  + "次回起動時から" + "も更新内容を反映させたい場合には、" + "保存ボタンを押して設定内容を保存"
                  + "するようにしてください。"));
   }

   /**
    * SettingsDialogの唯一のインスタンスを返す。未生成の場合は生成する。
    * 
    * @return SettingsDialog
    */
   public final static SettingsDialog getInstance() {
      // Locking on the class object makes the null check and the creation one step, so concurrent
      // first calls build only one dialog. The constructor is private, so this is the only way a
      // dialog gets created.
      synchronized (SettingsDialog.class) {
         if (instance == null) {
            instance = new SettingsDialog();
         }
      }
      return instance;
   }

   /**
    * SettingsDialogを構築する。
    * 
    */
   private SettingsDialog() {
      // The dialog is owned by the application's main frame and takes the sheet name as its window
      // title.
      super(Application.getMainFrame(), "設定シート");
      settings = AppSettings.getInstance();
      // Settings are loaded before the layout is built, so initLayout sees the full set of keys
      // and refresh sees the stored values.
      settings.loadSettings();
      // On a large screen, only the defaults of the two font-size settings switch to
      // FONT_SIZE_LARGE. The values just loaded are left as they are.
      if (LayoutUtil.isLargeScreen()) {
         settings.getDefaults().put("NAMELIST_FONTSIZE",
               AppSettings.FONT_SIZE_LARGE);
         settings.getDefaults().put("USERJISYO_FONTSIZE",
               AppSettings.FONT_SIZE_LARGE);
      }
      // initLayout must come first because it fills optionRows, and refresh needs optionRows to
      // find the radio groups it selects.
      initLayout();
      refresh();
   }

   /**
    * 現在の設定値を画面の選択状態に反映する。
    * 
    */
   public final void refresh() {
      RadioChoicePanel radioGroup;

      // Walks every stored setting. A key with no row in optionRows, because it had no label when
      // the layout was built, is skipped by the null check on the lookup.
      final SortedMap settingsMap = settings.getSettings();
      for (Iterator i = settingsMap.entrySet().iterator(); i
            .hasNext();) {
         Map.Entry entry = (Map.Entry) i.next();

         String key = (String) entry.getKey();
         if ((settingsMap.containsKey(key))
               && (null != (radioGroup = (RadioChoicePanel) optionRows.get(key)))) {
            Object targetValue = entry.getValue();
            // The pairs are counted as choices.length / 2. Pair j keeps its value at index (j <<
            // 1) + 1 and maps to radioButtons[j]. For USER_MODE stored as MODE_NORMAL, j=0
            // compares index 1 (MODE_EXPERT) and fails, then j=1 compares index 3 (MODE_NORMAL)
            // and selects the second button.
            for (int j = 0, max = radioGroup.choices.length / 2; j < max; j++) {
               // A stored value that equals none of the pair values leaves the row's current
               // selection unchanged.
               if (radioGroup.choices[(j << 1) + 1].equals(targetValue)) {
                  radioGroup.radioButtons[j].setSelected(true);
                  // Stops at the first match, so only one button is selected even if two pairs
                  // carry equal values.
                  break;
               }
            }
         }
      }
      // The print-limit count is handled apart from the radio rows. The settings map must hold an
      // Integer under WARNING_PRINT_NUM, or the cast or the intValue call here throws.
      final int oldWarningNum = ((Integer) (settingsMap
            .get("WARNING_PRINT_NUM")))
            .intValue();
      // Pushes the stored count into the spinner's slider so the dialog shows the current limit.
      warningNumField.slider.setValue(oldWarningNum);
   }

   /**
    * 画面の部品（帯画像、設定項目、ボタン）を配置する。
    * 
    */
   private void initLayout() {
      Container c;
      (c = getContentPane()).setBackground(AppConfig.backgroundColor);
      // The content pane uses a single column: the header band in row 0, the scroller spanning
      // rows 1 to 20, the buttons in row 21 and the footer band in row 22.
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      c.setLayout(gridbag);
      headerLabel = new TiledImagePanel(AppConfig
            .findResource("images/common/back500.gif"));
      footerLabel = new TiledImagePanel(AppConfig
            .findResource("images/common/back500.gif"));
      // A single full-width space is set as the text of each band, giving each one a line of text
      // to size around.
      headerLabel.setText("　");
      footerLabel.setText("　");
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.NORTH;
      c.add(headerLabel, constraints);
      JPanel panel = new JPanel();
      JScrollPane scroller;
      (scroller = new JScrollPane(panel))
            .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      // Both scroll bars are always shown, so the viewport keeps its size whatever the row count
      // or label width.
      scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
      panel.setLayout(new GridBagLayout());
      GridBagConstraints panelConstraints;
      (panelConstraints = new GridBagConstraints()).gridx = 0;
      panelConstraints.gridy = 0;
      panelConstraints.gridwidth = 1;
      panelConstraints.gridheight = 1;
      panelConstraints.fill = GridBagConstraints.HORIZONTAL;
      panelConstraints.anchor = GridBagConstraints.NORTH;
      // The second pair of assignments overrides the first, so the option rows end up with
      // HORIZONTAL fill and a CENTER anchor.
      panelConstraints.fill = GridBagConstraints.HORIZONTAL;
      panelConstraints.anchor = GridBagConstraints.CENTER;
      // Rows follow the iteration order of the SortedMap returned by getSettings, which is key
      // order, not the order of the static tables.
      for (Iterator i = settings.getSettings().entrySet().iterator(); i
            .hasNext();) {
         Map.Entry entry = (Map.Entry) i.next();
         String settingsKey = (String) entry.getKey();
         // With assertions enabled, every settings key must have a label, a help text and a choice
         // array. Without assertions, a key lacking a label is skipped by the if below.
         assert labelByKey.containsKey(settingsKey);
         assert helpByKey.containsKey(settingsKey);
         assert choicesByKey.containsKey(settingsKey);
         if (labelByKey.containsKey(settingsKey)) {
            RadioChoicePanel choiceRow = new RadioChoicePanel(
                  (String) (labelByKey.get(settingsKey)),
                  (Object[]) (choicesByKey.get(settingsKey)),
                  12, true, "", (String) (helpByKey.get(settingsKey)),
                  1);
            // Each row is stored under its key so that refresh can later reach its choices and
            // radioButtons.
            optionRows.put(settingsKey, choiceRow);
            panel.add(choiceRow, panelConstraints);
            // Each row takes the next panel row index, so the options stack from top to bottom.
            panelConstraints.gridy++;
            constraints.gridheight++;
         }
      }

      // 印刷可能名前数の入力欄を追加する
      panelConstraints.gridy++;
      constraints.gridheight++;
      panel.add(warningNumField, panelConstraints);
      warningNumField.addMouseListener(new HelpHoverListener(this));

      constraints.gridx = 0;
      constraints.gridy = 1;
      // The scroller spans rows 1 to 20 with a weighty of 20, against 1 each for the button and
      // footer rows and 0 for the header, so most extra height goes to the option list. For
      // example, with 220 extra pixels, roughly 200 go to the list and 10 each to the buttons and
      // the footer. This also overwrites the gridheight counted up in the loop.
      constraints.gridheight = 20;
      constraints.gridwidth = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 20.0;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.CENTER;
      c.add(scroller, constraints);
      JPanel buttonPanel;
      (buttonPanel = new JPanel(new GridLayout(1, 3)))
            .setBackground(AppConfig.backgroundColor);
      buttonPanel.setOpaque(false);
      buttonPanel.add(initButton);
      buttonPanel.add(saveButton);
      buttonPanel.add(closeButton);
      // The listeners are attached to buttons held in static fields. The private constructor,
      // reached only through getInstance, means this runs once.
      initButton.addActionListener(initAction);
      saveButton.addActionListener(saveAction);
      closeButton.addActionListener(closeAction);
      // The buttons and the panel are not opaque, so the content pane's background color shows
      // through them.
      initButton.setOpaque(false);
      saveButton.setOpaque(false);
      closeButton.setOpaque(false);
      initButton.setBackground(AppConfig.backgroundColor);
      saveButton.setBackground(AppConfig.backgroundColor);
      closeButton.setBackground(AppConfig.backgroundColor);
      // Tooltips come from the button keys filled in the static initializer.
      LayoutUtil.addTooltip(initButton, (String) (helpByKey.get("inib_button_Key")));
      LayoutUtil.addTooltip(saveButton, (String) (helpByKey.get("save_button_key")));
      LayoutUtil.addTooltip(closeButton, (String) (helpByKey.get("close_button_key")));
      constraints.gridx = 0;
      // Row 21 is the first row below the scroller's last row, row 20.
      constraints.gridy = 21;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.SOUTH;
      c.add(buttonPanel, constraints);
      constraints.gridx = 0;
      constraints.gridy = 22;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.SOUTH;
      c.add(footerLabel, constraints);
      // pack sizes the dialog to its preferred layout. That size is kept in the static windowSize
      // and passed to LayoutUtil.fitWithin as the width and height bounds.
      pack();
      windowSize = getSize();
      LayoutUtil.fitWithin(this, windowSize.width, windowSize.height);
      setResizable(true);
   }

   /**
    * 設定ダイアログを(非)表示する。
    * 
    * @param dialogEnable
    *           表示フラグ
    * @see JDialog#setVisible(boolean)
    */
   @Override
   public final void setVisible(final boolean dialogEnable) {
      super.setVisible(dialogEnable);
      // After showing or hiding, the main frame's menu check for this sheet (slot 1) follows.
      Application.getMainFrame().updateMenuCheck(1);
   }
}
