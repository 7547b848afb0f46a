// Stand-in for RxTool (com.tamsiree), not served by Maven Central, with only the members this app calls.
package com.tamsiree.rxkit;

/** Text decoding helpers. */
public final class RxEncodeTool {

    private RxEncodeTool() {
    }

    /**
     * Replaces HTML character references with the characters they stand for: the named ones
     * &amp;amp; &amp;lt; &amp;gt; &amp;quot; &amp;apos; &amp;nbsp; and numeric ones (&amp;#39; &amp;#x27;).
     * Anything else, including unknown names, is kept as written. null gives "".
     */
    public static String htmlDecode(String input) {
        if (input == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(input.length());
        int i = 0;
        int n = input.length();
        while (i < n) {
            char c = input.charAt(i);
            if (c == '&') {
                int semi = input.indexOf(';', i + 1);
                if (semi > i + 1 && semi - i <= 12) {
                    String decoded = decodeEntity(input.substring(i + 1, semi));
                    if (decoded != null) {
                        out.append(decoded);
                        i = semi + 1;
                        continue;
                    }
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static String decodeEntity(String name) {
        switch (name) {
            case "amp":
                return "&";
            case "lt":
                return "<";
            case "gt":
                return ">";
            case "quot":
                return "\"";
            case "apos":
                return "'";
            case "nbsp":
                return "\u00A0";
            default:
                break;
        }
        if (name.length() > 1 && name.charAt(0) == '#') {
            try {
                int code;
                if (name.charAt(1) == 'x' || name.charAt(1) == 'X') {
                    code = Integer.parseInt(name.substring(2), 16);
                } else {
                    code = Integer.parseInt(name.substring(1), 10);
                }
                if (Character.isValidCodePoint(code)) {
                    return new String(Character.toChars(code));
                }
            } catch (NumberFormatException ignored) {
                // not a number: keep the text as written
            }
        }
        return null;
    }
}
