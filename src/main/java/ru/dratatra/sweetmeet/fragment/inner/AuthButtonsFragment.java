/*
 * Inflates the auth buttons and sends every tap on all seven buttons to the host activity when it
 * implements View.OnClickListener; the binding lives only between onCreateView and onDestroyView.
 */
package ru.dratatra.sweetmeet.fragment.inner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.dratatra.sweetmeet.databinding.FragmentAuthButtonsBinding;

/**
 * The sign-up and social login buttons of the auth screen. Taps go to the host activity, which
 * tells the buttons apart by their ids.
 */
public class AuthButtonsFragment extends Fragment {

    private FragmentAuthButtonsBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAuthButtonsBinding.inflate(inflater, container, false);

        // Resolved once per view creation; when the activity is not a listener, each button gets
        // null and taps do nothing.
        View.OnClickListener hostListener = getActivity() instanceof View.OnClickListener
                ? (View.OnClickListener) getActivity() : null;

        binding.btnRegister.setOnClickListener(hostListener);
        binding.btnAnotherLogin.setOnClickListener(hostListener);
        binding.btnLoginVk.setOnClickListener(hostListener);
        binding.btnLoginFb.setOnClickListener(hostListener);
        binding.btnLoginOk.setOnClickListener(hostListener);
        binding.btnLoginMailru.setOnClickListener(hostListener);
        binding.btnLoginFs.setOnClickListener(hostListener);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no reference to the destroyed view hierarchy; the binding
        // must not be used after this point.
        binding = null;
    }
}
