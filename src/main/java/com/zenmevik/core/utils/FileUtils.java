package com.zenmevik.core.utils;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FileUtils {

    /**
     * Replaces the file's contents with text; the folder must exist.
     */
    public static void writeToFile(String path, String text) throws IOException {
        try (Writer writer = new FileWriter(path)) {
            writer.write(text);
        }
    }
}
