/**
 * Stand-in for RichText's ext.ImageKit under the name that e/n.java uses: tells a GIF by its
 * "GIF8" header, read from a file, a markable stream (which is reset afterwards) or bytes.
 */
package com.zzhoujay.richtext.d;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class e {

    private e() {
    }

    public static boolean a(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return a(readHeader(in));
        } catch (IOException ex) {
            return false;
        }
    }

    public static boolean a(InputStream stream) {
        if (!stream.markSupported()) {
            return false;
        }
        try {
            stream.mark(4);
            byte[] header = readHeader(stream);
            stream.reset();
            return a(header);
        } catch (IOException ex) {
            return false;
        }
    }

    public static boolean a(byte[] bytes) {
        return bytes != null && bytes.length >= 4
                && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' && bytes[3] == '8';
    }

    private static byte[] readHeader(InputStream in) throws IOException {
        byte[] header = new byte[4];
        int read = 0;
        while (read < header.length) {
            int n = in.read(header, read, header.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return read == header.length ? header : new byte[0];
    }
}
