/*
 * Maps the string codes of onboarding step types to an enum, and falls back to UNKNOWN for any
 * code that has no constant.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.viewholder;

public interface IOnboardingViewType {
    enum TYPE {
        SELECTOR("selector"),
        INPUT("input"),
        STRING_INPUT("string_input"),
        SELECTOR_EDITABLE("selector_editable"),
        CHECKBOX("checkbox"),
        TAGS("tags"),
        RANGE("range"),
        UNKNOWN("unknown");

        private String name;

        TYPE(String name) {
            this.name = name;
        }

        /**
         * Scans every constant in order and compares against its code string. A null name gives
         * UNKNOWN, because equals is called on the constant's own non-null code. An unmatched name
         * such as "slider" also gives UNKNOWN.
         */
        public static TYPE getTypeByName(String name) {
            TYPE[] types = TYPE.values();

            for(TYPE type: types) {
                if(type.name.equals(name)) {
                    return type;
                }
            }

            return UNKNOWN;
        }
    }

    /**
     * Возвращает код текущего вьюхолдера
     */
    TYPE getViewType();
}
