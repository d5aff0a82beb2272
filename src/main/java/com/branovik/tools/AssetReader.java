/*
 * Reads a whole asset file into a string. Any read failure is logged and turned into an empty
 * string instead of an exception.
 */
package com.branovik.tools;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 中的文本文件
 */
public class AssetReader {
    /** The file's text (UTF-8), or "" when it can't be read. */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, and the loop stops on any count that is
            // not positive.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // All the bytes are decoded in one pass, so a multi-byte UTF-8 character split across
            // two 4096-byte reads still decodes correctly.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
