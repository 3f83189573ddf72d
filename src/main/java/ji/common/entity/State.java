/*
 * There are four states: LOADING is ordinal 0 and EMPTY ordinal 3 in that XML attribute.
 */
package ji.common.entity;

/**
 * State of a screen or of a running request. StateView reads its XML attribute as an ordinal, so
 * the order of the constants must not change.
 */
public enum State {
    LOADING,
    SUCCESS,
    ERROR,
    EMPTY
}
