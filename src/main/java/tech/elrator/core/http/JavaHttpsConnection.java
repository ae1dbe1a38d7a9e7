/*
 * Opens HTTPS connections that can present a client certificate and check the server against a
 * given truststore. setKeyStore and setTrustStore store the settings and switch on the matching
 * flag. At post time the inner thread loads the stores and builds key and trust manager factories
 * with one shared algorithm. It wraps them in an SSLContext for the set protocol and keeps the
 * socket factory, which createHttpConnection puts on HTTPS connections.
 */
package tech.elrator.core.http;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class JavaHttpsConnection extends JavaHttpConnection {

    /**
     * Passed to both KeyManagerFactory and TrustManagerFactory, so it must suit both stores; null
     * makes either init step throw.
     */
    private String _algorithm;
    private String _sslProtocol;

    private String _ksPath;
    private String _ksPass;
    private String _keyStoreType;

    private String _tsPath = null;
    private String _tsPass = null;
    private String _trustStoreType;

    private String _debugMode;

    /**
     * Changed only by the two store setters; while both stay false, doHttpPost builds no socket
     * factory and connections keep their defaults.
     */
    private boolean _requiresClientAutentication = false;
    private boolean _requiresServerAutentication = false;

    public JavaHttpsConnection(URL url) {
        super(url, false);
    }

    public void setAlgorithm(String algorithm) {
        this._algorithm = algorithm;
    }

    public void setSSLProtocol(String protocol) {
        this._sslProtocol = protocol;
    }

    /**
     * Nothing is read here, so a wrong path or password only surfaces as an exception from
     * doHttpPost.
     */
    public void setKeyStore(String ksAbsolutePath, String ksPassword, String ksType) {
        this._ksPath = ksAbsolutePath;
        this._ksPass = ksPassword;
        this._keyStoreType = ksType;

        this._requiresClientAutentication = true;
    }

    public void setTrustStore(String tsAbsolutePath, String tsPassword, String tsType) {
        this._tsPath = tsAbsolutePath;
        this._tsPass = tsPassword;
        this._trustStoreType = tsType;

        this._requiresServerAutentication = true;
    }

    /**
     * When non-null, doHttpPost copies it into the javax.net.debug system property, which applies
     * to the whole JVM.
     */
    public void setDebugMode(String debugMode) {
        this._debugMode = debugMode;
    }

    protected JavaHttpConnectionThread getConnectionThread() {
        return new JavaHttpsConnectionThread();
    }

    private class JavaHttpsConnectionThread extends JavaHttpConnectionThread implements Runnable {

        /**
         * Filled by the init methods during a post; they stay null for an unconfigured side, which
         * the null checks in doHttpPost rely on.
         */
        KeyManagerFactory _kmf = null;
        TrustManagerFactory _tmf = null;
        SSLSocketFactory _factory = null;

        public JavaHttpsConnectionThread() {
            super();
        }

        /**
         * The password must be non-null because its characters are taken. The stream is closed
         * even when load fails.
         */
        private KeyStore getKeyStore(String ksPath, String ksPassword, String ksType) throws GeneralSecurityException, IOException {
            KeyStore ks = KeyStore.getInstance(ksType);
            FileInputStream in = new FileInputStream(ksPath);
            try {
                ks.load(in, ksPassword.toCharArray());
            } finally {
                in.close();
            }
            return ks;
        }

        private void initKeyManagerFactory() throws GeneralSecurityException, IOException {
            //cria o gerenciador de certificados de chaves.
            if (_algorithm == null)
                throw new RuntimeException("Tipo de algoritmo não especificado!");
            if (_keyStoreType == null)
                throw new RuntimeException("Tipo de KeyStore não especificado!");

            KeyStore ks = getKeyStore(_ksPath, _ksPass, _keyStoreType);
            _kmf = KeyManagerFactory.getInstance(_algorithm);
            // The same password unlocks the store and the private keys in it, so keys under
            // another password make init fail.
            _kmf.init(ks, _ksPass.toCharArray());
        }

        private void initTrustManagerFactory() throws GeneralSecurityException, IOException {
            //cria o gerenciador de truststore
            if (_algorithm == null)
                throw new RuntimeException("Tipo de algoritmo não especificado!");
            if (_trustStoreType == null)
                throw new RuntimeException("Tipo de TrustStore não especificado!");

            KeyStore ks = getKeyStore(_tsPath, _tsPass, _trustStoreType);
            _tmf = TrustManagerFactory.getInstance(_algorithm);
            _tmf.init(ks);
        }

        private SSLContext initSSLContext(KeyManager[] kms, TrustManager[] tms) throws GeneralSecurityException {
            //initialize da factory de SSLContext c/ o Key/TrustManagerFactories.
            if (_sslProtocol == null)
                throw new RuntimeException("Protocolo de autenticação não foi definido!");
            SSLContext ctx = SSLContext.getInstance(_sslProtocol);
            // Null arrays or a null SecureRandom make SSLContext fall back to its installed
            // defaults.
            ctx.init(kms, tms, null);
            return ctx;
        }

        private void initSSLSocketFactory(KeyManager[] kms, TrustManager[] tms) throws GeneralSecurityException {
            SSLContext ctx = initSSLContext(kms, tms);
            //retorna o SSLSocketFactory do sslcontext inicializado.
            //guarda o socketfactory, que createHttpConnection seta na ligação a esta url.
            _factory = ctx.getSocketFactory();
        }

        protected HttpURLConnection createHttpConnection(URL url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // An http URL, or a post with no stores configured, gets the connection unchanged.
            if (_factory != null && connection instanceof HttpsURLConnection)
                ((HttpsURLConnection) connection).setSSLSocketFactory(_factory);
            return connection;
        }

        protected HttpResponse doHttpPost(URL url) throws IOException, GeneralSecurityException {
            if (_debugMode != null)
                System.setProperty("javax.net.debug", _debugMode);

            try {
                if (_requiresClientAutentication) {
                    initKeyManagerFactory();
                }

                if (_requiresServerAutentication) {
                    initTrustManagerFactory();
                }

                // With only setTrustStore called, kms is null and tms holds the truststore
                // managers. The server is checked against that store, while key managers come from
                // the defaults.
                if (_requiresClientAutentication || _requiresServerAutentication) {
                    KeyManager[] kms = (_kmf != null) ? _kmf.getKeyManagers() : null;
                    // without a configured truststore the default trust managers are used
                    TrustManager[] tms = (_tmf != null) ? _tmf.getTrustManagers() : null;
                    initSSLSocketFactory(kms, tms);
                }

                return super.doHttpPost(url);
            } finally {
                // A non-streaming connection is disconnected once the post ends, even when it
                // throws.
                if (myConnection != null && !isStreaming)
                    disconnect();
            }
        }

    }
}
