package unnamed;

import java.util.Locale;
import java.util.ResourceBundle;

final class Messages {

    /**
     * Without a bundle for the asked language the base (English) one is used, never the one of the
     * machine's default locale.
     */
    private static final ResourceBundle.Control NO_FALLBACK = ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    /**
     * Starts with en_US until setLocale succeeds.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("MessagesBundle", new Locale("en", "US"), NO_FALLBACK);

    public static String getMessage(
        String key) {
        // An unknown key throws MissingResourceException.
        return bundle.getString(key);
    }

    /** Gibt die Anpassung an die Parameterwerte eines String-Arrays
     * @param String key
     * @param String[] values
     * @return String */
    public static String formatMessage(
        String key, String[] values) {
        String str = bundle.getString(key);
        StringBuffer buffer = new StringBuffer();
        // Replaces every "%i" for each value in turn, e.g. "Hi %0, %1" with {"A", "B"} gives "Hi
        // A, B". Later placeholders are also replaced inside earlier inserted values.
        for (int i = 0; i < values.length; i++) {
            String ps = "%" + i;
            String value = values[i];
            int fPos = 0;
            int nPos = 0;
            while ((nPos = str.indexOf(ps, fPos)) >= 0) {
                buffer.append(str.substring(fPos, nPos));
                buffer.append(value);
                fPos = nPos + ps.length();
            }
            buffer.append(str.substring(fPos));
            str = buffer.toString();
            buffer.setLength(0); // Delete Buffer -Content.
        }
        return str;
    }

    public static char getChar(
        String key) {
        // An empty value throws StringIndexOutOfBoundsException.
        return bundle.getString(key).charAt(0);
    }

    /** Sets Locale into Resourcebundle
     * @param String loc */
    public static void setLocale(
        String loc) {
        // Expects "ll_CC". Without '_', the index is -1 and substring throws; the exception is
        // printed and the old bundle stays.
        int index = loc.indexOf('_');
        try {
            bundle = ResourceBundle.getBundle("MessagesBundle", new Locale(loc.substring(0, index), loc.substring(index + 1)), NO_FALLBACK);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }
}
