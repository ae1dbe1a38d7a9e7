/*
 * Checks single fields of a Request for presence, length, numeric form, int range, allowed values
 * and euro format. Each failing check throws ValidateException with a Portuguese message built
 * from the field description. Each check reads the field with getString. Every check except
 * checkNull passes when that value is null, so a required field needs checkNull alongside the
 * other checks. The checks share no state besides the request, so callers can run them in any
 * order.
 */
package tech.elrator.core.field;

import java.util.List;

import tech.elrator.core.msg.Request;
import tech.elrator.core.msg.ValidateException;
import tech.elrator.core.util.ListUtil;
import tech.elrator.core.util.StringUtil;

public class RequestValidator {
	
	/**
	 * The request that every check reads; it is set once, by the constructor.
	 */
	protected Request _request;
    
	public RequestValidator(Request request) {
		_request=request;
	}

    public void checkNull(String fieldName, String fieldDescription) throws ValidateException {
        // An empty string counts as missing here, as null does.
        if(_request.getString(fieldName)==null || _request.getString(fieldName).length()==0) {
        	throw new ValidateException(fieldName, "O campo "+fieldDescription+" tem que estar preenchido.");
        }
    }
    public void checkMinLength(String fieldName, String fieldDescription, int size) {
        // Only null is skipped, so an empty string is still measured: with size 3, "" fails while
        // a null field passes.
        if((_request.getString(fieldName)!=null) && (_request.getString(fieldName).length()<size)) {
        	throw new ValidateException(fieldName, "O campo "+fieldDescription+" deve ter pelo menos "+size+" carateres.");
        }
    }
    public void checkMaxLength(String fieldName, String fieldDescription, int size) {
        if((_request.getString(fieldName)!=null) && (_request.getString(fieldName).length()>size)) {
        	throw new ValidateException(fieldName, "O campo "+fieldDescription+" não pode exceder "+size+" carateres.");
        }
    }
    public void checkNumeric(String fieldName, String fieldDescription) {
        if((_request.getString(fieldName)!=null) && (!StringUtil.isNumeric(_request.getString(fieldName)))) {
        	throw new ValidateException(fieldName, "O campo "+fieldDescription+" tem que ser numérico.");
        }        
    }
    public void checkMinValue(String fieldName, String fieldDescription, int minValue) {
        // The comparison parses the text through Request.getInt. Running checkNumeric first keeps
        // non-numeric text out of that parse.
        if((_request.getString(fieldName)!=null) && (_request.getInt(fieldName)<minValue)) {
        	throw new ValidateException(fieldName, "O campo "+fieldDescription+" deve ser maior ou igual a "+minValue+".");
        }
    }
    public void checkMaxValue(String fieldName, String fieldDescription, int maxValue) {
        if((_request.getString(fieldName)!=null) && (_request.getInt(fieldName)>maxValue)) {
        	throw new ValidateException(fieldName, "O campo "+fieldDescription+" deve ser menor ou igual a "+maxValue+".");
        }
    }
    public void checkPossibleValues(String fieldName, String fieldDescription, String possibleValues) {
    	// List.contains compares with equals against the pieces that ListUtil.toList makes by
    	// splitting on commas, so the field must match one piece exactly.
    	List possibleValuesList=ListUtil.toList(possibleValues, ",");
        if((_request.getString(fieldName)!=null) && (!possibleValuesList.contains(_request.getString(fieldName)))) {
        	throw new ValidateException(fieldName, "O campo "+fieldDescription+" deve corresponder a um destes valores: "+possibleValues+".");
        }
    }
    public void checkEuro(String fieldName, String fieldDescription) {
        if((_request.getString(fieldName)!=null) && (!EuroField.isValid(_request.getString(fieldName)))) {
        	throw new ValidateException(fieldName, "O campo "+fieldDescription+" deve conter um valor válido em euros.");
        }
    }
    
}
