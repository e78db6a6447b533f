/*
 * Contract for a component that can show an error message given as text.
 */
package ru.dratatra.sweetmeet.fragment.signup;

public interface IErrorPrintable {

    void showError(String text);
}
