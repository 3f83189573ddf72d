/*
 * Names the three places an item can sit.
 */
package app.vault;

public enum ItemStatus {
    MAIN, ARCHIVE, TRASH
}
