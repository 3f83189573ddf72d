/*
 * Lists the input kinds a form field can take.
 */
package app.vault;

public enum FieldType {
    TEXT, PASSWORD, WEBSITE, EMAIL, NUMBER, NUMBER_PASSWORD, DATE, SHORT_DATE, MULTI_TEXT, SPINNER;

    /**
     * This single per-constant int is shared by every user of that constant.
     */
    public int hint;

}
