/*
 * Names the three outcomes of a save.
 */
package app.vault;

public enum SaveAction {
   UPDATE, INSERT, NONE
}
