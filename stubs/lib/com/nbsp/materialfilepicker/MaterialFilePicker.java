// Stands in for MaterialFilePicker: com.nbsp.materialfilepicker.MaterialFilePicker.
package com.nbsp.materialfilepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.regex.Pattern;

/**
 * Opens {@link FilePickerActivity} for a result from a fragment; the picked file's path comes
 * back in extra {@link FilePickerActivity#RESULT_FILE_PATH}.
 */
public class MaterialFilePicker {
    private Fragment fragment;
    private int requestCode;
    private final Intent intent = new Intent();

    public MaterialFilePicker withSupportFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Whether files and folders whose names start with "." are listed. */
    public MaterialFilePicker withHiddenFiles(boolean show) {
        intent.putExtra(FilePickerActivity.ARG_HIDDEN, show);
        return this;
    }

    /** Only files whose names match are listed (folders always are). */
    public MaterialFilePicker withFilter(Pattern pattern) {
        intent.putExtra(FilePickerActivity.ARG_FILTER, pattern.pattern());
        return this;
    }

    /** The folder the picker opens in. */
    public MaterialFilePicker withPath(String path) {
        intent.putExtra(FilePickerActivity.ARG_PATH, path);
        return this;
    }

    public MaterialFilePicker withTitle(CharSequence title) {
        intent.putExtra(FilePickerActivity.ARG_TITLE, title);
        return this;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        intent.setClass(fragment.requireContext(), FilePickerActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }
}
