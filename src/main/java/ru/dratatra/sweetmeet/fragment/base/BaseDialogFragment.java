package ru.dratatra.sweetmeet.fragment.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's plain dialog fragments.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
