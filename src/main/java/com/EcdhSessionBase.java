/*
 * Runs one side of an elliptic-curve key exchange in two calls. begin() stores the nonces and peer
 * key, creates the hash named by the subclass's className setting and the primitive named by
 * names[0], and builds a message of type 30 that carries the local value. It sends that message
 * and moves to state 31. process() accepts only a type-31 reply. It checks and combines the peer's
 * values into sharedSecret, hashes the transcript into exchangeHash, and returns the result of
 * verifySignature. Subclasses must set className and keySize before begin().
 */
package com;

abstract class EcdhSessionBase extends SessionBase
{

    @Override
    public void begin(Connection2 connection, byte[] peerKey, byte[] nonceA, byte[] nonceB, byte[] extra) throws Exception {
        this.peerKey = peerKey;
        this.nonceA = nonceA;
        this.nonceB = nonceB;
        this.extra = extra;
        try {
            // The config value goes through ClassNameConverter and is loaded by reflection. If it
            // names a class that is not a HashAlgorithm, asSubclass throws, and the error is
            // rethrown as AppException.
            Class<? extends HashAlgorithm> cls = Class.forName(ClassNameConverter.convert(connection.getConfig(className))).asSubclass(HashAlgorithm.class);
            channel = cls.getDeclaredConstructor().newInstance();
            channel.init();
        } catch (Exception ex) {
            throw new AppException(ex.toString(), ex);
        }
        // process() later reuses this same buffer to build the hash input, so begin() must run
        // first.
        packet = new ByteReader();
        encoder = new PacketWriter(packet);
        encoder.reset();
        packet.putByte((byte) 30);
        try {
            Class<? extends CipherPrimitive> cls = Class.forName(ClassNameConverter.convert(connection.getConfig(names[0]))).asSubclass(CipherPrimitive.class);
            exchange = cls.getDeclaredConstructor().newInstance();
            exchange.init(keySize);
            // The value from finish() goes into the outgoing message now and into the transcript
            // later, as this.secret.
            secret = exchange.finish();
            packet.putString(secret);
        } catch (Exception ex) {
            throw new AppException(ex.toString(), ex);
        }
        try {
            // With a null peerKey, the message is built but never sent and state stays unchanged.
            // A later process() call then returns false.
            if (peerKey == null) {
                return;
            }
            connection.write(encoder);
            if (connection.getLogger().isEnabled(1)) {
                connection.getLogger().log(1, names[2]);
                connection.getLogger().log(1, names[3]);
            }
        } catch (Exception ex) {
            throw wrap(ex);
        }
        // The code reaches state 31 only after the write succeeds.
        state = 31;
    }
    @Override
    public boolean process(ByteReader packet) throws Exception
    {
        // Only state 31 is handled. Any other state, including 0 after a completed exchange,
        // returns false.
        switch(state) {
            case 31: {
                // The leading int and byte are read and discarded, so the next byte read is the
                // message type.
                packet.readInt();
                packet.readByte();
                int encodingType = packet.readByte();
                // A reply of any other type is refused. It is logged at level 3 when that level is
                // on, and state stays at 31.
                if (encodingType != 31)
                {
                    if (!Item3.getLogger().isEnabled(3)) return false;
                    Item3.getLogger().log(3, names[1]+encodingType);

                    return false;
                }
                nonce = packet.readString();
                byte peerValues[]=packet.readString();
                byte[][] peerPair=PointCodec.split(peerValues);
                try {
                    // If verify returns false, process() returns before any shared secret is
                    // computed.
                    if (!exchange.verify(peerPair[0], peerPair[1])) return false;
                } catch (Exception ex) {
                    throw wrap(ex);
                }
                sharedSecret = exchange.process(peerPair[0], peerPair[1]);
                sharedSecret=normalize(sharedSecret);
                byte[] peerFragment = packet.readString();
                // The transcript is built in this order: nonceA, peerKey, extra, nonceB, nonce,
                // secret and the peer values as strings, then the shared secret as an mpint. Any
                // change to this order changes exchangeHash.
                this.packet.reset();
                this.packet.putString(this.nonceA);
                this.packet.putString(this.peerKey);
                this.packet.putString(this.extra);
                this.packet.putString(this.nonceB);
                this.packet.putString(this.nonce);
                this.packet.putString(this.secret);
                this.packet.putString(peerValues);
                this.packet.putMPInt(this.sharedSecret);
                byte[] data = new byte[this.packet.getLength()];
                this.packet.readInto(data);
                channel.write(data, 0, data.length);
                exchangeHash = channel.readBytes();
                int pos = 0;
                // This reads a big-endian 4-byte length from the start of nonce. Bytes 00 00 01 0A
                // give 266. The masks stop negative bytes from sign-extending into the higher
                // bits.
                int i = nonce[pos++] << 24 & -16777216 |
                        nonce[pos++] << 16 & 16711680 |
                        nonce[pos++] << 8 & 65280 |
                        nonce[pos++] & 255;
                // ByteUtil.extract receives nonce, offset 4 and length i. verifySignature also
                // gets the offset just past that field and the fragment read last from the reply.
                boolean to_return = verifySignature(ByteUtil.extract(nonce, pos, i), nonce, pos + i, peerFragment);
                // State drops to 0 whatever the verification result, so a second reply is refused.
                state = 0;
                return to_return;
            }
            default:
            {

            }
        }
        return false;
    }

    @Override
    public int getState()
    {
        return state;
    }

    private static Exception wrap(Exception e)
    {
        return e;
    }

    /**
     * 0 before begin() and after process(); 31 while a reply is awaited.
     */
    private int state;
    byte [] secret;

    protected String className;
    protected int keySize;
    byte[] peerKey;
    byte[] nonceA, nonceB, extra;
    private ByteReader packet;
    private PacketWriter encoder;
    private static final String[] names;
    static
    {
        // two packed sources, each with its own mask
        String[] decoded = new String[4];
        // The first source starts with a run length of 15 and mask 110, and fills entries from 0.
        // The second continues at the returned count with length 26 and mask 33, which makes four
        // entries in all.
        int count = decodeRun("", 15, 110, decoded, 0);
        decodeRun("", 26, 33, decoded, count);
        names = decoded;
    }

    // splits a packed source into runs (each run's length precedes it) and unmasks them
    private static int decodeRun(String packed, int chunk, int mask, String[] into, int count)
    {
        // Starting at -1 lets the pos++ at the loop top reach index 0 for the first run and step
        // over each length character after that.
        int pos = -1;
        while (true)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + chunk).toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                // At i = 0 with mask 110, the mask is 110 ^ 93 = 51.
                chars[i] = (char) (chars[i] ^ (mask ^ step(i)));
            }
            into[count++] = new String(chars).intern();
            pos += chunk;
            if (pos >= packed.length())
            {
                // The returned count lets a second call append after the entries already filled.
                return count;
            }
            chunk = packed.charAt(pos);
        }
    }

    private static int step(int i)
    {
        switch (i % 7)
        {
            case 0:
                return 93;
            case 1:
                return 110;
            case 2:
                return 3;
            case 3:
                return 8;
            case 4:
                return 26;
            case 5:
                return 59;
            default:
                return 105;
        }
    }

    private CipherPrimitive exchange;
}
