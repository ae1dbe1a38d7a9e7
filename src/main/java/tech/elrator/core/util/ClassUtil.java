package tech.elrator.core.util;

/**
 * Métodos de utilidade sobre classes.
 */
public final class ClassUtil {

    private ClassUtil() {
    }

    /**
     * Obtém o nome da classe sem o pacote (as classes internas e anónimas
     * mantêm o nome da classe que as contém, como em "Exemplo$1").
     */
    public static String getClassName(Class clazz) {
        String name = clazz.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
