package app.keyboard.settings;

/**
 * The QWERTY pinyin scheme of the MSIME backend: full pinyin or the Xiaohe double pinyin. value is
 * the string stored as msimeQwertyScheme in settings.json.
 */
public enum PinyinScheme {
    QUANPIN("quanpin"),
    XIAOHE("xiaohe");

    public static final db.a_2 ENTRIES = sc.a_2.m(values());

    public final String value;

    PinyinScheme(String value) {
        this.value = value;
    }
}
