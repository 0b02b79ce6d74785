/**
 * Stand-in for Matisse's picker screen. It shows nothing: it picks the newest images of the
 * requested types (up to the maximum count) from the app's own pictures folders —
 * getExternalFilesDir(Pictures) and files/Pictures — and returns their paths with RESULT_OK,
 * or RESULT_CANCELED when there are none.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<MimeType> types = new ArrayList<>();
        for (String name : getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES)) {
            types.add(MimeType.valueOf(name));
        }
        List<File> found = new ArrayList<>();
        // Only the app's own pictures folders are searched, unlike Matisse, whose picker lists
        // images from the device's media store.
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), types, found);
        collect(new File(getFilesDir(), Environment.DIRECTORY_PICTURES), types, found);
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < found.size() && i < max; i++) {
            paths.add(found.get(i).getAbsolutePath());
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }

    private void collect(File dir, List<MimeType> types, List<File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            for (MimeType type : types) {
                if (file.isFile() && type.checkType(getContentResolver(), Uri.fromFile(file))) {
                    found.add(file);
                    break;
                }
            }
        }
    }
}
