/*
 * Reads its texts from fragment arguments set by getInstance and reports button presses to a
 * listener held only in a field.
 */
package com.renrato.gosell.ui.general.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renrato.gosell.R;

/**
 * Title, message and two buttons. With an empty negative text only the positive button shows, and
 * it reports onSingleActionClick.
 */
public class ConfirmationDialog extends DialogFragment {

    private static final String TITLE = "TITLE", MESSAGE = "MESSAGE", NEGATIVE = "NEGATIVE", POSITIVE = "POSITIVE";

    /**
     * Not saved in the arguments, so after the system recreates the dialog it is null and button
     * presses report nothing.
     */
    private ConfirmationDialogListener listener;

    /**
     * The texts go into the arguments so that they survive recreation of the fragment.
     */
    public static ConfirmationDialog getInstance(String title, String message, String negativeText, String positiveText) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(NEGATIVE, negativeText);
        args.putString(POSITIVE, positiveText);
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ConfirmationDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_confirmation, container, false);
        // Throws when the dialog was created without getInstance, since no arguments are set then.
        Bundle args = requireArguments();
        ((TextView) v.findViewById(R.id.tvConfirmationTitle)).setText(args.getString(TITLE));
        ((TextView) v.findViewById(R.id.tvConfirmationMessage)).setText(args.getString(MESSAGE));
        Button negative = v.findViewById(R.id.btnConfirmationNegative);
        Button positive = v.findViewById(R.id.btnConfirmationPositive);
        String negativeText = args.getString(NEGATIVE);
        // Both null and an empty string count as having no negative button.
        boolean single = negativeText == null || negativeText.isEmpty();
        negative.setVisibility(single ? View.GONE : View.VISIBLE);
        negative.setText(negativeText);
        positive.setText(args.getString(POSITIVE));
        // Neither button dismisses the dialog; the listener decides what happens next.
        negative.setOnClickListener(view -> {
            if (listener != null) listener.onNegativeClick();
        });
        positive.setOnClickListener(view -> {
            if (listener == null) return;
            // The same positive button reports onSingleActionClick in single mode and
            // onPositiveClick otherwise, so a listener must handle both.
            if (single) listener.onSingleActionClick();
            else listener.onPositiveClick();
        });
        return v;
    }

    public interface ConfirmationDialogListener {
        void onNegativeClick();

        void onPositiveClick();

        void onSingleActionClick();
    }
}
