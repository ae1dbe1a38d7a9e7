package tech.elrator.core.io;

/**
 * Interface para o processamento de um ficheiro identificado
 * pelo seu nome.
 */
public interface FileProcessor {
	/* Processa o ficheiro recebido e devolve o nome
	 * usado para identificar o ficheiro processado.
	 */
	public String process(String filename);

}
