package com.BriteTor.tommsframework.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * CRC-32 of a file, to tell whether a local copy of a shared file still matches the server's.
 */
public class Crc32Util {

    /**
     * Returns the file's CRC-32, or 0 when it cannot be read.
     */
    public static int computeFileCrc(String path) {
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(path)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                crc.update(buffer, 0, n);
            }
            return (int) crc.getValue();
        } catch (IOException e) {
            return 0;
        }
    }
}
