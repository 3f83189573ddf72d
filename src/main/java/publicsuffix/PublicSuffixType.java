/*
 * Section kinds a suffix rule can belong to; registeredDomain answers PRIVATE matches differently
 * from the rest.
 */
package publicsuffix;

public enum PublicSuffixType {
    UNKNOWN,
    ICANN,
    PRIVATE
    ;
}
