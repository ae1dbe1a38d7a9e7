package tech.elrator.core.http;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

import tech.elrator.core.logger.Logger;

/**
 * Leitura de um pedido multipart (envio de ficheiros) com o commons-fileupload.
 * Os campos e ficheiros lidos ficam em getItems().
 */
public class FileUpload {

    protected Logger logger;
    protected ServletFileUpload upload;
    protected List items = null;

    /**
     * @param logger onde se regista cada campo ou ficheiro recebido
     * @param maxUploadSize tamanho máximo do pedido, em bytes (-1 sem limite)
     * @param maxMemorySize tamanho acima do qual um ficheiro vai para tempDir
     * @param tempDir pasta dos ficheiros temporários
     */
    public FileUpload(Logger logger, int maxUploadSize, int maxMemorySize, File tempDir) {
        this.logger = logger;
        upload = new ServletFileUpload(new DiskFileItemFactory(maxMemorySize, tempDir));
        upload.setSizeMax(maxUploadSize);
    }

    /**
     * Devolve true se o pedido é um POST multipart.
     */
    public static boolean isUploadRequest(HttpServletRequest request) {
        return ServletFileUpload.isMultipartContent(request);
    }

    /**
     * Lê os campos e ficheiros do pedido.
     *
     * @throws FileUploadException se o pedido excede o tamanho máximo ou não
     * se consegue ler
     */
    public void uploadWithException(HttpServletRequest request) throws FileUploadException {
        items = upload.parseRequest(request);
        for (int i = 0; i < items.size(); i++) {
            FileItem item = (FileItem) items.get(i);
            logger.debug("UPLOAD " + item.getFieldName()
                    + (item.isFormField() ? "" : " (" + item.getName() + ", " + item.getSize() + " bytes)"));
        }
    }

    /**
     * Devolve os campos e ficheiros lidos (org.apache.commons.fileupload.FileItem),
     * ou null antes da leitura.
     */
    public List getItems() {
        return items;
    }
}
