package tech.elrator.core.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

/**
 * Reader que reconhece a marca de ordem de bytes (BOM) UTF-8, UTF-16 ou
 * UTF-32 no início da stream, a salta e lê com essa codificação; sem marca,
 * lê com a codificação por omissão.
 */
public class UnicodeReader extends Reader {

    private static final int BOM_SIZE = 4;

    private final PushbackInputStream in;
    private final String defaultEncoding;
    private InputStreamReader reader;

    public UnicodeReader(InputStream in, String defaultEncoding) {
        this.in = new PushbackInputStream(in, BOM_SIZE);
        this.defaultEncoding = defaultEncoding;
    }

    /**
     * Lê a marca de ordem de bytes e cria o reader da codificação.
     */
    private void init() throws IOException {
        if (reader != null) {
            return;
        }
        byte[] bom = new byte[BOM_SIZE];
        int read = 0;
        int n;
        while (read < BOM_SIZE && (n = in.read(bom, read, BOM_SIZE - read)) != -1) {
            read += n;
        }
        String encoding = defaultEncoding;
        int bomLength = 0;
        if (read >= 4 && bom[0] == 0 && bom[1] == 0 && (bom[2] & 0xFF) == 0xFE && (bom[3] & 0xFF) == 0xFF) {
            encoding = "UTF-32BE";
            bomLength = 4;
        } else if (read >= 4 && (bom[0] & 0xFF) == 0xFF && (bom[1] & 0xFF) == 0xFE && bom[2] == 0 && bom[3] == 0) {
            encoding = "UTF-32LE";
            bomLength = 4;
        } else if (read >= 3 && (bom[0] & 0xFF) == 0xEF && (bom[1] & 0xFF) == 0xBB && (bom[2] & 0xFF) == 0xBF) {
            encoding = "UTF-8";
            bomLength = 3;
        } else if (read >= 2 && (bom[0] & 0xFF) == 0xFE && (bom[1] & 0xFF) == 0xFF) {
            encoding = "UTF-16BE";
            bomLength = 2;
        } else if (read >= 2 && (bom[0] & 0xFF) == 0xFF && (bom[1] & 0xFF) == 0xFE) {
            encoding = "UTF-16LE";
            bomLength = 2;
        }
        if (read > bomLength) {
            in.unread(bom, bomLength, read - bomLength);
        }
        reader = new InputStreamReader(in, encoding);
    }

    public int read(char[] buffer, int offset, int length) throws IOException {
        init();
        return reader.read(buffer, offset, length);
    }

    public void close() throws IOException {
        if (reader != null) {
            reader.close();
        } else {
            in.close();
        }
    }
}
