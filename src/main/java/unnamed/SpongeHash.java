/*
 * Computes a sponge hash. The input is XORed into a 200-entry state in rate-sized blocks, with a
 * permutation after each full block; the state is then padded and squeezed for outputBits/8 bytes.
 * permute regroups the state into a 5 by 5 grid of BigInteger lanes, each built from eight
 * entries, runs round, and writes the lanes back. The state is local to hash, so calls share only
 * the static roundConstant used in the χ step.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;

public class SpongeHash {
    private static BigInteger roundConstant;

    // The constant is stored scrambled and unscrambled on class load
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 23;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 27;
                    break;
                case 4:
                    mask = 121;
                    break;
                case 5:
                    mask = 104;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (5 ^ mask));
        }
        roundConstant = new BigInteger(new String(chars).intern());
    }
    
    // Calculate the hash of the provided input
    public byte[] hash(byte[] key, SpongeParams params)
    {
        byte[] input = key;
         
        int[] S = new int[200];  // state, starts as all zeros
         
        // Absorb
         
        int[] P = BigIntCodec.toUnsignedInts(input);  // convert the input bytes into ints
         
        // For example, rateBits 1088 gives 136 bytes per block.
        int rateBytes = params.rateBits() / 8;
         
        int n = 0;
        int offset = 0;
        while (offset < P.length)
        {
            // With 300 input entries and rateBytes 136, two blocks of 136 are permuted and 28
            // entries remain, leaving n = 28 for padding. Input whose length is a multiple of the
            // rate, including empty input, leaves n = 0.
            n = Math.min(P.length - offset, rateBytes);
             
            // xor S and the current block
            for (int j=0;j<n;j++)
                S[j] = S[j] ^ P[j + offset];
             
            offset += n;
             
            // a full block is permuted right away
            if (n == rateBytes) {
                permute(S);
                n = 0;
            }
        }
 
        // Pad
         
        S[n] = S[n] ^ params.padByte();
         
        // When the pad byte has its top bit set and lands on the last rate position, the state is
        // permuted before the closing 0x80 is XORed into that same position.
        if (((params.padByte() & 0x80) != 0) && (n == rateBytes-1))
            permute(S);
         
        S[rateBytes - 1] = S[rateBytes - 1] ^ 0x80;
         
        permute(S);
 
        // Squeeze
 
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // outputBits 256 gives 32 bytes; with a rate of 136 this fits in one block, so no extra
        // permutation runs.
        int outLength = params.outputBits()/8;
        while (outLength > 0) {
            int outLen = Math.min(outLength, rateBytes);
 
            for (int i=0;i<outLen;i++) {
                // Only the low eight bits of each state entry are emitted.
                out.write((byte) S[i]);
            }
 
            outLength -= outLen;
 
            if (outLength > 0)
                permute(S);
        }
         
        // Output
         
        return out.toByteArray(); 
    }    
 
     
    private void permute(int[] S)
    {
        BigInteger[][] A = new BigInteger[5][5];
         
        for (int x=0;x<5;x++)
            for (int y=0;y<5;y++) {
                int[] lane = new int[8];
                // Lane (x, y) covers entries 8 * (x + 5y) through the next seven, so the 25 lanes
                // tile all 200 entries; lane (4, 4) starts at 192.
                System.arraycopy(S, 8 * (x + 5 * y), lane, 0, lane.length);
                 
                A[x][y] = BigIntCodec.toBigInteger(lane);
            }
         
        round(A);
 
        // The state is cleared first, so any position that a shorter returned lane does not
        // overwrite ends up zero instead of keeping its pre-round value.
        Arrays.fill(S, 0);
 
        for (int x=0;x<5;x++)
            for (int y=0;y<5;y++) {
                int[] lane = BigIntCodec.toIntArray(A[x][y]);
                System.arraycopy(lane, 0, S, 8 * (x + 5 * y), lane.length);
            }
    }
     
 
    private void round(BigInteger[][] A)
    {
        int roundConstantLFSR = 0x01;
         
        // Each of the 24 rounds applies θ, then ρ and π, then χ, then ι to A in place.
        for (int i=0;i < 24;i++)
        {
            // θ
            BigInteger[] C = new BigInteger[5];
            BigInteger[] D = new BigInteger[5];
             
            for (int x=0;x<5;x++)
                C[x] = A[x][0].xor(A[x][1]).xor(A[x][2]).xor(A[x][3]).xor(A[x][4]);
 
            for (int x=0;x<5;x++)
                D[x] = C[(x + 4) % 5].xor(BigIntCodec.rotate(C[(x + 1) % 5], 1));
             
            for (int x=0;x<5;x++)
                for (int y=0;y<5;y++)
                    A[x][y] = A[x][y].xor(D[x]);
 
             
            // ρ and π
            int x = 1, y = 0;
             
            BigInteger current = A[x][y];
             
            // Walks 24 lanes starting at (1, 0), each step moving to (y, 2x + 3y mod 5) and
            // placing the previous lane there, rotated. Lane (0, 0) maps to itself, so the walk
            // never visits it.
            for (int t=0;t<24;t++) {
                int X = x;
                x = y;
                y = (2*X + 3*y) % 5;
                 
                BigInteger temp = A[x][y];
                 
                // The rotation offsets are triangular numbers: t = 0, 1 and 2 give 1, 3 and 6.
                int shift = ((t+1)*(t+2)/2);
                A[x][y] = BigIntCodec.rotate(current, shift);
                 
                current = temp;
            }
             
            // χ
            for (y=0;y<5;y++) {
                BigInteger[] temp = new BigInteger[5];
                 
                for (x=0;x<5;x++)
                    temp[x] = A[x][y];
                 
                // Each lane is combined with its two row neighbours at x + 1 and x + 2, using
                // roundConstant. temp holds the row's values from before this step, so updates
                // within the row do not feed into each other.
                for (x=0;x<5;x++)
                    A[x][y] = temp[x].xor(
                            temp[(x + 1) % 5].xor(roundConstant).and(
                                temp[(x + 2) % 5]));
            }
             
            // ι
            for (int j=0;j<7;j++) {
                // Shifts the register left and XORs in 0x71 when the top bit was set; mod 256
                // keeps it to eight bits.
                roundConstantLFSR = ((roundConstantLFSR << 1) ^ ((roundConstantLFSR >> 7)*0x71)) %
                    256;
                 
                // j = 0 to 6 gives bit positions 0, 1, 3, 7, 15, 31 and 63.
                int bitPosition = (1 << j)-1;
                 
                if ((roundConstantLFSR & 2) != 0)
                    A[0][0] = A[0][0].xor(new BigInteger("")
                            .shiftLeft(bitPosition));
            }
        }        
    }     
}
