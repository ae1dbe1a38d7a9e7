package tech.elrator.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Operações comuns sobre ficheiros.
 */
public final class FileUtil {

    public static final int DEFAULT_BUFFER_SIZE = 8192;

    private FileUtil() {
    }

    /**
     * Lê o ficheiro inteiro.
     */
    public static byte[] readBinaryFile(File file) throws IOException {
        byte[] content = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < content.length) {
                int read = in.read(content, offset, content.length - offset);
                if (read == -1) {
                    throw new IOException("Fim inesperado do ficheiro " + file);
                }
                offset += read;
            }
        }
        return content;
    }

    /**
     * Escreve o conteúdo no ficheiro, substituindo o que lá estiver.
     */
    public static void writeBinaryFile(File file, byte[] content) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
    }

    /**
     * Caminho com '/' como separador.
     */
    public static String getNormalizedPath(String path) {
        return path.replace('\\', '/');
    }
}
