package tech.elrator.core.logger;

/**
 * Níveis de registo, do mais detalhado ao mais grave.
 */
public enum Level {
    FINEST, DEBUG, INFO, WARNING, ERROR
}
