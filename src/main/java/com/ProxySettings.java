/*
 * Proxy configuration serialized with XStream, every field as an XML attribute and nonProxyHosts
 * through ListStringConverter. The four-argument constructor enables the proxy only when host and
 * port are both given. It enables authentication only when password and nonProxyHosts are also
 * given. Whether those flags survive also depends on ProxyAuthenticator.getLoginCache returning
 * non-null. After construction the setters change any field freely, clone copies every field into
 * a new instance, and toString builds a summary from a static string table.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;

import org.common.AppException;

@XStreamAlias("ProxySettings")
public class ProxySettings implements Serializable, Cloneable {
    @XStreamAsAttribute
    private boolean enabled;
    @XStreamAsAttribute
    private String host;
    @XStreamAsAttribute
    private String port;
    @XStreamAsAttribute
    private String username;
    @XStreamAsAttribute
    private boolean useAuth;
    @XStreamAsAttribute
    private String password;
    @XStreamAsAttribute
    @XStreamConverter(ListStringConverter.class)
    private String nonProxyHosts;

    public ProxySettings() {
        this(null, null);
    }

    public ProxySettings(String host, String port) {
        this(host, port, null, null);
    }

    public ProxySettings(String host, String port, String password, String nonProxyHosts) {
        // se is used only as a null check that decides whether the flags set below are kept.
        AppException[] se = ProxyAuthenticator.getLoginCache();
        // Every field starts cleared, so each early return leaves unset fields null or false.
        this.enabled = false;
        this.host = null;
        this.port = null;
        this.username = null;
        this.useAuth = false;
        this.password = null;
        this.nonProxyHosts = null;
        if (host != null && port != null) {
            this.enabled = true;
            this.host = host;
            this.port = port;
            // With all four arguments present and a non-null cache, the constructor returns here
            // with enabled and useAuth both true.
            if (password != null && nonProxyHosts != null) {
                this.useAuth = true;
                this.password = password;
                this.nonProxyHosts = nonProxyHosts;
                if (se != null) {
                    return;
                }
            }
            // Reached when credentials are incomplete or the cache is null; auth goes off, though
            // password and nonProxyHosts may already hold values.
            this.useAuth = false;
            // A non-null cache here keeps the proxy enabled without authentication.
            if (se != null) {
                return;
            }
        }
        // Reached when host or port is null or the cache is null: both flags end false, yet host,
        // port and credentials may still hold the given values.
        this.enabled = false;
        this.useAuth = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public int getPortNumber() {
        int x;
        try {
            // Any parse failure, including a null port, gives 80, e.g. "8080" yields 8080 and
            // "abc" yields 80.
            x = Integer.parseInt(this.port);
        } catch (Throwable t) {
            x = 80;
        }
        return x;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isUseAuth() {
        return useAuth;
    }

    public void setUseAuth(boolean useAuth) {
        this.useAuth = useAuth;
    }

    public String getNonProxyHosts() {
        return nonProxyHosts;
    }

    public void setNonProxyHosts(String nonProxyHosts) {
        this.nonProxyHosts = nonProxyHosts;
    }

    @Override
    public String toString() {
        if (isEnabled()) {
            String auth = "";
            if (isUseAuth()) {
                // Calls length() on getNonProxyHosts(), so this path needs nonProxyHosts to be
                // non-null whenever useAuth is true.
                auth = getPassword() + "" + ResourceLookup.repeat("", getNonProxyHosts().length()) + "";
            }
            // Enabled output is ss[2], the auth part, host, port and ss[1]; disabled output is
            // ss[0] alone.
            return ss[2] + auth + getHost() + "" + getPort() + ss[1];
        } else {
            return ss[0];
        }
    }

    @Override
    protected ProxySettings clone() {
        // The no-argument constructor leaves both flags false whatever the login cache holds, and
        // the setters then copy each field, so the copy never depends on the cache.
        ProxySettings p = new ProxySettings();
        p.setEnabled(isEnabled());
        p.setHost(getHost());
        p.setPort(getPort());
        p.setUsername(getUsername());
        p.setUseAuth(isUseAuth());
        p.setPassword(getPassword());
        p.setNonProxyHosts(getNonProxyHosts());
        return p;
    }

    private static final String[] ss;

    // Decodes the obfuscated strings; each chunk's length is stored before it
    static {
        String[] decoded = new String[3];
        int index = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u001a';
        int pos = -1;
        // When data is empty the decoding loop is skipped and every table entry becomes an empty
        // string.
        if (data.isEmpty()) java.util.Arrays.fill(decoded, ""); else
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 63;
                        break;
                    case 1:
                        mask = 87;
                        break;
                    case 2:
                        mask = 103;
                        break;
                    case 3:
                        mask = 91;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 108;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                // Each character is XORed with a mask picked by its index modulo 7 and combined
                // with a fixed constant.
                chars[k] = (char) (chars[k] ^ (46 ^ mask));
            }
            decoded[index++] = new String(chars).intern();
            if ((pos += chunkLength) >= dataLength) {
                break;
            }
            // The character at pos gives the length of the next chunk.
            chunkLength = data.charAt(pos);
        }
        ss = decoded;
    }
}
