package tech.elrator.core.util;

import tech.elrator.core.msg.Request;
import tech.elrator.core.msg.ValidateException;

/**
 * Paging helper. listMax is the number of items per page and must not be zero, as it divides.
 */
public class PageManager {
    public static final String PAGE_PARAMETER = "page";
    private final int listMax; 
    private final Request request;

    public PageManager(Request request, int listMax) {
        super();
        this.request = request;
        this.listMax = listMax;
    }
    
    /**
     * Devolve o número de página a apresentar (tem por base o parâmetro PAGE).
     * @return Número da página a apresentar. Quando não existem dados devolve 1 como 
     * número de página que será sempre apresentada.
     */
    public int getPageNumber() {
        // A missing parameter means page 1. Text that fails StringUtil.isNumeric raises
        // ValidateException.
        String pageStr = request.getString(PAGE_PARAMETER);
        if (pageStr != null) {
            if (!StringUtil.isNumeric(pageStr)) {
                throw new ValidateException(PAGE_PARAMETER, "A Página indicada é inválida: " + pageStr);
            }
            return Integer.parseInt(pageStr);
        }
        return 1;
    }

    /**
     * Cálculo do número de páginas existentes.
     * @param count Número total de itens a apresentar.
     * @return número total de páginas a apresentar.
     */
    public int getTotalNumberOfPages(int count) {
        // Ceiling division: 25 items with listMax 10 give 2 + 1 = 3 pages, and 0 items give 0.
        return count/listMax + (count % listMax > 0?1:0);
    }
    
    /**
     * Cálculo do offset para a query.
     * @param page Página
     * @param numberOfPages Número total de páginas
     * @return Offset do bloco de dados a apresentar.
     */
    public int getOffset(int page, int numberOfPages) {
        // Page is clamped to 1..max(numberOfPages, 1), so with no pages the offset is 0. Page 3
        // with listMax 10 gives 20.
        if (page < 1) {
            page = 1;
        } else if (page > numberOfPages) {
            page = Math.max(numberOfPages, 1);
        }
        return (page-1) * listMax;        
    }

}
