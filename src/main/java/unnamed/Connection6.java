/*
 * Abstract base for a client connection that reaches a target either with a plain socket or
 * through another Connection6 acting as proxy, sends a request built by a subclass and reads a
 * reply parsed by a subclass. The six request methods all follow the same order. openSocket fills
 * socket, input and output. Then sendRequest or sendRequestHost builds a request, and exchange
 * writes it and reads one reply; the socket is closed on a coded failure. An AddressFilter holds
 * the access rules, and a static default connection is set through the install methods or
 * setDefault.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import org.m.AppException;

public abstract class Connection6 {
    
    /**
     * Access rules read by the checkAccess methods. The copying constructor shares this same
     * filter object rather than cloning it, so additions made through either connection show up in
     * both.
     */
    protected AddressFilter accessList = new AddressFilter();
    /**
     * Resolved target. The host-name constructor leaves it null when a proxy is given, and
     * openSocket then reaches the target through the proxy by name using host.
     */
    protected InetAddress address = null;
    protected String host = null;
    protected int port;
    protected int mode;
    /**
     * Null until openSocket succeeds; closeSocket resets it.
     */
    protected Socket socket = null;
    protected InputStream input;
    protected OutputStream output;
    /**
     * When null, openSocket opens a direct Socket; otherwise every socket is a ProxySocket built
     * on this proxy.
     */
    protected Connection6 proxy = null;
    /**
     * Process-wide default connection, replaced by each install method and by setDefault; the
     * static initializer leaves it null.
     */
    protected static Connection6 current = null;
    /**
     * Message texts filled once by the static initializer and used in error messages and toString;
     * indexes 0 to 3 are read.
     */
    private static final String[] messages;
    
    /**
     * Resolves the host at once only when there is no proxy, so an unknown name fails here with
     * UnknownHostException. With a proxy, the name is kept unresolved and passed to ProxySocket
     * later.
     */
    Connection6(Connection6 proxy, String host, int port) throws UnknownHostException {
        this.proxy = proxy;
        this.host = host;
        if (proxy == null) {
            this.address = InetAddress.getByName(host);
        }
        
        this.port = port;
    }
    
    Connection6(String host, int port) throws UnknownHostException {
        this((Connection6) null, host, port);
    }
    
    Connection6(Connection6 proxy, InetAddress address, int port) {
        this.proxy = proxy;
        this.address = address;
        this.port = port;
    }
    
    Connection6(InetAddress address, int port) {
        this((Connection6) null, address, port);
    }
    
    /**
     * Copies the target, mode and access filter but not proxy or host, so the copy has no proxy
     * and opens a direct socket. The filter object is shared with the source.
     */
    Connection6(Connection6 other) {
        this.address = other.address;
        this.port = other.port;
        this.mode = other.mode;
        this.accessList = other.accessList;
    }
    
    public int getPort() {
        return this.port;
    }
    
    public InetAddress getAddress() {
        return this.address;
    }
    
    public void addAccess(InetAddress address) {
        this.accessList.addAddress(address);
    }
    
    public boolean checkAccessHost(String host) {
        return this.accessList.checkHost(host);
    }
    
    public void addAccessRange(InetAddress from, InetAddress to) {
        this.accessList.addRange(from, to);
    }
    
    public void setAccessList(AddressFilter accessList) {
        this.accessList = accessList;
    }
    
    public AddressFilter getAccessList() {
        return this.accessList;
    }
    
    public boolean checkAccessName(String name) {
        return this.accessList.checkName(name);
    }
    
    public boolean checkAccessAddress(InetAddress address) {
        return this.accessList.checkAddress(address);
    }
    
    public void setProxy(Connection6 proxy) {
        this.proxy = proxy;
    }
    
    public Connection6 getProxy() {
        return this.proxy;
    }
    
    @Override
    public String toString() {
        return this.address.getHostName() + "" + this.port + messages[3] + this.mode;
    }
    
    /**
     * Each install method replaces the static default with a new proxy or direct connection. The
     * host-name forms may throw UnknownHostException before current is changed.
     */
    public static void installProxy(String host, int port, String user) throws UnknownHostException {
        current = new ProxyConnection(host, port, user);
    }
    
    public static void installProxyAddress(InetAddress address, int port, String user) {
        current = new ProxyConnection(address, port, user);
    }
    
    public static void installDirect(String host, int port) throws UnknownHostException {
        current = new DirectConnection(host, port);
    }
    
    public static void installDirectAddress(InetAddress address, int port) {
        current = new DirectConnection(address, port);
    }
    
    public static void setDefault(Connection6 connection) {
        current = connection;
    }
    
    public static Connection6 getDefault() {
        return current;
    }
    
    /**
     * Reads tokens from spec in the order host, port, user, password, and returns null when there
     * are no tokens or the host cannot be resolved. With a null key table, host alone gives a
     * DirectConnection, a user without a password gives a ProxyConnection, and both give a
     * DirectConnection with UserPasswordAuth. With a non-null key table each early return is
     * skipped, so the last branch always builds the authenticated DirectConnection.
     */
    public static Connection6 parse(String spec) {
        AppException[] keyTable = RemoteEndpoint2.getKeyTable();
        String user = null;
        String password = null;
        // Default port, kept when the port token is absent or does not parse as an int; for
        // example, a non-numeric port token still yields 1080.
        int port = 1080;
        StringTokenizer tokenizer = new StringTokenizer(spec, "");
        if (tokenizer.countTokens() < 1) {
            return null;
        } else {
            try {
                String host = tokenizer.nextToken();
                if (tokenizer.hasMoreTokens()) {
                    try {
                        // Surrounding spaces are trimmed so they do not make the parse fail.
                        port = Integer.parseInt(tokenizer.nextToken().trim());
                    } catch (NumberFormatException e) {
                        // keep the default port
                    }
                }
                
                if (tokenizer.hasMoreTokens()) {
                    user = tokenizer.nextToken();
                }
                
                if (tokenizer.hasMoreTokens()) {
                    password = tokenizer.nextToken();
                }
                
                if (user == null) {
                    Connection6 direct = new DirectConnection(host, port);
                    if (keyTable == null) {
                        return direct;
                    }
                }
                
                if (password == null) {
                    Connection6 proxied = new ProxyConnection(host, port, user);
                    if (keyTable == null) {
                        return proxied;
                    }
                }
                
                DirectConnection authenticated = new DirectConnection(host, port);
                // Authentication method id 2 is stored together with the user and password.
                authenticated.setAuthentication(2, new UserPasswordAuth(user, password));
                return authenticated;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }
    
    /**
     * Fills socket, input and output. Any IOException other than CodedIOException is rethrown as
     * CodedIOException code 196608 carrying the original exception's text.
     */
    protected void openSocket() throws CodedIOException {
        AppException[] keyTable = RemoteEndpoint2.getKeyTable();
        
        try {
            connected:
            {
                // A plain Socket is used only without a proxy. With a proxy, the resolved address
                // is preferred and the host name is used only when address is null. With a
                // non-null key table the block is not left early, so later assignments replace the
                // earlier socket.
                if (this.proxy == null) {
                    this.socket = new Socket(this.address, this.port);
                    if (keyTable == null) {
                        break connected;
                    }
                }
                
                if (this.address != null) {
                    this.socket = new ProxySocket(this.proxy, this.address, this.port);
                    if (keyTable == null) {
                        break connected;
                    }
                }
                
                this.socket = new ProxySocket(this.proxy, this.host, this.port);
            }
            
            // These streams are reused by exchange, writeRequest and the read methods until the
            // next openSocket.
            this.input = this.socket.getInputStream();
            this.output = this.socket.getOutputStream();
        } catch (CodedIOException e) {
            throw e;
        } catch (IOException e) {
            throw new CodedIOException(196608, "" + e);
        }
    }
    
    /**
     * Subclasses supply the copy, the request built for an address or a name, and the reply parsed
     * from the input stream.
     */
    protected abstract Connection6 duplicate();
    
    protected abstract RemoteEndpoint2 sendRequest(int command, InetAddress address, int port);
    
    protected abstract RemoteEndpoint2 sendRequestHost(int command, String host, int port) throws UnknownHostException;
    
    protected abstract RemoteEndpoint2 readReply(InputStream in) throws CodedIOException, IOException;
    
    /**
     * Opens a fresh socket, builds a command-1 request and does one write-and-read. On a
     * CodedIOException from any step the socket is closed before rethrowing, so a failed call does
     * not keep the connection open.
     */
    protected RemoteEndpoint2 connectAddress(InetAddress address, int port) throws CodedIOException {
        RemoteEndpoint2 request = null;
        
        try {
            this.openSocket();
            request = this.sendRequest(1, address, port);
            return this.exchange(request);
        } catch (CodedIOException e) {
            this.closeSocket();
            throw e;
        }
    }
    
    /**
     * Same sequence as connectAddress, with the target given by name.
     */
    protected RemoteEndpoint2 connectHost(String host, int port) throws UnknownHostException, CodedIOException {
        RemoteEndpoint2 request = null;
        
        try {
            this.openSocket();
            request = this.sendRequestHost(1, host, port);
            return this.exchange(request);
        } catch (CodedIOException e) {
            this.closeSocket();
            throw e;
        }
    }
    
    /**
     * Command-2 form of connectAddress; bindHost below follows the same order.
     */
    protected RemoteEndpoint2 bindAddress(InetAddress address, int port) throws CodedIOException {
        RemoteEndpoint2 request = null;
        
        try {
            this.openSocket();
            request = this.sendRequest(2, address, port);
            return this.exchange(request);
        } catch (CodedIOException e) {
            this.closeSocket();
            throw e;
        }
    }
    
    protected RemoteEndpoint2 bindHost(String host, int port) throws UnknownHostException, CodedIOException {
        RemoteEndpoint2 request = null;
        
        try {
            this.openSocket();
            request = this.sendRequestHost(2, host, port);
            return this.exchange(request);
        } catch (CodedIOException e) {
            this.closeSocket();
            throw e;
        }
    }
    
    /**
     * Reads a further reply on the input stream that is already open.
     */
    protected RemoteEndpoint2 receiveReply() throws IOException, CodedIOException {
        try {
            return this.readReply(this.input);
        } catch (InterruptedIOException e) {
            throw e;
        } catch (IOException e) {
            this.closeSocket();
            throw new CodedIOException(196608, messages[1] + e);
        }
    }
    
    /**
     * Command-3 form. If sendRequest returns null nothing is sent, and control falls through to
     * close the socket and throw code 524288 with messages[2].
     */
    protected RemoteEndpoint2 bindAndAccept(InetAddress address, int port) throws CodedIOException {
        RemoteEndpoint2 request = null;
        
        try {
            this.openSocket();
            request = this.sendRequest(3, address, port);
            if (request != null) {
                return this.exchange(request);
            }
        } catch (CodedIOException e) {
            this.closeSocket();
            throw e;
        }
        
        this.closeSocket();
        throw new CodedIOException(524288, messages[2]);
    }
    
    /**
     * Name-based form of bindAndAccept; its failure for a null request uses messages[0] instead of
     * messages[2].
     */
    protected RemoteEndpoint2 bindAndAcceptHost(String host, int port) throws UnknownHostException, CodedIOException {
        RemoteEndpoint2 request = null;
        
        try {
            this.openSocket();
            request = this.sendRequestHost(3, host, port);
            if (request != null) {
                return this.exchange(request);
            }
        } catch (CodedIOException e) {
            this.closeSocket();
            throw e;
        }
        
        this.closeSocket();
        throw new CodedIOException(524288, messages[0]);
    }
    
    /**
     * Closes and forgets the socket. A failure in close is swallowed, and in that case socket
     * keeps its old value.
     */
    protected void closeSocket() {
        try {
            if (this.socket != null) {
                this.socket.close();
            }
            
            this.socket = null;
        } catch (IOException e) {
            // close failures are ignored
        }
    }
    
    /**
     * Writes without reading and, unlike exchange, lets IOException through unwrapped;
     * readNextReply is the matching read.
     */
    protected void writeRequest(RemoteEndpoint2 request) throws CodedIOException, IOException {
        request.writeTo(this.output);
    }
    
    /**
     * Reads one reply without the close-on-error handling of receiveReply.
     */
    protected RemoteEndpoint2 readNextReply() throws CodedIOException, IOException {
        return this.readReply(this.input);
    }
    
    /**
     * Shared by all six request methods. The write completes before the single read, and
     * IOExceptions without a code are wrapped as code 196608.
     */
    protected RemoteEndpoint2 exchange(RemoteEndpoint2 request) throws CodedIOException {
        try {
            request.writeTo(this.output);
            return this.readReply(this.input);
        } catch (CodedIOException e) {
            throw e;
        } catch (IOException e) {
            throw new CodedIOException(196608, "" + e);
        }
    }
    
    // Decodes the packed message table in two passes with different keys.
    static {
        // Four entries are produced, matching the messages indexes 0 to 3 used in this class.
        String[] table = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 'C';
        int offset = -1;
        decode:
        while (true) {
            int key = 109;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; ++index) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 61;
                            break;
                        case 1:
                            mask = 93;
                            break;
                        case 2:
                            mask = 5;
                            break;
                        case 3:
                            mask = 73;
                            break;
                        case 4:
                            mask = 54;
                            break;
                        case 5:
                            mask = 29;
                            break;
                        default:
                            mask = 9;
                            break;
                    }
                    // Each character is XORed with the current key combined with one of seven
                    // masks, picked by its position modulo 7.
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                
                table[count++] = new String(chars).intern();
                offset += chunkLength;
                // Stage -1 marks the first chunk after entering the outer loop, which uses key
                // 109; stage 0 marks the chunks that follow, which use key 114. After each chunk,
                // the next character of packed gives the length of the following chunk. When the
                // first source runs out, decoding restarts on a second source with its own
                // starting length and offset.
                if (stage == 0) {
                    if (offset >= packedLength) {
                        break decode;
                    }
                    chunkLength = packed.charAt(offset);
                } else {
                    if (offset < packedLength) {
                        chunkLength = packed.charAt(offset);
                        continue decode;
                    }
                    
                    packed = "";
                    packedLength = "".length();
                    chunkLength = 'C';
                    offset = -1;
                }
                
                key = 114;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
        // Set only after decoding finishes; current is also reset to null here.
        messages = table;
        current = null;
    }
}
