package tech.elrator.core.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parâmetros lidos de uma ou mais streams de propriedades; os lidos depois
 * substituem os anteriores.
 */
public class SimpleParameters extends Parameters {

    public SimpleParameters() {
        super();
    }

    public void read(InputStream in) throws IOException {
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }
}
