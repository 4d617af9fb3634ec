package com.zenmevik.modules.sio;

/**
 * Callbacks from DataPackageParsing. receivedKNX gets uppercase hex text, or null when no value
 * was decoded.
 */
public interface ListeningSIO
{
    /*
    * @param String KNX group address
    * @param   String value (only text)
     */
    void receivedKNX(String aGroupAddress, String aValue);
    /*
    * @param SIOInput class (all 3 inputs)
    *
    * */
    void receivedInput(final SIOInput aInputs);

    /*
     * @param SIOOutput class (all 6 Outputs)
     *
     * */
    void receivedOutput(final SIOOutput aOutputs);
}
