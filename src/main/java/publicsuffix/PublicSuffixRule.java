/*
 * Groups the suffixes and exception suffixes of one list section under its type, behind
 * unmodifiable views over the given lists; a null exception list becomes an empty one, so readers
 * need no null check.
 */
package publicsuffix;

import java.util.Collections;
import java.util.List;

public final class PublicSuffixRule {
    public final PublicSuffixType type;
    public final List<String> rules;
    public final List<String> exceptionRules;

    public PublicSuffixRule(final PublicSuffixType type, final List<String> rules,
                            final List<String> exceptionRules) {
        this.type = type;
        this.rules = Collections.unmodifiableList(rules);
        this.exceptionRules = Collections.unmodifiableList(exceptionRules != null? exceptionRules : Collections.<String>emptyList());
    }

}
