package tech.elrator.core.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Escreve o conteúdo no ficheiro, substituindo o que lá estiver.
     */
    public static void writeBinaryFile(File file, byte[] content) throws IOException {
        Files.write(file.toPath(), content);
    }

    /**
     * Caminho com '/' como separador.
     */
    public static String getNormalizedPath(String path) {
        return path.replace('\\', '/');
    }
}
