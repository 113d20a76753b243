/*
 * Static helpers that merge two SQL selection clauses, and their argument arrays, into one query
 * filter.
 */
package brametia.android.support.v4.database;

import android.text.TextUtils;

public class DatabaseUtilsCompat {
    private DatabaseUtilsCompat() {
    }

    /**
     * Returns second when first is empty, first when only second is empty, else both parenthesized
     * and joined by AND, so "a=?" and "b=?" give "(a=?) AND (b=?)".
     */
    public static String concatenateWhere(String first, String second) {
        if (!TextUtils.isEmpty(first)) {
            if (TextUtils.isEmpty(second)) {
                second = first;
            } else {
                second = (new StringBuilder()).append("(").append(first).append(") AND (").append(second).append(")").toString();
            }
        }
        return second;
    }

    /**
     * Returns newValues itself when originalValues is null or empty; otherwise a new array with
     * the originals first, so {"1"} and {"2"} give {"1","2"}.
     */
    public static String[] appendSelectionArgs(String[] originalValues, String[] newValues) {
        if (originalValues == null || originalValues.length == 0) {
            originalValues = newValues;
        } else {
            String[] result = new String[originalValues.length + newValues.length];
            System.arraycopy(originalValues, 0, result, 0, originalValues.length);
            System.arraycopy(newValues, 0, result, originalValues.length, newValues.length);
            return result;
        }
        return originalValues;
    }
}
