/*
 * Both methods return their argument unchanged, so null gives null.
 */
package unnamed;

/** Hands back the app's hidden strings as they are given. */
public class StringDecoder {

    public static String decode(String str) {
        return str;
    }

    public static String huren(String str) {
        return str;
    }
}
