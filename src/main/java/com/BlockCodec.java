/*
 * Contract for a keyed block transform: a caller sets key and IV for a mode, optionally sets
 * rounds and associated data, then processes blocks and finishes with doFinal.
 */
package com;

public interface BlockCodec {
    int getKeySize();

    int getBlockSize();

    /**
     * Zero tag bytes by default; codecs reporting isAead true would override this.
     */
    default int getTagSize() {
        return 0;
    }

    void setKey(int mode, byte[] key, byte[] iv) throws Exception;

    default void setRounds(int roundCount) throws Exception {
    }

    void processBlock(byte[] input, int inOffset, int inLen, byte[] output, int outOffset) throws Exception;

    default void updateAad(byte[] aad, int aadOffset, int aadLen) throws Exception {
    }

    /**
     * The default finish is a no-op, so plain block codecs need no final step.
     */
    default void doFinal(byte[] input, int inOffset, int inLen, byte[] output, int outOffset) throws Exception {
    }

    boolean isReady();

    default boolean isAead() {
        return false;
    }

    default boolean isStreaming() {
        return false;
    }
}
