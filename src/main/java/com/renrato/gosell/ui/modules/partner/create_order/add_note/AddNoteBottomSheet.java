/*
 * Shows a bottom sheet with a text field for an order note and a live character counter. The
 * caller sets the limit, the starting note and the listener before the sheet is shown, since
 * onCreateView reads them when it builds the view; Save closes the sheet and passes the trimmed
 * text to the listener, if one is set.
 */
package com.renrato.gosell.ui.modules.partner.create_order.add_note;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;

/** Edits the order note, up to the given length; Save hands it to the listener and closes. */
public class AddNoteBottomSheet extends BottomSheetDialogFragment {

    private int noteMaxLength;
    private String note;
    private AddNoteListener listener;

    public void setNoteMaxLength(int noteMaxLength) {
        this.noteMaxLength = noteMaxLength;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setListener(AddNoteListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_add_note, container, false);
        EditText etNote = v.findViewById(R.id.et_add_note);
        TextView tvCount = v.findViewById(R.id.tv_add_note_count);
        // The filter is in place before setText, so a starting note longer than the limit is cut:
        // with a limit of 200, a 250-character note shows its first 200.
        etNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(noteMaxLength)});
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCount.setText(getString(R.string.add_note_count, s.length(), noteMaxLength));
            }
        });
        // Set after the watcher is added so the counter shows the starting length at once; a null
        // note leaves the field empty and the count at 0.
        etNote.setText(note);
        v.findViewById(R.id.btn_add_note_save).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                dismiss();
                if (listener != null) {
                    // Trimmed, so a note of only spaces is returned as an empty string.
                    listener.onNoteSaved(etNote.getText().toString().trim());
                }
            }
        });
        return v;
    }

    public interface AddNoteListener {
        void onNoteSaved(String note);
    }
}
