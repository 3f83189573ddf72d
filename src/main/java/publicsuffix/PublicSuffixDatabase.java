/*
 * Holds public suffix rules and exception rules as maps from suffix to section type, and finds the
 * registrable part of a host name. registeredDomain strips labels from the left, checking each
 * shorter suffix against exception, exact and wildcard rules, and returns the candidate one label
 * longer than the first public suffix found. isPublicSuffix treats a name as a suffix when no
 * candidate exists.
 */
package publicsuffix;

import org.apache.http.conn.util.DnsUtils;
import org.apache.http.util.Args;

import java.net.IDN;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PublicSuffixDatabase {

    public final ConcurrentHashMap<String, PublicSuffixType> rules;
    public final ConcurrentHashMap<String, PublicSuffixType> exceptionRules;

    public PublicSuffixDatabase(final PublicSuffixType type, Collection<String> rules) {
        Args.notNull(type, "Domain type");
        Args.notNull(rules, "Domain suffix rules");
        this.rules = new ConcurrentHashMap<String, PublicSuffixType>(rules.size());
        for (final String rule: rules) {
            this.rules.put(rule, type);
        }
        this.exceptionRules = new ConcurrentHashMap<String, PublicSuffixType>();
    }

    public PublicSuffixDatabase(final Collection<PublicSuffixRule> ruleSet) {
        this.rules = new ConcurrentHashMap<String, PublicSuffixType>();
        this.exceptionRules = new ConcurrentHashMap<String, PublicSuffixType>();
        for (final PublicSuffixRule rule: ruleSet) {
            final PublicSuffixType type = rule.type;
            for (final String suffix: rule.rules) {
                // A suffix listed in more than one rule keeps the type of the last one read.
                this.rules.put(suffix, type);
            }
            if (rule.exceptionRules != null) {
                for (final String exception: rule.exceptionRules) {
                    this.exceptionRules.put(exception, type);
                }
            }
        }
    }

    /**
     * Looks up a rule in a map.
     */
    public static PublicSuffixType findRule(final Map<String, PublicSuffixType> map, final String key) {
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    public final String registeredDomain(String domain) {
        if (domain == null) {
            return null;
        }
        // a leading dot is not allowed
        if (domain.startsWith(".")) {
            return null;
        }
        String segment = DnsUtils.normalize(domain);
        String result = null;
        while (segment != null) {
            // Convert to Unicode
            final String key = IDN.toUnicode(segment);
            // Keys are matched in Unicode so punycode input meets Unicode rules, while the
            // returned string keeps the normalized form.
            final boolean isException = findRule(exceptionRules, key) != null;
            if (isException) {
                return segment;
            }
            final PublicSuffixType type = findRule(rules, key);
            if (type != null) {
                if (type == PublicSuffixType.PRIVATE) {
                    return segment;
                }
                return result;
            }
            final int firstDot = segment.indexOf('.');
            final String nextSegment = firstDot != -1 ? segment.substring(firstDot + 1) : null;
            if (nextSegment != null) {
                // Convert to Unicode
                final String nextKey = IDN.toUnicode(nextSegment);
                // A wildcard on the parent makes this segment a suffix: with *.ck, a.b.ck gives
                // b.ck here and returns a.b.ck.
                final PublicSuffixType wildcardType = findRule(rules, "*." + nextKey);
                if (wildcardType != null) {
                    if (wildcardType == PublicSuffixType.PRIVATE) {
                        return segment;
                    }
                    return result;
                }
            }
            result = segment;
            segment = nextSegment;
        }
        // No rule matched, so result is the last label alone: foo.bar with no rules yields bar.
        return result;
    }

    public final boolean isPublicSuffix(String domain) {
        // domain must be non-null; one leading dot is dropped because registeredDomain returns
        // null for such input.
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        return registeredDomain(domain) == null;
    }
}
