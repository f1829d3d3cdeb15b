/*
 * DNS resolver that sends lookups for the owner's expected host to a fallback host name and
 * resolves every other host with the system default, returning null on any failure.
 */
package unnamed;

import java.net.InetAddress;

import org.apache.hc.client5.http.SystemDefaultDnsResolver;

/**
 * Custom DNS resolver with fallback host support
 */
class FallbackDnsResolver extends SystemDefaultDnsResolver {

    final HttpFetcher owner;
    /**
     * Built once in the static block by XORing each char with 19 ^ mask, where mask cycles by
     * position modulo 7.
     */
    private static final String fallbackHost;

    static {
        char[] chars = "".toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0: mask = 105; break;
                case 1: mask = 48; break;
                case 2: mask = 124; break;
                case 3: mask = 15; break;
                case 4: mask = 86; break;
                case 5: mask = 37; break;
                default: mask = 21; break;
            }
            chars[pos] = (char) (chars[pos] ^ (19 ^ mask));
        }
        fallbackHost = new String(chars).intern();
    }

    FallbackDnsResolver(HttpFetcher p) {super();
        this.owner = p; }

    @Override
    public InetAddress[] resolve(String host) {
        try {
            // The fallback name is built before the host check, so an exception here returns null
            // even for hosts that would resolve normally.
            String fallback = ButtonFactory.text(5) + ButtonFactory.convert(fallbackHost);
            // A null host throws here, and the catch turns that into a null result.
            if (host.equals(owner.expectedHost)) {
                return super.resolve(fallback);
            }
            return super.resolve(host);
        } catch (Exception e) {
            return null;
        }
    }
}
