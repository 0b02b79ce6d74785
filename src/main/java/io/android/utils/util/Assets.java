/*
 * Static helpers that read files from the app's assets through a Context. They can copy a file raw
 * to disk, decode it as a Bitmap, read it as text, either joined into one string or as a list of
 * lines, and parse JSON from the joined text. The text readers give back null when the context is
 * null, the name is empty or an IOException occurs, and they print the stack trace.
 */
package io.android.utils.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import io.android.utils.util.json.Gsons;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Assets {

    private Assets() {

        // Throwing here stops any instance being made, even through reflection.
        throw new Error("this is static util.");

    }

    public static void copyFile(Context pContext, String pAssetsFileName, File pDestinationFile) throws IOException {

        InputStream inputStream = pContext.getAssets().open(pAssetsFileName);
        // Passing false for append truncates any existing destination file.
        OutputStream fileOutputStream = new FileOutputStream(pDestinationFile, false);
        try {
            // The file is copied in 1024-byte chunks until read returns -1; writing only length
            // bytes handles a final chunk that is not full.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.flush();
        } finally {
            // Both streams are closed in finally, so they are released even when the copy throws.
            fileOutputStream.close();
            inputStream.close();
        }

    }

    public static Bitmap getBitmap(Context context, String fileName) throws IOException {

        InputStream is = null;
        // An IOException from open is printed and not rethrown, so is may still be null below and
        // the close is skipped.
        try {
            is = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // BitmapFactory.decodeStream gives null when the data cannot be decoded.
            return BitmapFactory.decodeStream(is);
        } finally {
            if (is != null) {
                is.close();
            }
        }

    }

    public static <T> T getJsonObject(Context pContext, String pFileName, Class<T> pClass) {

        // The JSON text is the whole file joined without line breaks, exactly as getString returns
        // it.
        return Gsons.fromJson(getString(pContext, pFileName), pClass);

    }

    public static String getString(Context pContext, String pFileName) {

        if (pContext == null || TextUtils.isEmpty(pFileName)) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(pContext.getResources().getAssets().open(pFileName));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line endings and nothing is added between lines, so a file
                // holding "a" and "b" on two lines gives "ab".
                stringBuilder.append(line);
            }
        } catch (IOException pE) {
            pE.printStackTrace();
            return null;
        }
        // An empty file gives "" rather than null.
        return stringBuilder.toString();

    }

    public static List<String> getStringList(Context pContext, String pFileName) {

        if (pContext == null || TextUtils.isEmpty(pFileName)) {
            return null;
        }

        List<String> stringList = new ArrayList<>();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(pContext.getResources().getAssets().open(pFileName));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Each line is kept without its line ending; an empty file gives an empty list.
                stringList.add(line);
            }
            bufferedReader.close();
        } catch (IOException pE) {
            pE.printStackTrace();
            // Returning null on error lets callers tell a read failure apart from an empty file.
            return null;
        }
        return stringList;

    }

}
