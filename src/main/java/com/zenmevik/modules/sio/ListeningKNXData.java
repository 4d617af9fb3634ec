/*
 * Entry point through which raw serial port values reach a frame parser.
 */
package com.zenmevik.modules.sio;

public interface ListeningKNXData
{
    void parse(final int[] aData);
}
