/*
 * Checks PageManager's paging arithmetic and how it reads the page number from the request
 * parameter. The page defaults to 1 when the parameter is absent and is read again on each call.
 */
package tech.elrator.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tech.elrator.core.msg.Request;
import tech.elrator.core.msg.ValidateException;

public class PageManagerTest {

    @Test
    public void pageNumberCountAndOffsetFromTheRequest() {
        Request request = new Request();
        PageManager pages = new PageManager(request, 10);
        assertEquals(1, pages.getPageNumber());
        request.setValue(PageManager.PAGE_PARAMETER, "3");
        assertEquals(3, pages.getPageNumber());

        assertEquals(0, pages.getTotalNumberOfPages(0));
        assertEquals(1, pages.getTotalNumberOfPages(10));
        // The page count rounds up: 21 items at 10 per page give 3 pages, and 0 items give 0.
        assertEquals(3, pages.getTotalNumberOfPages(21));
        // The first argument acts as the page and the second as the page count. The page is held
        // between 1 and the count before offset = (page - 1) × 10, so page 9 of 3 gives 20, page 0
        // gives 0, and a count of 0 gives 0.
        assertEquals(20, pages.getOffset(3, 3));
        assertEquals(0, pages.getOffset(0, 3));
        assertEquals(20, pages.getOffset(9, 3));
        assertEquals(0, pages.getOffset(2, 0));

        request.setValue(PageManager.PAGE_PARAMETER, "-2");
        try {
            pages.getPageNumber();
            throw new AssertionError("página inválida aceite");
        } catch (ValidateException e) {
            // A negative page raises ValidateException, whose text joins a code, the message and
            // the offending value.
            assertEquals("page-A Página indicada é inválida: -2", e.toString());
        }
    }
}
