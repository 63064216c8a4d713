/*
 * Holds one static method, provide, whose empty body does nothing.
 */
package com.zenbevel.snail.im.config;

public class ExtraOptions {
    
    public static void provide() {
    }
}
