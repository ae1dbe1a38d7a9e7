/*
 * Checks amount and percentage fields, which print a whole number with a fixed count of decimals:
 * 150 in PTEField prints 1$50, 123456 with two decimals prints 1234,56, and 98765 with three
 * decimals and a dot prints 98.765. Also checks that setting an equal amount leaves the field
 * unmodified, and which typed euro amounts EuroField accepts.
 */
package tech.elrator.core.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoneyFieldTest {

    @Test
    public void moneyAndPercentFormatWithTheirPrecisionAndSeparator() {
        assertEquals("1$50", new PTEField("p", "150").toString());
        assertEquals("1234,56", new MoneyField("m", "123456", 2).toHtml());
        MoneyField money = new MoneyField("m", '.', 3);
        money.setValue(98765L);
        assertEquals("98.765", money.format());

        assertTrue(PercentField.isValid("12,5", 1));
        assertFalse(PercentField.isValid("12.5", 1) || PercentField.isValid("1234,5", 1) || PercentField.isValid("12,", 1));
        PercentField percent = PercentField.fromValidPercent("taxa", "12,5");
        assertEquals("12,5", percent.toString());
        assertEquals("12,5%", percent.toHtml());
    }

    @Test
    public void settingAnAmountMarksTheFieldModified() {
        MoneyField money = new MoneyField("m", "150", 2);
        money.setValue(150L);
        assertFalse(money.isModified());
        money.setValue("275");
        assertTrue(money.isModified());
    }

    @Test
    public void euroAmountsAsTyped() {
        String[] valid = {"1.234,56", "1234,5", "12", "-3,20", "1.234.567", " 7,00 "};
        // Groups after a dot must have three digits and decimals at most two, so 12.34, 1.2345 and
        // 12,345 fail; an integer part is required.
        String[] invalid = {"12,345", "1,234.56", "12.34", "1.2345", "abc", "", ",5", null};
        for (int i = 0; i < valid.length; i++) {
            assertTrue(valid[i], EuroField.isValid(valid[i]));
        }
        for (int i = 0; i < invalid.length; i++) {
            assertFalse(invalid[i], EuroField.isValid(invalid[i]));
        }
    }
}
