package tech.elrator.core.util;

import com.sun.mail.util.LineInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import tech.elrator.core.io.ClasspathResourceFactory;
import tech.elrator.core.io.ResourceNotFoundException;
import tech.elrator.core.logger.Logger;

/**
 * Classe de lógica para carregar dinâmicamento uma lista de resource bundles para poder ser 
 * tratada não só diretamente mas possibilitando a inclusão de outros resource bundles com a 
 * directiva "include()" nas primeiras linhas. Ex: include(mybundles.coolData)
 */
public final class ResourceBundleWraper {

    /**
     * Last fallback for keys that no bundle has.
     */
    protected static final Map<String, String> extraBundle = new HashMap<String, String>();
    /**
     * Both caches are keyed "bundleName::locale" and shared by all instances.
     */
    private static Map<String, Map<String, ResourceBundle>> bundlesCache = new HashMap<String, Map<String, ResourceBundle>>();
    private static Map<String, String> nonExistentBundles = new HashMap<String, String>();

    private final String originalBundleName;

    private Map<String, ResourceBundle> bundlePool;

    /**
     * Construtor da classe
     * @param bundleClassLoader Class loader para obter os recursos
     * @param bundleName O nome do bundle
     * @param locale Locale a utilizar
     */
    public ResourceBundleWraper(final ClassLoader bundleClassLoader, final String bundleName, final Locale locale) {
        // "a.b.msgs" becomes "/a/b/msgs", which is read below as "/a/b/msgs.properties".
        originalBundleName = "/" + bundleName.replace('.', '/');

        // A bundle once found missing is not looked up again. bundlePool stays null, so get
        // returns null.
        if (nonExistentBundles.get(bundleName + "::" + locale) != null) {
            return;
        }

        // Se já existe uma versão guardada da pool no cache 
        if (bundlesCache.get(bundleName + "::" + locale) != null) {
            bundlePool = bundlesCache.get(bundleName + "::" + locale);
        } else {
            Map<String, ResourceBundle> bundlePoolTemp = new LinkedHashMap<String, ResourceBundle>();

            InputStream input;

            try {
                ClasspathResourceFactory loader = new ClasspathResourceFactory();
                // The raw file is read only to find include lines; the values come from
                // ResourceBundle.
                input = loader.getResourceStream(originalBundleName + ".properties");
            } catch (ResourceNotFoundException e) {
                nonExistentBundles.put(bundleName + "::" + locale, bundleName + "::" + locale);
                return;
            }

            // Obter o resource bundle para este bundle.
            bundlePoolTemp.put(originalBundleName, ResourceBundle.getBundle(bundleName, locale, bundleClassLoader));

            // Tratar o tag include 
            try {
                // Includes are added after the bundle itself, in file order, and the LinkedHashMap
                // keeps that order for lookup. A failed include is only logged, and the pool is
                // cached with whatever loaded before it.
                handleIncludeDirectives(input, bundleClassLoader, locale, originalBundleName, bundlePoolTemp);
            } catch (Exception e) {
                Logger.getDefault().error(e);
            } finally {
                try {
                    input.close();
                } catch (IOException ignore) {
                    // ignora o erro
                }
            }

            // Coloca a pool validada numa pool estática para não ter que refazer a query
            bundlesCache.put(bundleName + "::" + locale, bundlePoolTemp);
            bundlePool = bundlePoolTemp;
        }
    }

    /**
     * Reads lines from the top while each one is "include(name)"; the first empty or other line
     * ends the scan. The name is a base name as ResourceBundle.getBundle expects, e.g.
     * include(mybundles.coolData).
     */
    private void handleIncludeDirectives(final InputStream input, final ClassLoader bundleClassLoader, final Locale locale, final String originalBundleName,
                                         final Map<String, ResourceBundle> bundlePool) throws IOException {
        if (input != null) {
            LineInputStream lineInput = new LineInputStream(input);
            String line = lineInput.readLine();

            // Obter a lista de bundles para processar
            while (!StringUtil.isEmpty(line)) {
                if (line.startsWith("include(") && line.endsWith(")")) {
                    String include = line.substring("include(".length(), line.lastIndexOf(")"));

                    if (include == null)
                        throw new IllegalArgumentException("Resource bundle " + originalBundleName + " - Tag de include vazia");

                    bundlePool.put(include, ResourceBundle.getBundle(include, locale, bundleClassLoader));

                    line = lineInput.readLine();
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Obtém a string correspondente no resource bundle
     *
     * @param key A chave da resource bundle
     * @return O valor associado
     */
    public String get(final String key) {
        // The first bundle in pool order that has the key wins, then extraBundle is tried. A key
        // found nowhere is logged and returned as its own value.
        String value = null;

        if (bundlePool == null) return null;

        Set<String> bundleNames = bundlePool.keySet();

        for (String bundleName : bundleNames) {

            try {
                value = bundlePool.get(bundleName).getString(key);
            } catch (MissingResourceException ignore) {
                // ignora o erro
                continue;
            }

            break;
        }

        if (value == null) {
            value = extraBundle.get(key);
        }

        if (value == null) {
            Logger logger = Logger.getDefault().getWrapper();
            logger.push(originalBundleName);
            logger.error(0L, String.format("errorMessage=\"%s\"] [operationResult=OK", "Could not find property " + key));
            return key;
        }

        return value;
    }

}
