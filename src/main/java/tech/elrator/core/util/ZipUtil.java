/*
 * Compresses and decompresses Strings with Deflater and Inflater, mapping one char to one byte so
 * that the compressed bytes survive the trip through a String.
 */
package tech.elrator.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Compressão de Strings com o algoritmo deflate (formato zlib). As Strings
 * são convertidas de e para bytes um carácter por byte (ISO-8859-1).
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    public static String deflate(String value) throws IOException {
        Deflater deflater = new Deflater();
        deflater.setInput(StringUtil.toByteArray(value));
        // finish() marks the input as complete; without it finished() never becomes true and the
        // loop would not end.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[SystemParameters.FILE_BLOCK_SIZE];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // end() frees the deflater's native memory.
        deflater.end();
        return ByteUtil.toString(out.toByteArray());
    }

    public static String inflate(String value) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(StringUtil.toByteArray(value));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[SystemParameters.FILE_BLOCK_SIZE];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // No output while more input is needed means the data stopped before the end of
                // the compressed stream; without this check the loop would spin forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("Dados comprimidos incompletos");
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            // Malformed data comes out as an IOException, with the original exception as its
            // cause.
            throw new IOException(e.getMessage(), e);
        } finally {
            // end() runs on success and on failure alike.
            inflater.end();
        }
        return ByteUtil.toString(out.toByteArray());
    }
}
