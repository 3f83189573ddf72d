/*
 * String joins: concat("id", 5, "!") gives "id5!", and appendAll adds four strings in argument
 * order.
 */
package app.task;

public final class StringHelper {

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d){
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

}
