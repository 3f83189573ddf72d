/*
 * Declares four fixed sort orders that carry no fields or behaviour of their own.
 */
package app.sort;

/**
 * The orders a list can be sorted in: by title A to Z or Z to A, or by creation time.
 */
public enum SortField {
    AZ,
    ZA,
    NEWEST,
    OLDEST
}
