/*
 * Reduces a byte array of packed three-byte pixels to a 256-colour palette by training 256
 * neurons, each holding three channels plus a colour number. The constructor spreads the neurons
 * along the grey diagonal. learn then pulls winners and their neighbours toward sampled pixels.
 * unbiasNetwork scales the neurons back to 0..255 and numbers them. buildNetIndex sorts them on
 * channel 1 for fast lookup. quantize runs these steps in that order. findNearest maps a colour to
 * a palette index and only works after buildNetIndex.
 */
package com;

/**
 * Neural-network color quantizer that builds a 256-entry colormap from the given pixels.
 */
public class ColorQuantizer {
    protected int alphaDecay;
    protected byte[] pixels;
    protected int pixelCount;
    protected int sampleFactor;
    protected int[][] network;
    protected int[] netIndex;
    protected int[] bias;
    protected int[] freq;
    protected int[] radPower;

    public ColorQuantizer(byte[] thePicture, int len, int sample) {
        netIndex = new int[256];
        bias = new int[256];
        freq = new int[256];
        radPower = new int[32];
        pixels = thePicture;
        pixelCount = len;
        sampleFactor = sample;
        // Neurons live in a 16x scaled space matching the <<4 applied to samples in learn; (i <<
        // 12) / 256 is i * 16, so neuron 128 starts at 2048 on all three channels.
        network = new int[256][];    /* initialize network in red-green-blue space */

        for (var i = 0; i < 256; i++) {
            network[i] = new int[4];
            var p = network[i];
            p[0] = p[1] = p[2] = (i << 12) / 256;
            // Every neuron starts with equal frequency and zero bias, so no neuron is favoured in
            // findWinner at first.
            freq[i] = 256;
            bias[i] = 0;
        }
    }

    public byte[] buildColormap() {
        var map = new byte[3 * 256];
        var index = new int[256];

        for (var i = 0; i < 256; i++) {
            // Inverts the colour numbers written by unbiasNetwork, so the map is emitted in
            // original neuron order rather than sorted order; this needs unbiasNetwork to have run
            // first.
            index[network[i][3]] = i;
        }

        var k = 0;

        for (var i = 0; i < 256; i++) {
            var j = index[i];
            map[k++] = (byte) (network[j][0]);
            map[k++] = (byte) (network[j][1]);
            map[k++] = (byte) (network[j][2]);
        }

        return map;
    }

    /**
     * Insertion sort of network and building of netindex[0..255] (to do after unbias)
     */
    public void buildNetIndex() {
        var previ = 0;
        var i = 0;

        // Selection step: each pass finds the smallest channel-1 value among positions pi..255 and
        // swaps it into position pi, so channel 1 ends ascending.
        for (var pi = 0; pi < 256; pi++) {
            var p = network[pi];
            var smallpos = pi;
            var smallval = p[1]; /* index on g */
            /* find smallest in i..255 */

            for (var j = pi + 1; j < 256; j++) {
                var q = network[j];

                if (q[1] < smallval) {
                    smallpos = j;
                    smallval = q[1]; /* index on g */
                }
            }

            var q = network[smallpos];

            /* swap p (i) and q (smallpos) entries */

            if (pi != smallpos) {
                var j = q[0];
                q[0] = p[0];
                p[0] = j;
                j = q[1];
                q[1] = p[1];
                p[1] = j;
                j = q[2];
                q[2] = p[2];
                p[2] = j;
                j = q[3];
                q[3] = p[3];
                p[3] = j;
            }

            /* smallval entry is now in position i */

            if (smallval != previ) {
                netIndex[previ] = (i + pi) >> 1;

                for (var j = previ + 1; j < smallval; j++) {
                    netIndex[j] = pi;
                }

                previ = smallval;
                i = pi;
            }
        }

        // Closes the last run and points all higher channel-1 values at the final entry, so every
        // slot 0..255 is filled.
        netIndex[previ] = (i + 255) >> 1;

        for (var j = previ + 1; j < 256; j++) {
            netIndex[j] = 255;
        }
    }

    public void learn() {
        // Small inputs are sampled at every pixel, since the prime stride below needs enough data
        // to spread over.
        if (pixelCount < 1509) {
            sampleFactor = 1;
        }

        // A larger sample factor slows the learning-rate decay; for example, factor 10 gives 30 +
        // 3 = 33.
        alphaDecay = 30 + ((sampleFactor - 1) / 3);

        // pixelCount counts bytes, three per pixel, so this is the number of pixels visited; delta
        // splits training into about 100 phases, after each of which alpha and radius shrink.
        var samplePixels = pixelCount / (3 * sampleFactor);
        var delta = samplePixels / 100;
        var alpha = 1024;
        var radius = 2048;
        // Alpha 1024 is a full step in fixed point; radius 2048 >> 6 gives 32 neighbours, the size
        // of radPower.
        var rad = radius >> 6;

        if (rad <= 1) {
            rad = 0;
        }

        for (var i = 0; i < rad; i++) {
            // Neighbour strength falls off quadratically with distance i; at i = 0 it is alpha *
            // 256, which is 262144 when alpha is 1024 and equals the divisor in alterNeighbours.
            radPower[i] = alpha * (((rad * rad - i * i) * 256) / (rad * rad));
        }

        // The stride is three bytes times a prime that does not divide pixelCount, so stepping and
        // wrapping visit positions spread across the whole image rather than neighbouring pixels.
        var step = pixelCount < 1509 ? 3 : pixelCount % 499 != 0 ? (3 * 499) : pixelCount % 491 != 0 ? (3 * 491) : pixelCount % 487 != 0 ? (3 * 487) : (3 * 503);
        var pix = 0;
        var lim = pixelCount;

        for (var i = 0; i < samplePixels; ) {
            var r = (pixels[pix] & 0xff) << 4;
            var g = (pixels[pix + 1] & 0xff) << 4;
            var b = (pixels[pix + 2] & 0xff) << 4;
            var j = findWinner(r, g, b);
            alterSingle(alpha, j, r, g, b);

            if (rad != 0) {
                alterNeighbours(rad, j, r, g, b); /* alter neighbours */
            }

            pix += step;

            if (pix >= lim) {
                // Wraps by subtracting the total length, keeping pix within the array while
                // continuing the same stride.
                pix -= pixelCount;
            }

            i++;

            // Guards the modulo below when fewer than 100 pixels are sampled.
            if (delta == 0) {
                delta = 1;
            }

            if (i % delta == 0) {
                alpha -= alpha / alphaDecay;
                radius -= radius / 30;
                rad = radius >> 6;

                if (rad <= 1) {
                    rad = 0;
                }

                for (j = 0; j < rad; j++) {
                    radPower[j] = alpha * (((rad * rad - j * j) * 256) / (rad * rad));
                }
            }
        }
    }

    /**
     * Finds the colormap index closest to the given color.
     */
    public int findNearest(int clr1, int clr2, int clr3) {
        /* search for best matching color */
        var i = netIndex[clr2]; /* index on g */
        var j = i - 1; /* start at netIndex[clr2] and work outwards */
        // Seeded above the largest possible sum 765, so the first neuron examined always becomes
        // the best.
        var bestDistance = 1000; /* biggest possible distance is 256*3 */
        var best = -1;

        // Walks up from netIndex[clr2] with i and down with j; a direction stops as soon as its
        // channel-1 difference alone reaches the best distance, because entries are sorted on that
        // channel and cannot get closer.
        while ((i < 256) || (j >= 0)) {
            if (i < 256) {
                var p = network[i];
                var dist = p[1] - clr2; /* inx key */

                if (dist >= bestDistance) {
                    i = 256; /* stop iter */
                } else {
                    i++;

                    if (dist < 0) {
                        dist = -dist;
                    }

                    var a = p[0] - clr1;

                    if (a < 0) {
                        a = -a;
                    }

                    dist += a;

                    if (dist < bestDistance) {
                        a = p[2] - clr3;

                        if (a < 0) {
                            a = -a;
                        }

                        dist += a;

                        if (dist < bestDistance) {
                            bestDistance = dist;
                            // Returns the neuron's original colour number, which indexes the map
                            // from buildColormap.
                            best = p[3];
                        }
                    }
                }
            }

            if (j >= 0) {
                var p = network[j];
                var dist = clr2 - p[1]; /* inx key - reverse dif */

                if (dist >= bestDistance) {
                    j = -1; /* stop iter */
                } else {
                    j--;

                    if (dist < 0) {
                        dist = -dist;
                    }

                    var a = p[0] - clr1;

                    if (a < 0) {
                        a = -a;
                    }

                    dist += a;

                    if (dist < bestDistance) {
                        a = p[2] - clr3;

                        if (a < 0) {
                            a = -a;
                        }

                        dist += a;

                        if (dist < bestDistance) {
                            bestDistance = dist;
                            best = p[3];
                        }
                    }
                }
            }
        }

        return (best);
    }

    /**
     * The order matters: unbiasing brings values into 0..255 and writes colour numbers, which
     * buildNetIndex and buildColormap both rely on.
     */
    public byte[] quantize() {
        learn();
        unbiasNetwork();
        buildNetIndex();

        return buildColormap();
    }

    public void unbiasNetwork() {
        for (var i = 0; i < 256; i++) {
            // Shifting right by 4 undoes the 16x training scale.
            network[i][0] >>= 4;
            network[i][1] >>= 4;
            network[i][2] >>= 4;
            network[i][3] = i; /* record color no */
        }
    }

    protected void alterNeighbours(int rad, int i, int b, int g, int r) {
        // lo and hi are exclusive bounds clamped just outside 0..255; m starts at 1 and counts
        // distance from the winner, so each loop moves the pair at distance m with strength
        // radPower[m].
        var lo = i - rad;

        if (lo < -1) {
            lo = -1;
        }

        var hi = i + rad;

        if (hi > 256) {
            hi = 256;
        }

        var j = i + 1;
        var k = i - 1;
        var m = 1;

        while ((j < hi) || (k > lo)) {
            var a = radPower[m++];

            if (j < hi) {
                var p = network[j++];

                try {
                    // Dividing by 262144 (1024 * 256) undoes the fixed-point scale of radPower.
                    p[0] -= (a * (p[0] - b)) / 262144;
                    p[1] -= (a * (p[1] - g)) / 262144;
                    p[2] -= (a * (p[2] - r)) / 262144;
                } catch (Exception ignored) {
                }
            }

            if (k > lo) {
                var p = network[k--];

                try {
                    p[0] -= (a * (p[0] - b)) / 262144;
                    p[1] -= (a * (p[1] - g)) / 262144;
                    p[2] -= (a * (p[2] - r)) / 262144;
                } catch (Exception ignored) {
                }
            }
        }
    }

    protected void alterSingle(int alpha, int i, int b, int g, int r) {
        var n = network[i];
        // Moves the winner by alpha/1024 of its difference from the sample; at alpha 1024 it lands
        // on the sample exactly.
        n[0] -= (alpha * (n[0] - b)) / 1024;
        n[1] -= (alpha * (n[1] - g)) / 1024;
        n[2] -= (alpha * (n[2] - r)) / 1024;
    }

    /**
     * The arguments are compared by position: the first with channel 0 and the last with channel
     * 2.
     */
    protected int findWinner(int b, int g, int r) {
        var bestd = 0x7FFFFFFF;
        var bestbiasd = bestd;
        var bestpos = -1;
        var bestbiaspos = bestpos;

        for (var i = 0; i < 256; i++) {
            var n = network[i]; /* RGB */
            var dist = n[0] - b; /* total distance */

            if (dist < 0) {
                dist = -dist;
            }

            var a = n[1] - g;

            if (a < 0) {
                a = -a;
            }

            dist += a;
            a = n[2] - r;

            if (a < 0) {
                a = -a;
            }

            dist += a;

            if (dist < bestd) {
                bestd = dist;
                bestpos = i;
            }

            // Accumulated bias lowers the distance for neurons that rarely win; a bias of 65536
            // subtracts 16.
            var biasDist = dist - ((bias[i]) >> 12);

            if (biasDist < bestbiasd) {
                bestbiasd = biasDist;
                bestbiaspos = i;
            }

            // Every neuron's frequency decays by 1/1024 per call, and the decayed amount is added
            // to its bias.
            var betaFreq = freq[i] >> 10;
            freq[i] -= betaFreq;
            bias[i] += betaFreq << 10;
        }

        // The plain nearest neuron is penalised, but the biased winner is returned, which spreads
        // samples over under-used neurons.
        freq[bestpos] += 64;
        bias[bestpos] -= 65536;

        return (bestbiaspos);
    }
}
