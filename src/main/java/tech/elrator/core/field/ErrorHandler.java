package tech.elrator.core.field;

import java.util.Vector;

/**
 * <p>
 * Permite gerir erros de validação
 * </p>
 * 
 */
public interface ErrorHandler {

   /**
    * ListErrorHandler starts with this limit until setMaxErrors changes it.
    */
   public final static int DEFAULT_MAX_ERRORS = 100; 

   /** 
    * Remove todos os erros
    */ 
   public void clear();

   /**
    * Obter erros, se existirem
    */
   public Object getError(int pos);

   /**
    * Obter todos os erros acumulados 
    */
   public Vector getErrors();

   /**
    * Define um callbak nos erros
    */
   public void error(Object obj);

   /**
    * Número máximo de erros acumulados 
    * Se o valor for -1 não existem limites ao número de erros. 
    * Quando o número de erros for atingido instancia uma 
    * excepção MaxErrorsExceededException.
    *
    * @return número máximo de erros acumulados
    */
   public int getMaxErrrors();

   /**
    * Número máximo de erros acumulados
    *
    * @param maxErrors numero máximo de erros acumulados
    */
   public void setMaxErrors(int maxErrors);
 
}
