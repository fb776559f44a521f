// Stands in for MaterialFilePicker: com.nbsp.materialfilepicker.ui.FilePickerActivity.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Lists the folders and the matching files of a folder. Tapping a folder opens it ("../" goes up),
 * tapping a file returns RESULT_OK with its path in {@link #RESULT_FILE_PATH}; back goes up a
 * folder until the start folder, then cancels.
 */
public class FilePickerActivity extends Activity {
    public static final String RESULT_FILE_PATH = "result_file_path";
    public static final String ARG_PATH = "arg_start_path";
    public static final String ARG_FILTER = "arg_filter";
    public static final String ARG_HIDDEN = "arg_show_hidden";
    public static final String ARG_TITLE = "arg_title";

    private File start;
    private File current;
    private Pattern filter;
    private boolean showHidden;
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra(ARG_PATH);
        String regex = intent.getStringExtra(ARG_FILTER);
        start = new File(path != null ? path : Environment.getExternalStorageDirectory().getPath());
        filter = regex != null ? Pattern.compile(regex) : null;
        showHidden = intent.getBooleanExtra(ARG_HIDDEN, false);
        if (intent.getCharSequenceExtra(ARG_TITLE) != null) setTitle(intent.getCharSequenceExtra(ARG_TITLE));
        // A plain Activity with a ListView and a "../" row is used here; the library's picker is
        // an AppCompatActivity with a toolbar, so here the title only reaches the window title.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(files.get(position)));
        setContentView(list);
        open(start);
    }

    private void open(File file) {
        if (!file.isDirectory()) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
            finish();
            return;
        }
        current = file;
        files.clear();
        adapter.clear();
        if (file.getParentFile() != null) {
            files.add(file.getParentFile());
            adapter.add("../");
        }
        File[] children = file.listFiles();
        if (children == null) children = new File[0];
        Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        for (File child : children) {
            if (!showHidden && child.getName().startsWith(".")) continue;
            if (!child.isDirectory() && filter != null && !filter.matcher(child.getName()).matches()) continue;
            files.add(child);
            adapter.add(child.isDirectory() ? child.getName() + "/" : child.getName());
        }
    }

    @Override
    public void onBackPressed() {
        if (!current.equals(start) && current.getParentFile() != null) {
            open(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
