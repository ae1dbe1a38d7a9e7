/*
 * Unchecked exception carrying an error id and an optional line and column, where -1 means unset.
 * Constructors without an id use DEFAULT_ERROR_ID. toString builds "id-message:line,column" and
 * leaves out the parts that are unset.
 */
package tech.elrator.core.field;

public class ValidationException extends RuntimeException {
    
    private static final long serialVersionUID=-268820800986627330L;
    public static final String DEFAULT_ERROR_ID="X00";
    
    /**
     * Only exactly -1 counts as unset, so 0 is printed as a real position.
     */
    protected int line=-1;
    protected int column=-1;
    /**
     * Null only when a constructor is given a null id; toString then drops the prefix.
     */
    protected String errorId;

    public ValidationException(String message) {
        this(DEFAULT_ERROR_ID, message);
    }
    
    public ValidationException(String message, Throwable cause) {
        this(DEFAULT_ERROR_ID, message, cause);
    }
    
    public ValidationException(String errorId, String message) {
        super(message);
        this.errorId=errorId;
    }
    
    public ValidationException(String errorId, String message, Throwable cause) {
        super(message, cause);
        this.errorId=errorId;
    }
    
    public ValidationException(String errorId, String message, int line) {
        super(message);
        this.errorId=errorId;
        this.line=line;
    }
    
    public ValidationException(String errorId, String message, int line, Throwable cause) {
        super(message, cause);
        this.errorId=errorId;
        this.line=line;
    }
    
    public ValidationException(String errorId, String message, int line, int column) {
        super(message);
        this.errorId=errorId;
        this.line=line;
        this.column=column;
    }
    
    public ValidationException(String errorId, String message, int line, int column, Throwable cause) {
        super(message, cause);
        this.errorId=errorId;
        this.line=line;
        this.column=column;
    }
    
    public String getErrorId() {
        return errorId;
    }
    
    public int getLine() {
        return line;
    }
    
    public int getColumn() {
        return column;
    }
    
    public String toString() {
        StringBuffer buffer=new StringBuffer();
        if(errorId!=null) {
            buffer.append(errorId).append("-");            
        }
        // A null message is appended as the text "null".
        buffer.append(super.getMessage());
        if(line!=-1) {
            buffer.append(":").append(line);
        }
        // A column is printed only when a line is set too, so output never reads "X00-Bad,4".
        if(column!=-1 && line!=-1) {
            buffer.append(",").append(column);
        }
        return buffer.toString();
    }

}
