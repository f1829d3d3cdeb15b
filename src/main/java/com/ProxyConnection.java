package com;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class ProxyConnection implements Connection3 {
    private String host;
    private int port;
    private String username;
    private String password;
    private Socket socket;
    private InputStream input;
    private OutputStream output;
    private static int defaultPort;
    private static final String[] texts;

    // Decodes the string table and sets the default port.
    static {
        String[] decoded = new String[8];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        if (packed.isEmpty()) { java.util.Arrays.fill(decoded, ""); texts = decoded; defaultPort = 80; } else
        outer:
        while (true) {
            int seed = 113;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                int j = 0;
                while (true) {
                    if (count <= j) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[index++] = value;
                                if ((pos += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(pos);
                                    break;
                                }
                                texts = decoded;
                                defaultPort = 80;
                                break outer;
                            default:
                                decoded[index++] = value;
                                if ((pos += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(pos);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u0002';
                                pos = -1;
                                break;
                        }
                        seed = 19;
                        pos++;
                        chunk = packed.substring(pos, pos + chunkLength);
                        stage = 0;
                        break;
                    }
                    int key;
                    switch (j % 7) {
                        case 0:
                            key = 108;
                            break;
                        case 1:
                            key = 85;
                            break;
                        case 2:
                            key = 5;
                            break;
                        case 3:
                            key = 2;
                            break;
                        case 4:
                            key = 76;
                            break;
                        case 5:
                            key = 39;
                            break;
                        default:
                            key = 65;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (seed ^ key));
                    j++;
                }
            }
        }
    }

    public ProxyConnection(String address) {
        int port = defaultPort;
        String host = address;
        if (address.indexOf(58) != -1) {
            try {
                host = address.substring(0, address.indexOf(58));
                port = Integer.parseInt(address.substring(address.indexOf(58) + 1));
            } catch (Exception e) {
            }
        }
        this.host = host;
        this.port = port;
    }

    public ProxyConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public void open(ConnectionSpec spec, String targetHost, int targetPort, int timeout) throws AppException {
        String flag = Resources.getFlag();
        try {
            if (spec == null) {
                this.socket = ByteUtil.openSocket(this.host, this.port, timeout);
                this.input = this.socket.getInputStream();
                this.output = this.socket.getOutputStream();
            }
            if (spec != null || flag != null) {
                this.socket = spec.openSocket(this.host, this.port);
                this.input = spec.openInput(this.socket);
                this.output = spec.openOutput(this.socket);
            }
            if (timeout > 0) {
                this.socket.setSoTimeout(timeout);
            }
            this.socket.setTcpNoDelay(true);
            this.output.write(ByteUtil.toBytes(texts[7] + targetHost + "" + targetPort + texts[0]));
            if (this.username != null && this.password != null) {
                byte[] credentials = ByteUtil.toBytes(this.username + "" + this.password);
                byte[] encoded = ByteUtil.encode(credentials, 0, credentials.length, true);
                this.output.write(ByteUtil.toBytes(texts[3]));
                this.output.write(encoded);
                this.output.write(ByteUtil.toBytes(texts[6]));
            }
            this.output.write(ByteUtil.toBytes(texts[1]));
            this.output.flush();

            // read the status line
            int ch = 0;
            StringBuilder lineBuilder = new StringBuilder();
            int last;
            while (true) {
                if (ch >= 0) {
                    ch = this.input.read();
                    last = ch;
                    if (flag != null) {
                        break;
                    }
                    if (last != 13) {
                        lineBuilder.append((char) ch);
                        continue;
                    }
                    ch = this.input.read();
                    if (ch != 10) {
                        continue;
                    }
                }
                last = ch;
                break;
            }
            if (last < 0) {
                throw new IOException();
            }

            String statusLine = lineBuilder.toString();
            String reason = texts[4];
            int status = -1;
            try {
                ch = statusLine.indexOf(32);
                int end = statusLine.indexOf(32, ch + 1);
                status = Integer.parseInt(statusLine.substring(ch + 1, end));
                reason = statusLine.substring(end + 1);
            } catch (Exception e) {
            }
            if (status != 200) {
                throw new IOException(texts[2] + reason);
            }

            // skip the response headers up to the empty line
            while (true) {
                int count = 0;
                int lineEnd = 0;
                boolean checked;
                while (true) {
                    if (ch < 0) {
                        checked = false;
                        break;
                    }
                    ch = this.input.read();
                    lineEnd = ch;
                    if (flag != null) {
                        checked = true;
                        break;
                    }
                    if (lineEnd != 13) {
                        count++;
                        continue;
                    }
                    ch = this.input.read();
                    if (ch != 10) {
                        continue;
                    }
                    checked = false;
                    break;
                }
                while (true) {
                    if (checked) {
                        if (lineEnd < 0) {
                            throw new IOException();
                        }
                        if (count != 0) {
                            break;
                        }
                        if (flag == null) {
                            return;
                        }
                        checked = false;
                    } else {
                        lineEnd = ch;
                        checked = true;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (Exception ignored) {
            }
            String message = texts[5] + e.toString();
            throw new AppException(message, e);
        }
    }

    @Override
    public InputStream getInputStream() {
        return this.input;
    }

    @Override
    public OutputStream getOutputStream() {
        return this.output;
    }

    @Override
    public Socket getSocket() {
        return this.socket;
    }

    @Override
    public void close() {
        try {
            if (this.input != null) {
                this.input.close();
            }

            if (this.output != null) {
                this.output.close();
            }

            if (this.socket != null) {
                this.socket.close();
            }
        } catch (Exception e) {
        }

        this.input = null;
        this.output = null;
        this.socket = null;
    }

    public static int getDefaultPort() {
        return defaultPort;
    }
}
