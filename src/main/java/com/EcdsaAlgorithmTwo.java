/*
 * Supplies the name that EcdsaSignature.init compares to pick a signature algorithm. The static
 * initializer builds it once from a character literal, and algorithmName returns that same
 * interned string on every call.
 */
package com;

public class EcdsaAlgorithmTwo extends EcdsaSignature {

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
                    state = 124;
                    break;
                case 1:
                    state = 15;
                    break;
                case 2:
                    state = 3;
                    break;
                case 3:
                    state = 124;
                    break;
                case 4:
                    state = 118;
                    break;
                case 5:
                    state = 103;
                    break;
                default:
                    state = 23;
                    break;
            }
            // Each character is XORed with 83 XOR the table value for its position modulo 7, so
            // positions 0, 7 and 14 share one mask.
            cs[q] = (char) (cs[q] ^ (83 ^ state));
        }
        // Interning gives equal names one String instance, though init compares them with equals.
        algorithmName = (new String(cs)).intern();
    }
}
