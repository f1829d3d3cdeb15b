/*
 * Supplies the name that EcdsaSignature.init compares to pick a signature algorithm. The static
 * initializer builds it once from a character literal, and algorithmName returns that same
 * interned string on every call.
 */
package com;

public class EcdsaAlgorithmThree extends EcdsaSignature {

    @Override
    String algorithmName() {
        return algorithmName;
    }

    private static final String algorithmName;

    static {
        // XOR-obscured literal
        char[] cs = "".toCharArray();
        for (int q = 0; q < cs.length; q++) {
            int state;
            switch (q % 7) {
                case 0:
                    state = 30;
                    break;
                case 1:
                    state = 95;
                    break;
                case 2:
                    state = 11;
                    break;
                case 3:
                    state = 93;
                    break;
                case 4:
                    state = 120;
                    break;
                case 5:
                    state = 56;
                    break;
                default:
                    state = 35;
                    break;
            }
            // Each character is XORed with 27 XOR the table value for its position modulo 7, so
            // position 8 uses the case 1 value, as position 1 does.
            cs[q] = (char) (cs[q] ^ (27 ^ state));
        }
        // Interning gives equal names one String instance, though init compares them with equals.
        algorithmName = (new String(cs)).intern();
    }

}
