/*
 * Integer codes 1 to 5 for five device variants, with no behavior of their own.
 */
package com.zenmevik.modules.eio;

public class EIOTypes {

    public static final int EIO_8 = 1;
    public static final int EIO_12 = 2;
    public static final int EIO_8S = 3;
    public static final int EIO_12S = 4;
    public static final int EIO_12D = 5;

}
