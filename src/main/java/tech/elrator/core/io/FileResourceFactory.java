/*
 * Serves resources as files: getFile keeps an absolute name as it is, resolves a relative one
 * under the base directory, and requires an existing regular file. Both the stream and the
 * one-element path set come from it, so a missing file always ends in ResourceNotFoundException.
 */
package tech.elrator.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * Localiza recursos como ficheiros relativos a uma directoria base.
 */
public class FileResourceFactory implements ResourceFactory {

    private final File baseDirectory;

    /**
     * Recursos relativos à directoria de trabalho.
     */
    public FileResourceFactory() {
        // The base directory is the JVM working directory, read once at construction.
        this(System.getProperty("user.dir"));
    }

    public FileResourceFactory(String baseDirectory) {
        this.baseDirectory = new File(baseDirectory);
    }

    private File getFile(String name) throws ResourceNotFoundException {
        File file = new File(name);
        if (!file.isAbsolute()) {
            file = new File(baseDirectory, name);
        }
        // isFile is false both for directories and for missing paths, so each is reported as not
        // found.
        if (!file.isFile()) {
            throw new ResourceNotFoundException("Ficheiro não encontrado: " + file);
        }
        return file;
    }

    public InputStream getResourceStream(String file) throws ResourceNotFoundException {
        try {
            return new FileInputStream(getFile(file));
        } catch (FileNotFoundException e) {
            // Covers a file that disappears or can't be opened after the check in getFile.
            throw new ResourceNotFoundException(e.getMessage());
        }
    }

    public Set getResourcePaths(String name) throws ResourceNotFoundException {
        return Collections.singleton(getFile(name).getPath());
    }

    public long lastModified(File file) {
        return file.lastModified();
    }
}
