/*
 * Writes a message containing accented characters to the console and to the default logger.
 */
package tech.elrator.core.util;

import tech.elrator.core.logger.Logger;

public class TestEncoding {

    public static void main(String[] args) {
        System.out.println("Encoding está a funcionar!!! Não há problemas!!!");
        Logger.getDefault().info("Encoding está a funcionar!!! Não há problemas!!!");
    }


}
