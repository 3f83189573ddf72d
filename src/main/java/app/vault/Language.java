/*
 * Lists the display languages, each with a preview label and a code that getLocale turns into a
 * Locale.
 */
package app.vault;

import java.util.Locale;

public enum Language {
    /**
     * Only the "nl_NL" code carries a country part, and getLocale handles it through its
     * underscore branch.
     */
    ENGLISH("English", "en"),  GERMAN("German", "de"), SPANISH("Spanish", "es"), INDONESIA("Indonesia", "in"), FRANCE("France", "fr"), ITALY("Italy", "it"), PORTUGUESE("Portuguese", "pt"), RUSSIAN("Russian", "ru"),VIETNAMESE("Tiếng việt","vi"), KOREAN("Korea","ko"), JAPAN("Japan", "ja"), NEW_ZEALAND("Netherlands", "nl_NL");


    public String previewName;
    public String lang;


    Language(String previewName, String lang) {
        this.previewName = previewName;
        this.lang = lang;
    }

    /**
     * Splits a code holding "_" into language and country, so "nl_NL" gives Locale("nl", "NL").
     * Any other code such as "de" becomes a language-only Locale.
     */
    public Locale getLocale(){
        if(lang.contains("_")){
            String[] parts = lang.split("_");
           return new Locale(parts[0], parts[1]);
        }else return new Locale(lang);
    }
}
