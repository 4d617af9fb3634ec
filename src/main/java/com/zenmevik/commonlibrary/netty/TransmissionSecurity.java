/*
 * Bundles transmission encryption settings: a key-generator algorithm, a raw key, and separate
 * switches for decrypting incoming and encrypting outgoing data. The only constructor sets all
 * four fields, so the AES and false initial values are always overwritten.
 */
package com.zenmevik.commonlibrary.netty;

import com.zenmevik.core.utils.SecurityUtils;

public class TransmissionSecurity {

    public SecurityUtils.KeyGeneratorAlgorithms mKeyGeneratorAlgorithms = SecurityUtils.KeyGeneratorAlgorithms.AES;

    public byte[] cryptoKey;
    public boolean useDecryptionOnIncommingTransmission = false;
    public boolean useEncryptionOnOutgoingTransmission = false;

    public TransmissionSecurity(
            SecurityUtils.KeyGeneratorAlgorithms algo,
            byte[] key,
            boolean useDecOnIncomming,
            boolean useEncOnOutgoing) {

        this.mKeyGeneratorAlgorithms = algo;
        this.cryptoKey = key;
        this.useDecryptionOnIncommingTransmission = useDecOnIncomming;
        this.useEncryptionOnOutgoingTransmission = useEncOnOutgoing;
    }
}
