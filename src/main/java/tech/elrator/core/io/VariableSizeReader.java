package tech.elrator.core.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

/**
 * Lê de um reader blocos de texto com o comprimento pedido em cada leitura
 * (campos de um registo de comprimento fixo).
 */
public class VariableSizeReader {

    private final Reader reader;

    public VariableSizeReader(Reader reader) {
        this.reader = reader;
    }

    /**
     * Lê os próximos length caracteres.
     *
     * @throws EOFException se os dados acabarem antes de length caracteres
     */
    public String readString(int length) throws IOException {
        char[] buffer = new char[length];
        int read = 0;
        while (read < length) {
            int n = reader.read(buffer, read, length - read);
            if (n == -1) {
                throw new EOFException("Fim dos dados: lidos " + read + " de " + length + " caracteres");
            }
            read += n;
        }
        return new String(buffer);
    }
}
