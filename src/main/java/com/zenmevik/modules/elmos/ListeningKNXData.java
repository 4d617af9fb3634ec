/*
 * Receives each chunk of unsigned byte values read from the socket.
 */
package com.zenmevik.modules.elmos;

public interface ListeningKNXData
{
     void parse(int[] aBufferArray);

}
