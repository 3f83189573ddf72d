/*
 * Names the three setup stages.
 */
package app.vault;

public enum SetupStep {
    SET_PASS, SET_QUESTION, COMPLETE
}
