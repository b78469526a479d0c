package com.garmevio.veryfitplus.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher with empty callbacks, so a screen overrides only the one it needs, plus filters
 * that drop the characters a password or an email address may not hold.
 */
public abstract class EditTextWathchListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Keeps ASCII letters, digits and the printable ASCII symbols; drops spaces and everything else.
     */
    public String stringFilter(String str) {
        return str.replaceAll("[^\\x21-\\x7E]", "");
    }

    /**
     * Keeps the characters of an email address: ASCII letters, digits and @ . _ - +.
     */
    public String stringEmailFilter(String str) {
        return str.replaceAll("[^a-zA-Z0-9@._+\\-]", "");
    }
}
