/*
 * Maps the type strings that preferences carry onto a fixed enum, so adapters can choose a widget
 * delegate by switching on the type a preference reports.
 */
package ru.dratatra.sweetmeet.utils.adapter;

public interface IViewType {
    enum PREFS_TYPE {
        STRING("string"),
        SELECTOR("selector"),
        CHECKBOX("checkbox"),
        RANGE("range"),
        RANGE_ALT("range_alt"),
        DATE("date"),
        DIAPASON("diapason"),
        SEPARATOR("separator"),
        UNKNOWN("unknown");

        private String name;

        PREFS_TYPE(String name) {
            this.name = name;
        }

        /**
         * Compares the stored string exactly, including case; any input with no match, including
         * null, yields UNKNOWN instead of throwing.
         */
        public static PREFS_TYPE getTypeByName(String name) {
            for (PREFS_TYPE t : PREFS_TYPE.values()) {
                if (t.name.equals(name)) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    PREFS_TYPE getType();
}
