/*
 * Names the kinds of form field that a value can fill, with NONE as a choice.
 */
package app.vault;

public enum FieldId {
    USERNAME, PASSWORD, CARD_NO, CARD_NAME, CARD_PIN, CARD_CCY, CARD_CREATE_DATE, CARD_EXPIRED_DATE, APP, NONE

}
