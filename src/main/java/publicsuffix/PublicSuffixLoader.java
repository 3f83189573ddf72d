/*
 * Loads the public suffix list from a classpath resource once and shares it through a static
 * field, parsing the list's ICANN and PRIVATE sections into rules. getDatabase uses double-checked
 * locking on the volatile field so only one thread reads the resource. A missing resource yields a
 * fallback holding only com as an ICANN suffix; an IOException is logged and leaves the field
 * null, so that call returns null and a later call tries again.
 */
package publicsuffix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import org.apache.http.Consts;

public final class PublicSuffixLoader {

    public static volatile PublicSuffixDatabase database;

    public static PublicSuffixDatabase getDatabase() {
        if (database == null) {
            synchronized (PublicSuffixLoader.class) {
                if (database == null) {
                    final URL url = PublicSuffixLoader.class.getResource("/mozilla/public-suffix-list.txt");
                    if (url != null) {
                        try {
                            final InputStream inputStream = url.openStream();
                            final PublicSuffixDatabase loaded;
                            try {
                                loaded = readDatabase(inputStream);
                            } finally {
                                // Closed in finally so a failed parse does not leak the stream;
                                // database is set only after a complete read.
                                inputStream.close();
                            }
                            database = loaded;
                        } catch (IOException ex) {
                            final Log log = LogFactory.getLog(PublicSuffixLoader.class);
                            if (log.isWarnEnabled()) {
                                log.warn("Failure loading public suffix list from default resource", ex);
                            }
                        }
                    } else {
                        database = new PublicSuffixDatabase(PublicSuffixType.ICANN, Arrays.asList("com"));
                    }
                }
            }
        }
        return database;
    }

    public static PublicSuffixDatabase readDatabase(final InputStream inputStream) throws IOException {
        final InputStreamReader isReader = new InputStreamReader(inputStream, Consts.UTF_8);
        final List<PublicSuffixRule> ruleSet = new ArrayList<PublicSuffixRule>(2);
        final BufferedReader bufferedReader = new BufferedReader(isReader);
        // Each pass collects one section; type and both lists start empty again.
        for (;;) {
            PublicSuffixType type = null;
            List<String> rules = null;
            List<String> exceptionRules = null;
            for (;;) {
                final String line = bufferedReader.readLine();
                // End of input returns at once, so rules of a section not closed by an END marker
                // are not added.
                if (line == null) {
                    return new PublicSuffixDatabase(ruleSet);
                }
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith("//")) {
                    // Before a section opens, comment lines are scanned for a BEGIN marker and
                    // other lines are skipped below; inside a section only an END marker matters.
                    if (type == null) {
                        if (line.contains("===BEGIN ICANN DOMAINS===")) {
                            type = PublicSuffixType.ICANN;
                        } else if (line.contains("===BEGIN PRIVATE DOMAINS===")) {
                            type = PublicSuffixType.PRIVATE;
                        }
                        continue;
                    }
                    if (line.contains("===END ICANN DOMAINS===")
                            || line.contains("===END PRIVATE DOMAINS===")) {
                        break;
                    }
                    continue;
                }
                if (type == null) {
                    continue;
                }
                String rule = line;
                // A leading dot is dropped; a leading '!' marks an exception rule.
                if (rule.startsWith(".")) {
                    rule = rule.substring(1);
                }
                final boolean isException = rule.startsWith("!");
                if (isException) {
                    rule = rule.substring(1);
                }
                if (isException) {
                    if (exceptionRules == null) {
                        exceptionRules = new ArrayList<String>();
                    }
                    exceptionRules.add(rule);
                } else {
                    if (rules == null) {
                        rules = new ArrayList<String>();
                    }
                    rules.add(rule);
                }
            }
            // A section holding only exception rules is dropped together with them.
            if (rules != null) {
                ruleSet.add(new PublicSuffixRule(type, rules, exceptionRules));
            }
        }
    }

}
